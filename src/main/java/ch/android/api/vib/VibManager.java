package ch.android.api.vib;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

/**
 * AndroidのVibratorクラスの機能を
 * 利用しやすくするためのユーティリティークラス。<br>
 * Singletonパターン。<br>
 *
 */
public final class VibManager	{

	/**
	 * Single shared instance. Only the first call to getInstance(Context, boolean) creates it, and
	 * later calls return it whatever arguments they pass.
	 */
	private static VibManager f_vibManager = null;

	//現在のバイブレーション設定状態
	private boolean m_isVibe;
	//バイブレーションの単位時間(ミリ秒)
	private static final int VIBE_TIME = 100;
	//Vibratorインスタンス
	private final Vibrator f_vib;

	// privateコンストラクタ Singletonパターン
	/**
	 * コンストラクタ
	 * @param _context コンテキスト
	 * @param _isVibe 振動の初期設定 (the stored vibration option)
	 */
	private VibManager( final Context _context, final boolean _isVibe ) {

		// Vibratorインスタンスの生成
		f_vib = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);
		m_isVibe = _isVibe;
	}

	/**
	 * インスタンス生成メソッド。<br>
	 * @param _context コンテキスト

	 * @return インスタンス
	 */
	public static VibManager getInstance( final Context _context,
										  final boolean _isVibe )	{
		// null チェック
		if ( f_vibManager == null ) {
			f_vibManager = new VibManager( _context, _isVibe );	// コンストラクタ
		}

		return f_vibManager;
	}

	/**
	 * 既存インスタンスの取得メソッド。<br>
	 * @return インスタンス(すでに初期化されている)
	 */
	public static VibManager getInstance()	{

		// null チェック
		if ( f_vibManager == null ) { Log.e( "TCA", "VibManager is not initialized!!!" ); }

		// Returns null if the two-argument getInstance has not run yet. The missing instance is
		// only logged.
		return f_vibManager;
	}

	/**
	 * 振動させる<br>
	 */
	public void vibe()	{
		vibe( 1 );
	}

	/**
	 * 振動させる<br>
	 * @param _time 振動させる時間(100ミリ秒単位)
	 */
	public void vibe( final int _time )	{
		// m_isVibe starts from the stored option and follows setVibeOn() and setVibeOff().
		if ( m_isVibe )	{
			// The duration is in units of VIBE_TIME, so vibe(3) vibrates for 300 ms.
			f_vib.vibrate( _time * VIBE_TIME );
		}
	}

	/**
	 * バイブレーションをオンにする<br>
	 */
	public void setVibeOn()	{
		m_isVibe = true;
	}

	/**
	 * バイブレーションをオフにする<br>
	 */
	public void setVibeOff()	{
		m_isVibe = false;
	}

}
