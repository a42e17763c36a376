/*
 * Gathers the game's device services in one object: sound and music, vibration, string and asset
 * reading, text layout and save-slot storage. The constructor takes the app resources, the asset
 * manager and the sound, database and vibration singletons, and starts sound and vibration from
 * stored options where 1 means on. Sound effects are registered by resource name into m_effects
 * slots with setEffect and played by slot with soundPlay(int). Text flows from checkString, which
 * cuts a '/'-terminated entry, to setArrText, which wraps it by font width, to TextDraw. Save
 * slots 0..24 are stored as raw bytes through DBAdapter and decoded as big-endian ints by fileLoad
 * and slotInfofileLoad.
 */
package ch.drarora.tca;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import ch.android.api.sound.SoundManager;
import ch.android.api.vib.VibManager;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.Font;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.ToastMessage;

import java.io.DataInputStream;
import java.io.InputStream;

public class GameCtrl implements GameState {

	public boolean isplaying = false;
	public boolean soundLoop = false;
	public int arrSoundNum = 0;
	public int soundType = 0;

	/**
	 * Set only by soundVollumSetting from the sound manager; it is the modulus for volumelevel.
	 */
	private int maxvolume = 0;
	/**
	 * Requested volume level; soundPlay(boolean) starts music only when this is nonzero.
	 */
	private int volumelevel = 3;

	/**
	 * Raw resource ids by effect slot; 0 means the slot was never set or its lookup failed, and an
	 * index outside 0..14 throws ArrayIndexOutOfBoundsException.
	 */
	public int[] m_effects = new int[15];
	public boolean isRunVibration = true;
	// ------------------------------------------------------------------
	Font ft = Font.getDefaultFont();
	/**
	 * Measured once from the default font and used as the line step in TextDraw.
	 */
	private int fontHeight = (int)ft.getHeight();


	private final Resources f_appRes;
	private final AssetManager f_assetManager;
	private final SoundManager f_soundManager;
	private final DBAdapter f_db;
	private final VibManager f_vib;

	public GameCtrl(Context _context) {

		f_appRes = _context.getResources();
		f_assetManager = _context.getAssets();
		f_soundManager = SoundManager.getInstance(_context);
		f_db = DBAdapter.getInstance();

		// Each stored option is an int, and only the value 1 counts as on.
		f_soundManager.init(true, f_db.getBgmOptionData() == 1, f_db.getSoundEffectOptionData() == 1);

		f_vib = VibManager.getInstance(_context, f_db.getVibratorOptionData() == 1);

	}

	// --------------------------------------------------------------------------
	public void settingBg(String _soundfile) {
		f_soundManager.playBgSound(_soundfile);
	}

	public void setVolume(int _vol) {
		f_soundManager.setVolume(_vol);
		volumelevel = _vol;
	}

	public int getvolume() {
		return f_soundManager.getVolume();
	}

	public void playSoundEffect(int _id) {
		f_soundManager.playSoundEffect(_id);
	}

	/** Looks up the raw sound resource by name and stores its id at the given slot */
	public void setEffect(String _name, int _index) {

		// getIdentifier returns 0 when no raw resource has that name.
		int id = f_appRes.getIdentifier(_name, "raw", "ch.android.tca.world");

		if (id == 0) {
			Log.e("SOUND", "GameCtrl.setEffect : SoundEffect load is failed : " + _name + " : " + _index);
		} else {
			Log.d("SOUND", "GameCtrl.setEffect : SoundEffect load is success : " + _name + " : " + _index);
		}

		// The id is stored even when it is 0, so the slot reads as unloaded and soundPlay(int)
		// skips it.
		m_effects[_index] = id;
	}

	public void soundPlay(int _index) {

		if (m_effects[_index] != 0) {
			f_soundManager.playSoundEffect(m_effects[_index]);

			Log.d("SOUND", "GameCtrl.soundPlay : sound effect : " + _index);
		} else {
			Log.e("SOUND", "GameCtrl.soundPlay : sound effect is not loaded : " + _index);
		}
	}

	public boolean isPlayingBgm() {
		return f_soundManager.isBgPlay();
	}

	public void playBgm() {
		f_soundManager.playBgSound();
	}

	public void pauseBgm() {
		f_soundManager.pauseBgSound();
	}

	public void setSoundOn(boolean _on) {
		f_soundManager.setSoundOn(_on);
	}

	public void setBgmOn(boolean _on) {
		f_soundManager.setBgmOn(_on);
	}

	// --------------------------------------------------------------------------

	public void soundStop() {
		isplaying = false;
		f_soundManager.pauseBgSound();
	}

	public void settingClip(String soundfile) {
		f_soundManager.playSoundEffect(soundfile);
	}

	public void soundPlay(boolean playType) {

		// The isplaying guard keeps a repeated call from restarting the music; soundStop clears
		// it. soundLoop and soundType are only recorded here.
		if (volumelevel != 0 && isplaying == false) {
			soundLoop = playType;
			soundType = 0;

			f_soundManager.playBgSound();
			Log.d("SOUND", "GameCtrl.soundPlay");
			isplaying = true;
		}
	}

	// ----------------------------------------------------------------------
	public void soundVollumSetting() {
		maxvolume = f_soundManager.getMaxVolume();
		if (volumelevel < 0) {
			volumelevel = 0;
		} else {
			// The level wraps modulo the maximum. For example, with maxvolume 15, level 15 becomes
			// 0 and level 16 becomes 1; a maxvolume of 0 would throw ArithmeticException.
			volumelevel %= maxvolume;
		}
		f_soundManager.setVolume(volumelevel);
	}

	public void playVibrator(int time) {
		// This flag is separate from the stored vibration option passed to VibManager in the
		// constructor.
		if (isRunVibration) {
			f_vib.vibe(time);
		}
	}

	// --------------------------------------------------------------------------

	/** Reads a string resource by name */
	public String ReadTextFile(String name_) {
		String temp = null;
		int id = 0;
		try {
			id = f_appRes.getIdentifier(name_, "string", "ch.android.tca.world");
			// An unknown name gives id 0, and getString(0) throws Resources.NotFoundException,
			// which is caught, so the method returns null.
			temp = f_appRes.getString(id);
		} catch (Exception e) {
			Log.e("TCA", "GameCtrl.ReadTextFile : Text File Read Fail : " + name_ + "," + id);
		}
		return temp;
	}

	/** File Read Fn */
	public byte[] ReadMapFile(String fileName) {

		byte[] tempbuf = null;

		try {

			InputStream dis = f_assetManager.open(fileName);

			// The buffer is sized from available() and filled by a single read call. If an
			// exception follows the allocation, the buffer assigned so far is still returned;
			// otherwise the result is null.
			int len = dis.available();

			tempbuf = new byte[len];
			dis.read(tempbuf);
			dis.close();

		} catch (Exception e) {
			Log.e("TCA", "GameCtrl.ReadMapFile : Map File Read Fail : " + fileName);
			e.printStackTrace();
		}

		return tempbuf;
	}

	/** File Read Fn */
	public int[] ReadMapFileToInt(String fileName) {

		int[] tempbuf = null;

		int i = 0;

		try {

			DataInputStream dis = new DataInputStream(f_assetManager.open(fileName));

			// Length is counted in 4-byte ints, so 1 to 3 trailing bytes are ignored. readInt
			// decodes each one big-endian.
			int len = dis.available() / 4;

			Log.d("TCA", "GameCtrl.ReadMapFileToInt : len : " + len);

			tempbuf = new int[len];

			for (i = 0; i < tempbuf.length; i++) {
				tempbuf[i] = dis.readInt();
			}

			dis.close();

		} catch (Exception e) {
			// If reading fails partway, the array is still returned, with entries from index i
			// onward left at 0.
			Log.e("TCA", "GameCtrl.ReadMapFileToInt : Map File Read Fail : " + fileName + " : index : " + i);
			e.printStackTrace();
		}

		return tempbuf;
	}

	/**
	 * Finds the 3-character key sinNum in str and returns the text that starts
	 * after it (skipping leading spaces and line breaks) up to and including
	 * the next '/'.
	 */
	public String checkString(String str, String sinNum) {
		String tmp;
		int fstr = 0, lstr = 0;

		// The condition i + 3 < length never tests a key that occupies the last three characters.
		// If the key is not found, fstr stays 0 and the text from the start up to the first '/' is
		// returned.
		for (int i = 0; i + 3 < str.length(); i++) {
			if (str.substring(i, i + 3).equals(sinNum)) {
				// Skips the 3-character key plus one separator. Example: "A01 Hi/" with key "A01"
				// gives fstr 4, lstr 6 and the result "Hi/".
				fstr = i + 4;

				while (str.charAt(fstr) == ' ' || str.charAt(fstr) == '\n') {
					fstr++;
				}
				break;
			}
		}

		for (int i = fstr; i < str.length(); i++) {
			if (str.charAt(i) == '/') {
				lstr = i;
				break;
			}
		}

		// The substring includes the '/' that setArrText later uses as its end marker, and tabs
		// become spaces.
		tmp = str.substring(fstr, lstr + 1).replace("\t", " ");
		return tmp;
	}

	/** Splits text into lines that fit within rtWidth pixels; '/' ends the text */
	public String[] setArrText(String str, int rtWidth) {
		String[] returnTemp;
		// Holds at most 127 lines; longer text throws ArrayIndexOutOfBoundsException.
		String[] strTemp = new String[127];
		int count = 0;
		int temp = 0;
		int pixelWidth = 0;
		char tempChar;
		for (int i = 0; i < str.length(); i++) {
			tempChar = str.charAt(i);
			pixelWidth += ft.charWidth(tempChar);
			// end of text
			if (tempChar == '/') {
				strTemp[count] = str.substring(temp, i).trim();
				count++;
				break;
			}
			// explicit line break
			else if (tempChar == '\n') {
				strTemp[count] = str.substring(temp, i).trim();
				count++;
				pixelWidth = 0;
				temp = i + 1;
			}
			// automatic wrap
			else {
				// The lookahead charAt(i + 1) needs a character after every ordinary one, so the
				// text is expected to end with '/', as checkString output does. Example: with
				// width 10 per character and rtWidth 30, "abcdef/" breaks after 'c' (30 + 10 > 30)
				// and after 'f', and the '/' then adds an empty third line.
				if (pixelWidth + ft.charWidth(str.charAt(i + 1)) > rtWidth) {
					// When the segment starts with a space, that space is dropped and the next
					// character is pulled into this line, which is why temp and i both move past
					// it.
					if (str.substring(temp, i + 1).charAt(0) == ' ') {
						strTemp[count] = str.substring(temp + 1, i + 2).trim();
						count++;
						pixelWidth = 0;
						temp = i + 2;
						i++;
						try {
							if (temp < str.length()) {

								// A line break right after a wrap is consumed so the next line
								// does not start empty; '\r' is skipped as the first of a
								// two-character "\r\n" pair.
								if (str.charAt(temp) == '\n') {
									i++;
									temp++;

								} else if (str.charAt(temp) == '\r') {
									i++;
									i++;
									temp++;
									temp++;

								}

							}
						} catch (StringIndexOutOfBoundsException e) {
							Log.e("TCA", str);
							e.printStackTrace();
						}
					} else {
						strTemp[count] = str.substring(temp, i + 1).trim();
						count++;
						pixelWidth = 0;
						temp = i + 1;
						if (str.charAt(temp) == '\n') {
							i++;
							temp++;
						} else if (str.charAt(temp) == '\r') {
							i++;
							i++;
							temp++;
							temp++;
						}

					}
				}
			}
			// Stops once the wrap has consumed the rest of the text, so the loop never indexes
			// past the end.
			if (temp >= str.length()) {
				break;
			}
		}
		// Copies the lines into an array of exactly count entries, since strTemp is fixed at 127.
		returnTemp = new String[count];
		for (int i = 0; i < count; i++)
			returnTemp[i] = strTemp[i];

		return returnTemp;
	}

	/**
	 * Draws the lines produced by setArrText() and returns the y position
	 * below the last drawn line.
	 */
	public int TextDraw(Graphics g, int color, String[] str, int posX, int posY, int lineNum, int rtHeight) {

		g.setColor(color);
		for (int i = 0; i < lineNum; i++) {

			// anchor 20: left | top
			g.drawString(str[i], posX, posY, 20);
			// Lines are spaced by fontHeight + rtHeight. For example, with fontHeight 16, rtHeight
			// 4 and posY 10, three lines are drawn at 10, 30 and 50 and 70 is returned. lineNum
			// must not exceed str.length.
			posY += fontHeight + rtHeight;
		}
		return posY;
	}

	public void writeSaveFile(int _index, byte[] arr) {

		// Slots 0..2 have their own DB setters and slots 3..24 go through setSaveDataAt with the
		// slot number. Any other index writes nothing and shows no toast.
		switch (_index) {
			case 0:
				f_db.setFirstSaveData(arr);
				ToastMessage.toasting(R.string.message_save);
				break;
			case 1:
				f_db.setSecondSaveData(arr);
				ToastMessage.toasting(R.string.message_save);
				break;
			case 2:
				f_db.setThirdSaveData(arr);
				ToastMessage.toasting(R.string.message_save);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				f_db.setSaveDataAt(_index, arr);
				ToastMessage.toasting(R.string.message_save);
				break;
			default:
				Log.e("DB", "GameCtrl.writeSaveFile : ouf of range");
				break;

		}

	}

	/** read File Fn */
	public byte[] readSaveFile(int _index) {

		byte[] tempbuf = null;
		// Returns null for an index outside 0..24, and passes on whatever the DB returns for a
		// valid slot.
		switch (_index) {
			case 0:
				tempbuf = f_db.getFirstSaveData();
				break;
			case 1:
				tempbuf = f_db.getSecondSaveData();
				break;
			case 2:
				tempbuf = f_db.getThirdSaveData();
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				tempbuf = f_db.getSaveDataAt(_index);
				break;
			default:
				Log.e("DB", "GameCtrl.readSaveFile : ouf of range");
				break;
		}

		return tempbuf;
	}

	/** Writes value as 4 big-endian bytes at point */
	public static void intToByteArr(int value, byte[] arr, int point) {
		// Example: 0x01020304 is written as bytes 01 02 03 04. The array needs room at
		// point..point+3.
		arr[point] = (byte) (value >> 24);
		arr[point + 1] = (byte) (value >> 16);
		arr[point + 2] = (byte) (value >> 8);
		arr[point + 3] = (byte) (value >> 0);
	}

	/** Reads a big-endian int from 4 bytes at point */
	public static int byteArrToInt(byte[] arr, int point) {
		// The & 0xff stops sign extension of negative bytes. Example: bytes FF 00 00 01 give
		// 0xFF000001, which is -16777215.
		int value = (arr[point] & 0xff) << 24;
		value += (arr[point + 1] & 0xff) << 16;
		value += (arr[point + 2] & 0xff) << 8;
		value += (arr[point + 3] & 0xff) << 0;

		return value;
	}

	/** Loads a save slot as 300 ints */
	public int[] fileLoad(int _index) {

		int[] saveFile = new int[300];
		byte[] byteTemp = readSaveFile(_index);

		if (byteTemp != null) {
			// Int i comes from bytes 4i..4i+3, so the stored array must hold at least 1200 bytes
			// or byteArrToInt throws.
			for (int i = 0; i < saveFile.length; i++) {
				saveFile[i] = byteArrToInt(byteTemp, i * 4);
			}
			return saveFile;
		} else {
			return null;
		}
	}

	/** Loads the summary values of a save slot shown in the slot list */
	public int[] slotInfofileLoad(int _index) {

		int[] currentTimeSaveFile = new int[10];
		byte[] byteTemp = readSaveFile(_index);

		if (byteTemp != null) {
			for (int i = 0; i < 8; i++) {
				currentTimeSaveFile[i] = byteArrToInt(byteTemp, i * 4);
			}
			// Bytes 180 and 184 are ints 45 and 46 of the fileLoad layout, so this needs at least
			// 188 bytes.
			currentTimeSaveFile[8] = byteArrToInt(byteTemp, 180);
			currentTimeSaveFile[9] = byteArrToInt(byteTemp, 184);
			return currentTimeSaveFile;
		} else {
			return null;
		}
	}

}
