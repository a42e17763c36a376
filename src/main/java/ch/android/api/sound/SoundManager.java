/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer,
 * gated by a master sound switch, a background switch and an effect switch. getInstance(Context)
 * builds the single instance, which preloads the listed effects and maps each resource id to its
 * pool sound id. Effects missing from that map are loaded on first play and cached. The background
 * track is chosen by resource id, and its player is rebuilt only when that id changes. The switch
 * setters route through playBgSound or pauseBgSound, so turning a switch on resumes the current
 * track.
 */
package ch.android.api.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import ch.android.tca.world.R;

import java.util.HashMap;

/**
 * Sound Manager.
 *
 */
public class SoundManager {
	/** getInstance()로 획득하는 단일 인스턴스 */
	private static SoundManager s_soundManager;
	/**
	 * This is passed to SoundPool as its maximum number of simultaneous streams, so at most five
	 * effects sound at once; no volume setting reads it.
	 */
	public static final int MAX_VOLUME = 5;
	private final Context f_context;
	private final AudioManager f_audioManager;
	private final SoundPool f_soundPool;
	/**
	 * Maps a raw resource id to the sound id SoundPool returned for it; filled here in the
	 * constructor and again when an unknown id is first played.
	 */
	private final HashMap<Integer, Integer> f_soundEffectHash;
	/** 현재 설정된 Bg 리소스 ID */
	private int m_playingBgId = -1;
	private boolean m_isSoundOn;
	private boolean m_isBgmOn;
	/**
	 * This flag is not set by the constructor, so it stays false and effects are silent until init
	 * or setSoundEffectOn turns it on.
	 */
	private boolean m_isSoundEffectOn;
	/** Bg 음악 재생을 위한 Player. Bg는 MediaPlayer API를 사용하기 때문에 별도로 관리한다. */
	private MediaPlayer m_mediaPlayer;

	private SoundManager(Context context) {
		f_context = context;
		f_audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Effects share the music stream, so setVolume also governs them; a source quality of 0 is
		// the default.
		f_soundPool = new SoundPool(MAX_VOLUME, AudioManager.STREAM_MUSIC, 0);
		f_soundEffectHash = new HashMap<Integer, Integer>();
		m_isSoundOn = true;
		m_isBgmOn = true;
		Log.i("SOUND", "SoundManager is constructed...");
		
		// SoundPool.load returns a sound id at once but decodes in the background, so an early
		// play of this id may not sound yet.
		f_soundEffectHash.put(R.raw.atk_0, f_soundPool.load(f_context, R.raw.atk_0, 1));
		f_soundEffectHash.put(R.raw.atk_1, f_soundPool.load(f_context, R.raw.atk_1, 1));
		f_soundEffectHash.put(R.raw.atk_2, f_soundPool.load(f_context, R.raw.atk_2, 1));
		f_soundEffectHash.put(R.raw.buff, f_soundPool.load(f_context, R.raw.buff, 1));
		f_soundEffectHash.put(R.raw.equip, f_soundPool.load(f_context, R.raw.equip, 1));
		f_soundEffectHash.put(R.raw.getitem, f_soundPool.load(f_context, R.raw.getitem, 1));
		f_soundEffectHash.put(R.raw.guard, f_soundPool.load(f_context, R.raw.guard, 1));
		f_soundEffectHash.put(R.raw.intro, f_soundPool.load(f_context, R.raw.intro, 1));
		f_soundEffectHash.put(R.raw.j0_1, f_soundPool.load(f_context, R.raw.j0_1, 1));
		f_soundEffectHash.put(R.raw.j0_2, f_soundPool.load(f_context, R.raw.j0_2, 1));
		f_soundEffectHash.put(R.raw.j1_1, f_soundPool.load(f_context, R.raw.j1_1, 1));
		f_soundEffectHash.put(R.raw.j1_2, f_soundPool.load(f_context, R.raw.j1_2, 1));
		f_soundEffectHash.put(R.raw.j1_3, f_soundPool.load(f_context, R.raw.j1_3, 1));
		f_soundEffectHash.put(R.raw.j1_4, f_soundPool.load(f_context, R.raw.j1_4, 1));
		f_soundEffectHash.put(R.raw.j2_1, f_soundPool.load(f_context, R.raw.j2_1, 1));
		f_soundEffectHash.put(R.raw.j2_2, f_soundPool.load(f_context, R.raw.j2_2, 1));
		f_soundEffectHash.put(R.raw.j2_3, f_soundPool.load(f_context, R.raw.j2_3, 1));
		f_soundEffectHash.put(R.raw.j2_4, f_soundPool.load(f_context, R.raw.j2_4, 1));
		f_soundEffectHash.put(R.raw.j2_5, f_soundPool.load(f_context, R.raw.j2_5, 1));
		f_soundEffectHash.put(R.raw.key, f_soundPool.load(f_context, R.raw.key, 1));
		f_soundEffectHash.put(R.raw.longatk_ok1, f_soundPool.load(f_context, R.raw.longatk_ok1, 1));
		f_soundEffectHash.put(R.raw.menu, f_soundPool.load(f_context, R.raw.menu, 1));
		f_soundEffectHash.put(R.raw.menucursor, f_soundPool.load(f_context, R.raw.menucursor, 1));
		f_soundEffectHash.put(R.raw.money, f_soundPool.load(f_context, R.raw.money, 1));
		f_soundEffectHash.put(R.raw.no, f_soundPool.load(f_context, R.raw.no, 1));
		f_soundEffectHash.put(R.raw.potion, f_soundPool.load(f_context, R.raw.potion, 1));
		f_soundEffectHash.put(R.raw.shortatk_ok, f_soundPool.load(f_context, R.raw.shortatk_ok, 1));
		f_soundEffectHash.put(R.raw.tele, f_soundPool.load(f_context, R.raw.tele, 1));
		f_soundEffectHash.put(R.raw.text, f_soundPool.load(f_context, R.raw.text, 1));		
	}
	
	/**
	 * The context from the first call is kept for the lifetime of the instance; a context passed
	 * on any later call is ignored.
	 */
	public static SoundManager getInstance(Context context) {
		if ( s_soundManager == null )
			s_soundManager = new SoundManager(context);
		return s_soundManager;
	}
	
	public static SoundManager getInstance() {
		// Before the first getInstance(Context) call this returns null after logging, so callers
		// receive null rather than an exception.
		if ( s_soundManager == null ) {
			Log.e("TCA", "SoundManager.getInstance : s_soundManager is not initialized.");
		}
		return s_soundManager;
	}
	
	/** 설정값으로 초기화한다. */
	public void init(boolean soundOn, boolean bgmOn, boolean soundEffectOn) {
		// Each setter acts at once, so setSoundOn(true) may start the track and setBgmOn(false)
		// then pauses it; the final state follows the three flags.
		setSoundOn(soundOn);
		setBgmOn(bgmOn);
		setSoundEffectOn(soundEffectOn);
	}

	private int getResourceId(String name) {
		// getIdentifier returns 0 when no raw resource has that name, and playSoundEffect treats
		// an id of 0 as a failed lookup.
		int id = f_context.getResources().getIdentifier(name, "raw", "ch.android.tca.world");
		if ( id == 0 ) {
			Log.e("TCA", "SoundManager.getResourceId : Resource load is failed : " + name);
		}
		return id;
	}
	
	/** 
	 * 음악 스트림(AudioManager.STREAM_MUSIC)의 볼륨을 설정한다. 
	 * @param volume 볼륨
	 *   */
	public void setVolume(int volume) {
		Log.d("SOUND", "SoundManager.setVolume : " + volume);
		f_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}
	
	public int getVolume() {
		return f_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public int getMaxVolume() {
		return f_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * 효과음 재생. R.raw.{name} 리소스를 이름으로 찾는다. 
	 * @param name 리소스 파일명
	 */
	public void playSoundEffect(String name) {
		playSoundEffect(getResourceId(name));
	}
	
	/**
	 * 효과음 재생. 캐싱으로 재 로드 시간 제거.
	 * @param resId 리소스ID
	 */
	public void playSoundEffect(int resId) {
		// Both the master switch and the effect switch must be on; otherwise the call does nothing
		// and loads nothing.
		if ( m_isSoundOn && m_isSoundEffectOn ) {
			if ( f_soundEffectHash.containsKey(resId) ) {
				f_soundPool.play(f_soundEffectHash.get(resId), 1.0f, 1.0f, 0, 0, 1);
				Log.d("SOUND", "SoundEffect : Contains : " + resId);		
			} else if ( resId != 0 ) {
				// The id is cached before playing, so even if the retries below run out, the next
				// call takes the cached branch.
				int soundId = f_soundPool.load(f_context, resId, 1);
				f_soundEffectHash.put(resId, soundId);
				// 로드가 끝날 때까지 최대 128번 재생을 시도한다.
				int i = 0;
				// play returns 0 while the sample is still loading, so this spins without waiting
				// until a stream id comes back or 128 retries have run.
				while ( f_soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1) == 0 && i < 128) {
					i++;
				}
				Log.d("SOUND", "SoundEffect : New : " + resId);
			} else {
				// Only a resource id of 0 reaches this branch, which comes from a failed name
				// lookup.
				Log.e("SOUND", "SoundEffect : " + resId);
			}
		}
	}
	
	/** 배경음 Bgm을 실행할것인지 아닌지를 결정 */
	public void setBgmOn(boolean bgmOn) {
		m_isBgmOn = bgmOn;
		if ( m_isBgmOn ) {
			playBgSound();
		} else {
			pauseBgSound();
		}
	}

	/** 효과음을 실행할것인지 아닌지를 결정 */
	public void setSoundEffectOn(boolean soundEffectOn) {
		m_isSoundEffectOn = soundEffectOn;
	}
	
	/** 배경음 Bgm 실행 여부 반환 */
	public boolean getBgmOn() {
		return m_isBgmOn;
	}

	/** 배경음 재생 */
	public void playBgSound(String rawName) {
		Log.d("SOUND", "SoundManager.playBgSoundy : " + rawName);
		playBgSound(getResourceId(rawName));
	}
	
	/** 배경음 재생 */
	public void playBgSound(int resId) {
		Log.d("SOUND", "m_isSoundOn : " + m_isSoundOn +", m_isBgmOn : " + m_isBgmOn);
		
		// Comparing ids keeps the current player when the same track is requested again, so its
		// position is not reset.
		boolean isNewBg = (m_playingBgId != resId);
		
		if ( isNewBg ) {
			// 이미 플레이 중인 다른 Bg 사운드를 멈춘뒤, 새 Bg 사운드로 갱신
			// The old player is released whether it plays or is paused.
			if ( m_mediaPlayer != null ) {
				stopBgSound();
				// The old player is paused first and then released so that its native resources
				// are freed before a new one is created.
				m_mediaPlayer.release();
			}
			// MediaPlayer.create may return null; the id is still recorded, so a repeat call with
			// the same id does not try to create it again.
			m_mediaPlayer = MediaPlayer.create(f_context, resId);
			if ( m_mediaPlayer != null ) {
				m_mediaPlayer.setLooping(true);
			}
			m_playingBgId = resId;
		}

		if ( m_isSoundOn && m_isBgmOn ) {
			Log.d("SOUND", "play Bg Sound : " + resId + " : volume : " + f_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			// start runs only when the track is not already playing, so a repeated call does not
			// restart it.
			if ( m_mediaPlayer != null && !isBgPlay() ) {
				m_mediaPlayer.start();
				Log.d("SOUND", "[RE] play Bg Sound : " + resId + " : volume : " + f_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			} else {
				Log.d("SOUND", "play Bg Sound : But, couldn't play Bgm : " + resId + "," + m_playingBgId);
			}
		}
		
	}
	
	/** 현재 설정된 배경음 재생 */
	public void playBgSound() {
		// Before any track is set, m_playingBgId is -1 and no player exists, so isNewBg is false
		// and nothing plays.
		playBgSound(m_playingBgId);
	}
	
	/** 배경음 일시 정지. */
	public void pauseBgSound() {
		if ( isBgPlay() ) {
			Log.d("TCA", "Pause Bg Sound : ");
			m_mediaPlayer.pause();
		}
	}
	
	/** 배경음 정지. 객체는 유지하고 일시 정지만 한다. */
	public void stopBgSound() {
		if ( isBgPlay() ) {
			// Pausing rather than stopping keeps the player ready for start(), which playBgSound
			// relies on to resume the same track.
			m_mediaPlayer.pause();
			Log.d("SOUND", "Stop Bg Sound : ");
		}
		
	}
	
	/**
	 * MediaPlayer에 설정된 Bg가 재생 상태인가? 
	 * @return true:재생중
	 */
	public boolean isBgPlay() {
		return (m_mediaPlayer != null) && m_mediaPlayer.isPlaying();
	}
	
	/** 
	 * SoundEffect~ BgSound ~ 일괄적인 옵션을 Setting으로부터 변경시 호출하면 된다.
	 * @param isSoundOn
	 */
	public void setSoundOn( boolean isSoundOn ) {
		// Turning the master switch off pauses a playing track; any other case goes to
		// playBgSound, which checks both flags and stays silent when either is off.
		m_isSoundOn = isSoundOn;
		// 재생 중인 Bg 재 재생 & 멈춤.
		if ( !m_isSoundOn && isBgPlay() ) {
			pauseBgSound();
		} else {
			playBgSound();
		}
		Log.d("SOUND", "setSoundOn : " + m_isSoundOn);
	}
	
}
