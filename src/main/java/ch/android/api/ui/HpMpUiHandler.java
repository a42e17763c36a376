/*
 * Moves hero and monster HP/MP display changes onto the thread of this `Handler`'s looper. Game
 * code calls `updateHero` and `updateMonster` to compare engine values with the ones last
 * recorded, and a runnable is posted only when something changed. Each runnable reads the engine
 * or `m_curMonster` when it runs, not when it is posted. A level change triggers a full `init` of
 * the hero view instead of an incremental update. A monster view in its dead state is
 * re-initialised instead of updated.
 */
package ch.android.api.ui;

import android.os.Handler;
import android.view.View;

import ch.drarora.tca.G_Monster;
import ch.drarora.tca.MainClass;

/**
 * The no-argument `Handler` constructor binds to the looper of the creating thread, so an instance
 * must be created on the thread that owns the views.
 */
public class HpMpUiHandler extends Handler {
	private final HeroHpMpView f_heroHpMpView;
	private final MonsterHpView f_monsterHpMpView;
	private final MainClass f_mainClass;
	private G_Monster m_curMonster;
	private int m_previousHp;
	private int m_previousMp;
	private int m_previousExp;
	private int m_previousLevel;
	private int m_previousMonsterHp;
	
	public HpMpUiHandler(HeroHpMpView _heroHpMpView, MonsterHpView _monsterHpView, MainClass _mainClass){
		f_heroHpMpView = _heroHpMpView;
		f_monsterHpMpView = _monsterHpView;
		f_mainClass = _mainClass;
		// The value -1 acts as a sentinel, so that the first `updateHero` call sees a change and
		// posts. `m_previousLevel` starts at 0, so a hero above level 0 gets a full `init` on that
		// first call.
		m_previousHp = -1;
		m_previousHp = -1;
		m_previousMp = -1;
		m_previousExp = -1;
		m_previousMonsterHp = -1;
	}
	
	private final Runnable m_displayHpMpUiRunnable = new Runnable() {
		public void run() {
			f_heroHpMpView.setVisibility(View.VISIBLE);
		}
	};
	public void displayHpMpUi(){
		super.post(m_displayHpMpUiRunnable);
	}

	private final Runnable m_closeHpMpUiRunnable = new Runnable() {
		public void run() {
			f_heroHpMpView.setVisibility(View.INVISIBLE);
			// The sentinels are reset on the handler thread, so that the next `updateHero` after
			// the view is reopened posts again.
			m_previousHp = -1;
			m_previousHp = -1;
			m_previousMp = -1;
			m_previousExp = -1;
			m_previousMonsterHp = -1;
		}
	};
	public void closeHpMpUi(){
		super.post(m_closeHpMpUiRunnable);
	}
	
	private final Runnable m_updateHeroRunnable = new Runnable() {
		public void run() {
			// The engine values are read here, at run time, so the view shows the latest values
			// even if they changed after posting.
			f_heroHpMpView.update(f_mainClass.ENGINE.H_current_Hp,
					f_mainClass.ENGINE.H_current_Mp, f_mainClass.ENGINE.H_Exp);
		}
	};
	public void updateHero(){
		if (m_previousHp != f_mainClass.ENGINE.H_current_Hp
				|| m_previousMp != f_mainClass.ENGINE.H_current_Mp
				|| m_previousExp != f_mainClass.ENGINE.H_Exp) {
			// A level change posts the full `init`, which also passes level and maximum HP/MP,
			// instead of the smaller update.
			if (m_previousLevel != f_mainClass.ENGINE.H_Level){
				initHero();
			} else {
				super.post(m_updateHeroRunnable);
			}
			// The values are recorded after either branch, so the same state is not posted twice.
			m_previousLevel = f_mainClass.ENGINE.H_Level;
			m_previousHp = f_mainClass.ENGINE.H_current_Hp;
			m_previousMp = f_mainClass.ENGINE.H_current_Mp;
			m_previousExp = f_mainClass.ENGINE.H_Exp;
		}
	}
	
	private final Runnable m_initHeroRunnable = new Runnable() {
		public void run() {
			f_heroHpMpView.init(f_mainClass.ENGINE.H_Level,
					f_mainClass.ENGINE.H_Max_Hp, f_mainClass.ENGINE.H_Max_Mp,
					f_mainClass.ENGINE.H_current_Hp,
					f_mainClass.ENGINE.H_current_Mp, f_mainClass.ENGINE.H_Exp);
		}
	};

	public void initHero() {
		super.post(m_initHeroRunnable);
	}
	
	private final Runnable m_updateMonsterRunnable = new Runnable() {
		public void run() {
			// The monster may have been cleared or have reached 0 HP between posting and running.
			// It is read once, as the game's thread may clear the field meanwhile.
			G_Monster monster = m_curMonster;
			if(monster == null || monster.current_Hp <= 0){
				return;
			}
			f_monsterHpMpView.update(monster.current_Hp);
		}
	};
	
	public void updateMonster() {
		G_Monster curMonster = null;
		// The first monster with its interface flag set wins. When there is none, null is passed
		// on, which clears `m_curMonster` and posts nothing.
		for(G_Monster m : f_mainClass.ENGINE.MONSTER){
			if(m != null && m.showMonInterFace){
				curMonster = m;
				break;
			}
		}
		
		updateMonster(curMonster);
	}
	
	public void updateMonster(G_Monster _monster){
		m_curMonster = _monster;
		if(m_curMonster == null){
			return;
		}
		
		// If the view is in its dead state, a new or revived monster is initialised instead of
		// updated.
		if (m_previousMonsterHp != m_curMonster.current_Hp) {
			if(f_monsterHpMpView.isDie()){
				monsterInit(_monster);
			} else {
				super.post(m_updateMonsterRunnable);
			}
			m_previousMonsterHp = m_curMonster.current_Hp;
		}
	}
	
	private final Runnable m_monsterInit = new Runnable() {
		public void run() {
			// `m_curMonster` is read at run time, so it may already differ from the monster passed
			// to `monsterInit`.
			f_monsterHpMpView.init(m_curMonster);
		}
	};
	
	public void monsterInit(G_Monster _monster){
		m_curMonster = _monster;
		super.post(m_monsterInit);
	}
	
	private final Runnable m_monsterDieRunnable = new Runnable() {
		public void run() {
			f_monsterHpMpView.die();
			// The monster is cleared on the handler thread after the view shows the death, so
			// later queued updates find null and return.
			m_curMonster = null;
		}
	};
	public void monsterDie() {
		// `isDie` is checked when the call is made, and a die runnable is posted only if the view
		// is not already in its dead state.
		if(!f_monsterHpMpView.isDie()){
			super.post(m_monsterDieRunnable);
		}
	}
}
