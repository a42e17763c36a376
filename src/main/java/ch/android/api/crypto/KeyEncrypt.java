package ch.android.api.crypto;

// 평문의 숫자를 키 문자열 뒤에 붙여 암호화한 값을 만들지만,
// 반환되는 것은 평문을 암호화한 값뿐이다.
public class KeyEncrypt {

	/**
	 * text must not be null, because its length is read before any encryption.
	 */
	public static String encrypt(String text) {
		/** Plain Password */
		String plainPassword = "KEY_PLACEHOLDER";
		/** plainPassword 뒤에 숫자가 추가된 값 */
		String value = plainPassword;
		String newpass = "";
		char num;
		String plaintext = text;
		for(int i = 0; i < plaintext.length() ; i++) {
			num = plaintext.charAt(i);
			if(num >= '0' && num <= '9') {
				value += "" + num;
			}
		}
		newpass = SimpleCrypto.encrypt("" + value);
		String P = SimpleCrypto.encrypt(plaintext);
		for(int i= 0; i < newpass.length() ; i++) {
			P += "" + newpass.charAt(i);
		}
		// Only this value is returned. The concatenations above do not change it.
		return SimpleCrypto.encrypt(text); 
	}
}
