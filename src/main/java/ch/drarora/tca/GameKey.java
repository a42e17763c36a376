/*
 * Routes each key press and release to a handler chosen by the program's main state
 * (MAIN.getMainState()). Many screens then branch again on sub-state bytes held in
 * MAIN.ENGINE.s_State. Handlers move menu cursors kept in MAIN.ENGINE.cur and switch screens
 * through MAIN.setMainState or setMainStateWithoutUpdate. They also change hero, inventory, shop,
 * quest and talk fields on the shared engine object. During play, presses start walking, attacks,
 * skills and item use, while releases stop walking and detect a quick second tap on the same
 * direction key, using timing fields kept on this object. Screens that return to play clear or
 * unload images in MAIN.PAINT, reload them and set s_keyCtrl.
 */
package ch.drarora.tca;

import android.util.Log;

import ch.android.api.sound.SoundManager;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.EventQueue;

/**
 * Keeps only input-timing flags of its own. Everything it edits lives on MAIN and the ENGINE,
 * PAINT and CTRL objects MAIN exposes, so those must exist before the first key arrives. The
 * unqualified MAINSTATE_ constants resolve through the GameState interface implemented here.
 */
public class GameKey implements GameState {
   /**
    * MAIN.ENGINE is read afresh on every use instead of being cached. This matters because
    * key_exitQuestion and key_gameOver replace MAIN.ENGINE with a new GameEngine, and later keys
    * must act on the new one.
    */
   private MainClass MAIN = null;

   /**
    * This class only ever sets this flag to true, when leaving a status, store, trade, teleport or
    * restart screen. While it is true, the main-menu select key and the in-play CLEAR key do
    * nothing. It is public, so any reset to false has to come from outside this class.
    */
   public boolean s_keyCtrl = false;

   /**
    * Time in milliseconds of the last direction press, or of an armed direction release. It is
    * compared against a 180 ms window by both timeSetdirecKey and R_key_isPlay.
    */
   private long keyDel = 0;
   /**
    * True between a quick first release of a direction key and either the matching second release
    * or a later press that comes more than 180 ms after it.
    */
   private boolean delok = false;
   /**
    * Key code of the armed first release; the double-tap only fires if the second release carries
    * the same code.
    */
   private int chkey = 0;

   /**
    * Only stores the reference; no engine, paint or control object is touched until a key is
    * handled.
    */
   public GameKey(MainClass MAIN) {
      this.MAIN = MAIN;
   }

   //----------------------------------------------------------------------
   private int getGameAction(int key){

	   // Returns the code unchanged, so every handler's switch compares raw key codes directly
	   // against the EventQueue constants.
	   return key;
   }
   //----------------------------------------------------------------------
   //= Method =============================================================
   //======================================================================

   // 눌려진 키를 판다.
   public void pressed_key(int key) {
      // Main states with no case here, such as MAINSTATE_PRELOADING, MAINSTATE_MESSAGE and
      // MAINSTATE_ENDING, which this class itself switches to, drop the key silently.
      switch (MAIN.getMainState()) {
            case MAINSTATE_LOGO: {
               key_logo(key);
               break;
            }
            case MAINSTATE_TITLE: {
               key_title(key);
               break;
            }
            case MAINSTATE_MAINMENU: {
               key_mainMenu(key);
               break;
            }
            case MAINSTATE_SETHERO: {
               key_setHero(key);
               break;
            }
            case MAINSTATE_INTRO: {
               key_intro(key);
               break;
            }
            case MAINSTATE_ISPLAY: {
               key_isPlay(key);
               break;
            }
            case MAINSTATE_GAMELOAD: {
               key_loadGame(key);
               break;
            }
            case MAINSTATE_GAMEOPTION: {
               // Type 0 is the options screen reached from the main menu: five rows, and row 4
               // opens data backup. Type 1 is the one reached from the in-game menu: four rows,
               // and CLEAR goes back to the game menu.
               key_gameOption(key, 0);
               break;
            }
            case MAINSTATE_GAMEHELP: {
               // Type 0 returns to the main menu on CLEAR; type 1 returns to the in-game menu; the
               // help paging itself is identical.
               key_gameHelp(key, 0);
               break;
            }
            case MAINSTATE_GAMERATE: {
               key_gameRate(key);
               break;
            }
            case MAINSTATE_GAMEQUESTION: {
               key_gameQue(key);
               break;
            }
            case MAINSTATE_GAMESTATUS: {
               key_gameStatus(key);
               break;
            }
            case MAINSTATE_STORE: {
               key_stroe(key);
               break;
            }
            case MAINSTATE_TRADE: {
               key_trdae(key);
               break;
            }
            case MAINSTATE_MIX: {
               key_mix(key);
               break;
            }
            case MAINSTATE_TALK: {
               key_talk(key);
               break;
            }
            case MAINSTATE_MAP: {
               key_miniMap(key);
               break;
            }
            case MAINSTATE_TELEPORT: {
               // The cursor and the gate flags are read here and passed in. The fire branch
               // therefore tests the cursor value from before this key, while up and down change
               // only MAIN.ENGINE.cur[0].
               key_telePort(key, MAIN.ENGINE.cur[0], MAIN.ENGINE.gate);
               break;
            }
            case MAINSTATE_GAMEMENU: {
               key_gameMenu(key);
               break;
            }
            case MAINSTATE_GAMESAVE: {
               key_saveGame(key);
               break;
            }
            case MAINSTATE_ISGAMEOPTION: {
               key_gameOption(key, 1);
               break;
            }
            case MAINSTATE_MAINMENUQUESTION: {
            	// Type 1 selects the in-game branch of key_exitQuestion (restart the engine, or go
            	// back to the game menu). No state in this dispatch passes type 0.
            	key_exitQuestion(key, 1);
               break;
            }
            case MAINSTATE_ISGAMEHELP: {
            	key_gameHelp(key, 1);
               break;
            }
            case MAINSTATE_GAMEOVER: {
               key_gameOver(key);
               break;
            }
            case MAINSTATE_ENDSAVE: {
               key_endSave(key);
               break;
            }
            case MAINSTATE_DATABACKUP: {
               key_dataBackUp(key);
               break;
            }
            case MAINSTATE_DATALOADUP: {
               key_dataLoadUp(key);
               break;
            }
      }
   }

   /**
    * Releases matter only during play, where they end walking, arm or fire the double-tap, and
    * drop the guard state; every other screen ignores them.
    */
   public void released_key(int key) {
      switch (MAIN.getMainState()) {
            case MAINSTATE_ISPLAY: {
               R_key_isPlay(key);
               break;
            }
      }
   }

   //----------------------------------------------------------------------
   //= LOGO ===============================================================
   //----------------------------------------------------------------------
   private void key_logo(int key) {
	   // Only logs, and only once tmp_frame[0] has passed 20. The key never changes state from the
	   // logo screen here.
	   if (MAIN.ENGINE.tmp_frame[0] > 20) {
		      Log.d("TCA", "GameKey.key_logo method is called");
    }
   }

   //----------------------------------------------------------------------
   //= TITLE ==============================================================
   //----------------------------------------------------------------------
   private void key_title(int key) {
      // Any key at all leaves the title for the main menu.
      soundstop();
      MAIN.setMainState(MAINSTATE_MAINMENU);
   }

   //----------------------------------------------------------------------
   //= MAIN_MENU ==========================================================
   //----------------------------------------------------------------------
   private void key_mainMenu(int key) {
      // soundstop and soundPlay have empty bodies in this class. The only audible feedback on this
      // screen comes from MAIN.CTRL.soundPlay(5) on select.
      soundstop();
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               soundPlay(false);
               // Four entries wrap around: pressing up on entry 0 lands on entry 3, and pressing
               // down on entry 3 lands on entry 0.
               cur_minus(0, 4);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               soundPlay(false);
               cur_plus(0, 4);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Ignored while s_keyCtrl is true, so a select arriving right after a screen that
               // set the flag does not open another screen.
               if(!s_keyCtrl){
                  MAIN.CTRL.soundPlay(5);
                  switch(MAIN.ENGINE.cur[0]){
                     case 0: MAIN.setMainState(MAINSTATE_SETHERO); break;
                     // The load screen is entered and checkSavefile is called in the same step,
                     // before selSlot later reads existSlot.
                     case 1: MAIN.setMainState(MAINSTATE_GAMELOAD); MAIN.ENGINE.checkSavefile();break;
                     case 2: MAIN.setMainState(MAINSTATE_GAMEOPTION); break;
                     case 3: MAIN.setMainState(MAINSTATE_GAMEHELP); break;
                  }
               }
            break;
      }
   }

   //----------------------------------------------------------------------
   //= SET_HERO ===========================================================
   //----------------------------------------------------------------------
   private void key_setHero(int key) {
      // Sub-state 0 picks the hero with left/right, and fire moves to 1. Sub-state 1 spends
      // ability points; fire moves to 3 once none are left, and star moves to 2. Any key in 2
      // returns to 1. In 3, choice 0 starts the intro and anything else returns to 1.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               selHero(key);
               break;
            }
            case 1: {
               selAbility(key);
               break;
            }
            case 2: {
               ability_Info(key);
               break;
            }
            case 3: {
               selQuestion(key);
               break;
            }
      }
   }

   //-------------------------------------
   private void selHero(int key) {  //영웅 선택
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 3);
               // The text entry shown is cur[0] + 1, so hero 0 shows entry 1 and hero 2 shows
               // entry 3. Type 0 writes the formatted result into tmp_str1.
               setText(0, MAIN.ENGINE.tmp_str, MAIN.ENGINE.cur[0] + 1, 116);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // set_ability runs before the point screen opens, and cur[1] is reset so the stat
               // cursor starts on the first of the five rows.
               susState_set(0, (byte) 1);
               MAIN.ENGINE.set_ability();
               setText(0, MAIN.ENGINE.tmp_str, 9, 116); //안내문
               cur_set(1, 0);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 3);
               setText(0, MAIN.ENGINE.tmp_str, MAIN.ENGINE.cur[0] + 1, 116);
            break;
            case EventQueue.CLEAR:
               MAIN.setMainState(MAINSTATE_MAINMENU);
               // Backing out returns to the main menu with its cursor on entry 0.
               cur_set(0, 0);
            break;
      }
   }

   //-------------------------------------
   private void selAbility(int key) {  //능력치 정하기
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               cur_minus(1, 5);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               //-------------------------------------
               set_Ability_left(MAIN.ENGINE.cur[1], MAIN.ENGINE.tmp_frame);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Confirming is accepted only when every point is spent; with points left the key
               // does nothing.
               if (MAIN.ENGINE.H_statusPoint == 0) {
                  susState_set(0, (byte) 3);
                  setText(0, MAIN.ENGINE.tmp_str, 4, 116);
                  cur_set(2, 0);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               //-------------------------------------
               set_Ability_right(MAIN.ENGINE.cur[1]);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(1, 5);
            break;
            case EventQueue.CLEAR:
               susState_set(0, (byte) 0);
               // Going back to hero choice keeps the points already distributed and redisplays the
               // text for the current hero.
               setText(0, MAIN.ENGINE.tmp_str, MAIN.ENGINE.cur[0] + 1, 116);
            break;
            case EventQueue.KEY_STAR:
               susState_set(0, (byte) 2);
               // The description entry is the stat row plus 10, so row 0 shows entry 10 and row 4
               // shows entry 14.
               setText(0, MAIN.ENGINE.tmp_str, MAIN.ENGINE.cur[1] + 10, 99);
            break;
      }
   }

   //-------------------------------------
   private void ability_Info(int key) {  //능력치 설명
      // Any key closes the stat description and returns to point distribution with the guide text
      // (entry 9).
      susState_set(0, (byte) 1);
      setText(0, MAIN.ENGINE.tmp_str, 9, 116);
   }

   //-------------------------------------
   private void selQuestion(int key) {  //질문 선택
      // cur[2] holds a two-way choice; it is reset to 0 when this sub-state is entered from
      // selAbility.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(2, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Choice 0 is the only path from character creation into MAINSTATE_INTRO; the other
               // choice goes back to distributing points.
               if (MAIN.ENGINE.cur[2] == 0) {
                  MAIN.setMainState(MAINSTATE_INTRO);
               } else {
                  susState_set(0, (byte) 1);
                  setText(0, MAIN.ENGINE.tmp_str, 9, 116);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(2, 2);
            break;
            case EventQueue.CLEAR:
               susState_set(0, (byte) 1);
               setText(0, MAIN.ENGINE.tmp_str, 9, 116);
            break;
      }
   }

   //----------------------------------------------------------------------
   //= INTRO ==============================================================
   //----------------------------------------------------------------------
   private void key_intro(int key) {
      // Only the pound key skips the intro; other keys are ignored.
      switch (getGameAction(key)) {
            case EventQueue.KEY_POUND:
               soundstop();
               // loading_State 0 marks a fresh start before preloading. Loading a save sets 1
               // (questionSlot) and teleporting sets 2 (key_telePort), so preloading can tell the
               // three apart.
               MAIN.ENGINE.loading_State = 0;
               MAIN.setMainState(MAINSTATE_PRELOADING);
            break;
      }
   }

   //----------------------------------------------------------------------
   //= IS_PLAY ============================================================
   //----------------------------------------------------------------------
   private void key_isPlay(int key) {
      // Keys are ignored while current HP is 0 or less, while H_state is 2, or while hero_State is
      // 4 or 6. In hero_State 5 only FIRE or NUM5 pass, which lets isPlay_Fire start a charge
      // attack. For example, hero_State 5 with LEFT is dropped, while hero_State 5 with FIRE goes
      // through.
      if (MAIN.ENGINE.H_current_Hp > 0 && MAIN.ENGINE.H_state != 2
           && MAIN.ENGINE.hero_State != 4 && MAIN.ENGINE.hero_State != 6
           && (MAIN.ENGINE.hero_State != 5 || (getGameAction(key) == EventQueue.FIRE || getGameAction(key) == EventQueue.KEY_NUM5))
              ) {
         switch (getGameAction(key)) {
               //-------------------------------------
            case EventQueue.KEY_NUM0:
               soundstop();
               // hero_State and s_State[0] are cleared before the switch to the map screen, so the
               // hero is idle and the sub-state is 0 when play resumes.
               MAIN.ENGINE.hero_State = 0;
               MAIN.ENGINE.s_State[0] = 0;
               MAIN.setMainState(MAINSTATE_MAP);
               MAIN.PAINT.show_miniMap();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM1:
               // Item slots 0, 1 and 2 are bound to NUM1, NUM7 and STAR; a negative slot value
               // means empty. Using an item while hero_State is 3 drops the hero back to state 0.
               if (MAIN.ENGINE.slot[0] >= 0) {
                  MAIN.ENGINE.useItem(MAIN.ENGINE.slot[0]);
                  if (MAIN.ENGINE.hero_State == 3) {
                     MAIN.ENGINE.hero_State = 0;
                  }
               }
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               // When H_state is 3 every direction is reversed. Normally up is 0, down 1, left 2
               // and right 3; reversed, up is 1, down 0, left 3 and right 2.
               if(MAIN.ENGINE.H_state == 3){
                  MAIN.ENGINE.hero_direction = 1;
               }else{
                  MAIN.ENGINE.hero_direction = 0;
               }
               timeSetdirecKey();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM3:
               Log.d("TCA", "EventQueue.KEY_NUM3");
               // Skill slots 3, 4 and 5 are bound to NUM3, NUM9 and POUND, and -1 marks an empty
               // slot. The value 15, stored by selSkillSlot for its first row, enters hero_State 3
               // with skillFrame -1, which is logged as guard. Any other value is cast only on a
               // map other than 0 or 38, with equipmentItem[0] set, and, for H_job 1, only when no
               // skill effect or skill attack is still running.
               if (MAIN.ENGINE.slot[3] != -1) {
                  //-------------------------------------
                  if(MAIN.ENGINE.slot[3] == 15){
                     MAIN.ENGINE.skillFrame = -1;
                     MAIN.ENGINE.hero_State = 3;
                     Log.d("TCA","HERO_GUARD");
                  }else{
                     //-------------------------------------
                     if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && MAIN.ENGINE.equipmentItem[0] != 0
                           && (MAIN.ENGINE.H_job != 1 || (MAIN.ENGINE.skillEffectFrame <= 0 && !MAIN.ENGINE.skillAtk_1 && !MAIN.ENGINE.skillAtk_2))) {
                        // Slot values are ints while skill_State is a byte, hence the cast.
                        // set_skill's result decides whether the hero enters state 4, so a refused
                        // skill leaves hero_State unchanged.
                        MAIN.ENGINE.skill_State = (byte) MAIN.ENGINE.slot[3];
                        if (MAIN.ENGINE.set_skill(MAIN.ENGINE.skill_State)) {
                           MAIN.ENGINE.hero_State = 4;
                        }
                     }
                  }
               }
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               if(MAIN.ENGINE.H_state == 3){
                  MAIN.ENGINE.hero_direction = 3;
               }else{
                  MAIN.ENGINE.hero_direction = 2;
               }
               timeSetdirecKey();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               isPlay_Fire();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               if(MAIN.ENGINE.H_state == 3){
                  MAIN.ENGINE.hero_direction = 2;
               }else{
                  MAIN.ENGINE.hero_direction = 3;
               }
               timeSetdirecKey();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM7:
               if (MAIN.ENGINE.slot[1] >= 0) {
                  MAIN.ENGINE.useItem(MAIN.ENGINE.slot[1]);
                  if (MAIN.ENGINE.hero_State == 3) {
                     MAIN.ENGINE.hero_State = 0;
                  }
               }
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               if(MAIN.ENGINE.H_state == 3){
                  MAIN.ENGINE.hero_direction = 0;
               }else{
                  MAIN.ENGINE.hero_direction = 1;
               }
               timeSetdirecKey();
            break;
               //-------------------------------------
            case EventQueue.KEY_NUM9:
               Log.d("TCA", "EventQueue.KEY_NUM9");
               // Same rules as NUM3, reading skill slot 4.
               if (MAIN.ENGINE.slot[4] != -1) {
                  //-------------------------------------
                  if(MAIN.ENGINE.slot[4] == 15){
                     MAIN.ENGINE.skillFrame = -1;
                     MAIN.ENGINE.hero_State = 3;
                     Log.d("TCA","HERO_GUARD");
                  }else{
                     //-------------------------------------
                     if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && MAIN.ENGINE.equipmentItem[0] != 0
                           && (MAIN.ENGINE.H_job != 1 || (MAIN.ENGINE.skillEffectFrame <= 0 && !MAIN.ENGINE.skillAtk_1 && !MAIN.ENGINE.skillAtk_2))) {
                        MAIN.ENGINE.skill_State = (byte) MAIN.ENGINE.slot[4];
                        if (MAIN.ENGINE.set_skill(MAIN.ENGINE.skill_State)) {
                           MAIN.ENGINE.hero_State = 4;
                        }
                     }
                  }
               }
            break;
            case EventQueue.CLEAR:  //GameMenu진입
               // Ignored while s_keyCtrl is true. Otherwise image group 0 is unloaded and the hero
               // is set idle before the game menu opens.
               if(!s_keyCtrl){
                  soundstop();
                  MAIN.PAINT.unloadMImg(0);
                  MAIN.ENGINE.hero_State = 0;
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
               }
            break;
            //-------------------------------------
            case EventQueue.KEY_STAR:
               if (MAIN.ENGINE.slot[2] >= 0) {
                  MAIN.ENGINE.useItem(MAIN.ENGINE.slot[2]);
                  if (MAIN.ENGINE.hero_State == 3) {
                     MAIN.ENGINE.hero_State = 0;
                  }
               }
            break;
               //-------------------------------------
            case EventQueue.KEY_POUND:
               Log.d("TCA", "EventQueue.KEY_POUND");
               // Same rules as NUM3, reading skill slot 5.
               if (MAIN.ENGINE.slot[5] != -1) {
                  //-------------------------------------
                  if(MAIN.ENGINE.slot[5] == 15){
                     MAIN.ENGINE.skillFrame = -1;
                     MAIN.ENGINE.hero_State = 3;
                     Log.d("TCA","HERO_GUARD");
                  }else{
                     //-------------------------------------
                     if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && MAIN.ENGINE.equipmentItem[0] != 0
                           && (MAIN.ENGINE.H_job != 1 || (MAIN.ENGINE.skillEffectFrame <= 0 && !MAIN.ENGINE.skillAtk_1 && !MAIN.ENGINE.skillAtk_2))) {
                        MAIN.ENGINE.skill_State = (byte) MAIN.ENGINE.slot[5];
                        if (MAIN.ENGINE.set_skill(MAIN.ENGINE.skill_State)) {
                           MAIN.ENGINE.hero_State = 4;
                        }
                     }
                  }
               }
            break;
            // Opens the status screen on tab 0 (s_State[0] = 0) with the hero idle. Unlike CLEAR,
            // this key does not check s_keyCtrl.
            case EventQueue.SOFT1:  //상태창 진입
               soundstop();
               MAIN.PAINT.unloadMImg(0);
               MAIN.ENGINE.hero_State = 0;
               MAIN.ENGINE.s_State[0] = 0;
               MAIN.setMainState(MAINSTATE_GAMESTATUS);
            break;
         }
      }
   }

   //-------------------------------------
   private void R_key_isPlay(int key) {
      // Releases are ignored while a skill (state 4) or a teleport (state 6) is running.
      if (MAIN.ENGINE.hero_State != 4
           && MAIN.ENGINE.hero_State != 6) {
         switch (getGameAction(key)) {
               //-------------------------------------
            case EventQueue.KEY_NUM2:
            case EventQueue.KEY_NUM4:
            case EventQueue.KEY_NUM6:
            case EventQueue.KEY_NUM8:
            case EventQueue.UP:
            case EventQueue.DOWN:
            case EventQueue.LEFT:
            case EventQueue.RIGHT:
               // Releasing a direction stops walking unless a charge (state 5) is active.
               // timeSetdirecKey stores the press time in keyDel. A release within 180 ms of that
               // press arms the double-tap. A second press within 180 ms keeps it armed, and its
               // release within 180 ms with the same key puts the hero in state 5. Example: press
               // at 0, release at 100 arms it and sets keyDel to 100; press at 200 sets keyDel to
               // 200; release at 300 is 100 ms later, so state 5 starts.
               if (MAIN.ENGINE.hero_State != 5) {
                  MAIN.ENGINE.hero_State = 0;
                  MAIN.ENGINE.turnCount = 0;
                  if (!delok && System.currentTimeMillis() - keyDel < 180) {
                     chkey = key;
                     delok = true;
                     keyDel = System.currentTimeMillis();
                  } else if (delok && chkey == key && System.currentTimeMillis() - keyDel < 180) {
                     // heroImg_Frame is reset even on maps 0 and 38, where state 5 is withheld and
                     // the hero stays idle.
                     MAIN.ENGINE.heroImg_Frame = -1;
                     if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38) {
                        MAIN.ENGINE.hero_State = 5;
                     }
                     delok = false;
                  }
               }

            break;
               //-------------------------------------
            case EventQueue.KEY_NUM3:
            case EventQueue.KEY_NUM9:
            case EventQueue.KEY_POUND:

               // Releasing a skill key ends the guard state 3 entered on press, returning the hero
               // to idle.
               if (MAIN.ENGINE.hero_State == 3) {
                  MAIN.ENGINE.hero_State = 0;
                  MAIN.ENGINE.turnCount = 0;
               }
            break;
         }
      }
   }

   //---------------------------------
   private void isPlay_Fire() {
      // An attack starts only from idle with heroImg_Frame -1, on a map other than 0 or 38, and
      // with equipmentItem[0] set. Btime is not written here. If the previous hit was under 250 ms
      // ago and Bkey is set, BmotionCount advances through 0, 1, 2 and wraps; otherwise it
      // restarts at 0. Bkey is cleared in both cases.
      if (MAIN.ENGINE.hero_State == 0 && MAIN.ENGINE.heroImg_Frame == -1 && MAIN.ENGINE.mapNum != 0
           && MAIN.ENGINE.mapNum != 38 && MAIN.ENGINE.equipmentItem[0] != 0) { //공격
         MAIN.ENGINE.hero_State = 2;
         if (System.currentTimeMillis() - MAIN.ENGINE.Btime < 250L && MAIN.ENGINE.Bkey) {
            MAIN.ENGINE.Bkey = false;
            MAIN.ENGINE.BmotionCount++;
            if (MAIN.ENGINE.BmotionCount == 3) {
               MAIN.ENGINE.BmotionCount = 0;
            }
         } else {
            MAIN.ENGINE.BmotionCount = 0;
            MAIN.ENGINE.Bkey = false;
         }
      } else if (MAIN.ENGINE.hero_State == 5 && !MAIN.ENGINE.chargeAtk) {
         MAIN.ENGINE.chargeAtk = true;
         MAIN.ENGINE.heroImg_Frame = 1;
      } else if (MAIN.ENGINE.atbData[0] != 10 && MAIN.ENGINE.atbData[1] != 10) {
         // Values 11 to 14 map to npcNum 1 to 4, and entry 0 wins when both qualify. Example:
         // atbData {0, 12} gives npcNum 2.
         if ((MAIN.ENGINE.atbData[0] >= 11 && MAIN.ENGINE.atbData[0] <= 14)
              || (MAIN.ENGINE.atbData[1] >= 11 && MAIN.ENGINE.atbData[1] <= 14)) {
            if (MAIN.ENGINE.atbData[0] >= 11 && MAIN.ENGINE.atbData[0] <= 14) {
               MAIN.ENGINE.npcNum = (byte) (MAIN.ENGINE.atbData[0] - 10);
            } else {
               MAIN.ENGINE.npcNum = (byte) (MAIN.ENGINE.atbData[1] - 10);
            }
            // Meeting npc 3 or 4 refills HP and MP to their maxima before any talk or store screen
            // opens.
            if (MAIN.ENGINE.npcNum == 3 || MAIN.ENGINE.npcNum == 4) {
               MAIN.ENGINE.H_current_Hp = MAIN.ENGINE.H_Max_Hp;
               MAIN.ENGINE.H_current_Mp = MAIN.ENGINE.H_Max_Mp;
            }
            MAIN.ENGINE.hero_State = 0;
            MAIN.PAINT.unloadMImg(0);
            // The checks run in order: the exclamation npc, quest 21 in state 1 with this npc not
            // yet visited, the gHelp[1] tutorial, then quest 15 in state 0 with questRest[0] still
            // 0. The first that matches opens talk; otherwise the store opens, which key_stroe
            // turns into mixing for npc 4.
            if (MAIN.ENGINE.exclamationNpc == MAIN.ENGINE.npcNum) {
               soundstop();
               MAIN.setMainState(MAINSTATE_TALK);
            } else if (MAIN.ENGINE.quest_Num == 21 && MAIN.ENGINE.questState == 1
                       && MAIN.ENGINE.endChk[MAIN.ENGINE.npcNum] == 0) {
               soundstop();
               MAIN.setMainState(MAINSTATE_TALK);
            } else if (MAIN.ENGINE.gHelp[1] == 0 && MAIN.ENGINE.endChk[MAIN.ENGINE.npcNum] == 0) {
               soundstop();
               MAIN.setMainState(MAINSTATE_TALK);
            } else if (MAIN.ENGINE.quest_Num == 15 && MAIN.ENGINE.questState == 0 && MAIN.ENGINE.questRest[0] == 0) {
               soundstop();
               MAIN.setMainState(MAINSTATE_TALK);
            } else {
               MAIN.setMainState(MAINSTATE_STORE);
               soundstop();
            }
         } else if ((MAIN.ENGINE.atbData[0] == 5 || MAIN.ENGINE.atbData[1] == 5) && MAIN.ENGINE.quest_Num != 13 && MAIN.ENGINE.quest_Num != 14
                    && (MAIN.ENGINE.quest_Num != 15 || MAIN.ENGINE.questState > 1)) {
            // A tile value of 5 opens the teleport list, except during quests 13 and 14 and during
            // quest 15 while questState is 1 or lower.
            soundstop();
            MAIN.ENGINE.hero_State = 0;
            MAIN.PAINT.unloadMImg(0);
            MAIN.setMainState(MAINSTATE_TELEPORT);
         }
      } else {
         // npcNum 0 is used for the talk reached through tile value 10.
         MAIN.ENGINE.npcNum = 0;
         MAIN.ENGINE.hero_State = 0;
         MAIN.PAINT.unloadMImg(0);
         soundstop();
         MAIN.setMainState(MAINSTATE_TALK);
      }
   }

   //-------------------------------------
   private void timeSetdirecKey() {  //방향키 누를 때 
      // Every direction press sets the walking state 3 frames... the walking state 1 with frame 0
      // and stamps keyDel. An armed double-tap is dropped if this press comes more than 180 ms
      // after the armed release.
      MAIN.ENGINE.hero_State = 1;
      MAIN.ENGINE.heroImg_Frame = 0;
      if (delok) {
         if (System.currentTimeMillis() - keyDel > 180) {
            delok = false;
         }
      }
      keyDel = System.currentTimeMillis();
   }

   //----------------------------------------------------------------------
   //= GAME_RATE ==========================================================
   //----------------------------------------------------------------------
   private void key_gameRate(int key) {
      // The rating prompt has two choices; fire on choice 0 is ignored, and any other choice or
      // CLEAR returns to the main menu with cur[0] set to 5.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               if(MAIN.ENGINE.cur[0] != 0){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  MAIN.ENGINE.cur[0] = 5;
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 2);
            break;
            case EventQueue.CLEAR:
               MAIN.setMainState(MAINSTATE_MAINMENU);
               MAIN.ENGINE.cur[0] = 5;
            break;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_QUE ===========================================================
   //----------------------------------------------------------------------
   private void key_gameQue(int key) {
      // Same layout as the rating prompt, but it returns to the main menu with cur[0] set to 6.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               if(MAIN.ENGINE.cur[0] != 0){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  MAIN.ENGINE.cur[0] = 6;
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 2);
            break;
            case EventQueue.CLEAR:
               MAIN.setMainState(MAINSTATE_MAINMENU);
               MAIN.ENGINE.cur[0] = 6;
            break;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_HELP ==========================================================
   //----------------------------------------------------------------------
   private void key_gameHelp(int key, int type) {
      // cur[0] scrolls within the current help page, and s_State[0] selects one of twelve pages, 0
      // to 11.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               MAIN.ENGINE.cur[0]--;
               // Up at 0 is undone, so the scroll position never goes below 0.
               if(MAIN.ENGINE.cur[0] < 0) MAIN.ENGINE.cur[0]++;
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.ENGINE.s_State[0]--;
               // Left from page 0 wraps to page 11, and right from page 11 wraps to page 0;
               // set_help rebuilds the page after each change.
               if(MAIN.ENGINE.s_State[0] == -1) MAIN.ENGINE.s_State[0] = 11;
               MAIN.ENGINE.set_help();
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.ENGINE.s_State[0]++;
               if(MAIN.ENGINE.s_State[0] == 12) MAIN.ENGINE.s_State[0] = 0;
               MAIN.ENGINE.set_help();
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               MAIN.ENGINE.cur[0]++;
               // Down stops at tmp_frame[0] - 1. Example: with tmp_frame[0] of 5, cur[0] stays at
               // 4.
               if(MAIN.ENGINE.cur[0] >= MAIN.ENGINE.tmp_frame[0]) MAIN.ENGINE.cur[0]--;
            break;
            case EventQueue.CLEAR:
               // The cursor is set to 3, the help entry, on whichever menu is returned to.
               if(type == 0){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  MAIN.ENGINE.cur[0] = 3;
               }else{
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
                  MAIN.ENGINE.cur[0] = 3;
               }
            break;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_OPTION ========================================================
   //----------------------------------------------------------------------
   private void key_gameOption(int key, int type) {
      // Rows are 0 volume, 1 game speed, 2 vibration, 3 background music and, for type 0 only, 4
      // data backup.
      soundstop();
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
                  // Landing on row 2 gives a short vibration if vibration is on, and landing on
                  // row 3 previews the music if the volume is above 0 and music is on; row 0 calls
                  // the empty soundPlay.
                  cur_minus(0, type == 0 ? 5 : 4);
                  if(MAIN.ENGINE.cur[0] == 2 && MAIN.CTRL.isRunVibration){
                     MAIN.CTRL.playVibrator(10);
                  }else if(MAIN.ENGINE.cur[0] == 0 && MAIN.CTRL.getvolume() > 0){
                     soundPlay(false);
                  }else if(MAIN.ENGINE.cur[0] == 3 && MAIN.CTRL.getvolume() > 0 && MAIN.bgSoundCtrl){
                     MAIN.CTRL.soundPlay(true);
                  }
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(0, type == 0 ? 5 : 4);
               if(MAIN.ENGINE.cur[0] == 2 && MAIN.CTRL.isRunVibration){
                  MAIN.CTRL.playVibrator(10);
               }else if(MAIN.ENGINE.cur[0] == 0 && MAIN.CTRL.getvolume() > 0){
                  soundPlay(false);
               }else if(MAIN.ENGINE.cur[0] == 3 && MAIN.CTRL.getvolume() > 0 && MAIN.bgSoundCtrl){
                  MAIN.CTRL.soundPlay(true);
               }
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               switch(MAIN.ENGINE.cur[0]){
                  // Left and right act the same on the toggles but move volume and speed in
                  // opposite directions; soundVollumSetting runs right after setVolume to apply
                  // the new level.
                  case 0 :  MAIN.CTRL.setVolume(MAIN.CTRL.getvolume() - 1);
                            MAIN.CTRL.soundVollumSetting();
                            soundPlay(false);
                            break;
                  // Speed cycles through 0, 1 and 2: left from 0 gives 2, and right from 2 gives
                  // 0.
                  case 1 :  MAIN.gamespeed--;
                            if(MAIN.gamespeed == -1) MAIN.gamespeed = 2;
                               break;
                  // Vibrates only when switching on, as confirmation.
                  case 2 : if(MAIN.CTRL.isRunVibration){
                              MAIN.CTRL.isRunVibration = false;
                           }else{
                              MAIN.CTRL.isRunVibration = true;
                              MAIN.CTRL.playVibrator(10);
                           }
                           break; 
                  // bgSoundCtrl and CTRL.setBgmOn are flipped together so the stored flag and the
                  // player agree.
                  case 3 : if(MAIN.bgSoundCtrl){
                     MAIN.bgSoundCtrl = false;
                     MAIN.CTRL.setBgmOn(false);
                  }else{
                     MAIN.bgSoundCtrl = true;
                     MAIN.CTRL.setBgmOn(true);
                  }
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               switch(MAIN.ENGINE.cur[0]){
                  case 0 :  MAIN.CTRL.setVolume(MAIN.CTRL.getvolume() + 1);
                            MAIN.CTRL.soundVollumSetting();
                            soundPlay(false);
                            break;
                  case 1 :  MAIN.gamespeed++;
                            if(MAIN.gamespeed == 3) MAIN.gamespeed = 0;
                               break;
                  case 2 : if(MAIN.CTRL.isRunVibration){
                              MAIN.CTRL.isRunVibration = false;
                           }else{
                              MAIN.CTRL.isRunVibration = true;
                              MAIN.CTRL.playVibrator(10);
                           }
                           break; 
                  case 3 : if(MAIN.bgSoundCtrl){
                        MAIN.bgSoundCtrl = false;
                        MAIN.CTRL.setBgmOn(false);
                        }else{
                      MAIN.bgSoundCtrl = true;
                     MAIN.CTRL.setBgmOn(true);
                           }
               }
            break;
            // Only FIRE opens data backup, and only from the main-menu options with cur[0] at 4;
            // NUM5 is not accepted here.
            case EventQueue.FIRE:
               if(MAIN.ENGINE.cur[0] == 4 && type == 0){
                  MAIN.setMainState(MAINSTATE_DATABACKUP);
                  susState_set(0, (byte) 0);
               }
            break;
            case EventQueue.CLEAR:
               if(type == 0){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  MAIN.ENGINE.cur[0] = 2;
               }else{
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
                  MAIN.ENGINE.cur[0] = 2;
               }
               // Options are written to file only on this exit path, after the state change.
               MAIN.ENGINE.saveOptionFile();
            break;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_STATUS ========================================================
   //----------------------------------------------------------------------
   private void key_gameStatus(int key) {
      // The five tabs are arranged in a ring by left and right: 0 and 1, 1 and 2, 2 and 3, 3 and
      // 4, and 4 back to 0. Each tab switch unloads and reloads the tab images around the s_State
      // change.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {//영웅 정보
               heroInfo(key);
               break;
            }
            case 1: {//능력치, 전직정보
               abilityInfo(key);
               break;
            }
            case 2: {//인벤토리
               inven(key, MAIN.ENGINE.inven_X, MAIN.ENGINE.inven_PosX,
                     MAIN.ENGINE.inven_Y, MAIN.ENGINE.inven_PosY,
                     MAIN.ENGINE.inven_scroll, MAIN.ENGINE.inven_scrollBar);
               break;
            }
            case 3: {//기술
               skill(key, MAIN.ENGINE.H_job, MAIN.ENGINE.cur);
               break;
            }
            case 4: {//퀘스트
               quest(key);
               break;
            }
      }
   }

   //-------------------------------------
   private void heroInfo(int key) {
      // Moving left to tab 4 rebuilds the main and sub quest texts; moving right to tab 1 sets
      // text entry 4 at width 132.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 4);
               MAIN.PAINT.load_gameStatusStateImg();
               MAIN.ENGINE.set_questText(MAIN.ENGINE.quest_Num);
               MAIN.ENGINE.set_subquestText(MAIN.ENGINE.subquest_Num);
               susState_set(1, (byte) 0);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 1);
               MAIN.PAINT.load_gameStatusStateImg();
               setText(0, MAIN.ENGINE.tmp_str, 4, 132);
               susState_set(1, (byte) 0);
            break;
            case EventQueue.CLEAR:
            case EventQueue.SOFT1:
               // CLEAR or SOFT1 unloads the status images, reloads play images, zeroes threadDel,
               // resumes play without a state update and sets s_keyCtrl. The same exit appears on
               // each tab's top level.
               MAIN.PAINT.unload_gameStatusImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void abilityInfo(int key) {
      // Sub-state 0 browses the tab; 1 spends points; 2 shows a stat description; 3 asks a two-way
      // question.
      switch (MAIN.ENGINE.s_State[1]) {
            case 0: {
               abilityShow(key);
               break;
            }
            case 1: {
               abilityCtrl(key, MAIN.ENGINE.cur[0]);
               break;
            }
            case 2: {
               statusAbilityInfo(key);
               break;
            }
            case 3: {
               abilityQuestion(key);
               break;
            }
      }
   }

   //-------------------------------------
   private void abilityShow(int key) {
      // Left returns to tab 0 without resetting s_State[1], which is already 0 here.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 0);
               MAIN.PAINT.load_gameStatusStateImg();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Spending starts only when points remain, on row 0; set_statusAbility runs after
               // the guide text is set.
               if (MAIN.ENGINE.H_statusPoint > 0) {
                  susState_set(1, (byte) 1);
                  cur_set(0, 0);
                  setText(0, MAIN.ENGINE.sTmp_str, 9, 132);
                  MAIN.ENGINE.set_statusAbility();
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 2);
               susState_set(1, (byte) 0);
               MAIN.PAINT.load_gameStatusStateImg();
            break;
            case EventQueue.CLEAR:
            case EventQueue.SOFT1:
               MAIN.PAINT.unload_gameStatusImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void abilityCtrl(int key, byte cur) {
      // Every stat change is followed by set_heroAtkDef so the displayed attack and defence follow
      // the stats.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               cur_minus(0, 5);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               //-------------------------------------
               set_Ability_left(cur, MAIN.ENGINE.tmp_frame);
               MAIN.ENGINE.set_heroAtkDef();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               susState_set(1, (byte) 3);
               setText(0, MAIN.ENGINE.tmp_str, 1, 132);
               cur_set(2, 0);
               MAIN.ENGINE.set_heroAtkDef();
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               //-------------------------------------
               set_Ability_right(cur);
               MAIN.ENGINE.set_heroAtkDef();
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(0, 5);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 0);
               setText(0, MAIN.ENGINE.tmp_str, 4, 132);
               // CLEAR undoes the changes through reSet_statusAbility before recomputing attack
               // and defence, then returns to browsing.
               MAIN.ENGINE.reSet_statusAbility();
               MAIN.ENGINE.set_heroAtkDef();
            break;
            case EventQueue.KEY_STAR:
               susState_set(1, (byte) 2);
               // The row is kept in cur[1] because statusAbilityInfo resets it to 0 when the
               // description closes.
               MAIN.ENGINE.cur[1] = cur;
               setText(0, MAIN.ENGINE.sTmp_str, cur + 10, 99);
            break;
      }
   }

   //-------------------------------------
   private void statusAbilityInfo(int key) {  //능력치 설명 창에서
      // Any key closes the description and returns to spending.
      susState_set(1, (byte) 1);
      setText(0, MAIN.ENGINE.sTmp_str, 9, 132);
      MAIN.ENGINE.cur[1] = 0;
   }

   //-------------------------------------
   private void abilityQuestion(int key) {  //상태창_속성 설명 제어
      // cur[2] is the two-way choice set to 0 on entry. Both left and right step it with
      // cur_minus, which for two values is a toggle.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(2, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Choice 0 finishes spending and returns to browsing; the other choice resumes
               // spending.
               if (MAIN.ENGINE.cur[2] == 0) {
                  susState_set(1, (byte) 0);
                  setText(0, MAIN.ENGINE.tmp_str, 4, 132);
               }else{
                  susState_set(1, (byte) 1);
                  setText(0, MAIN.ENGINE.sTmp_str, 9, 132);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_minus(2, 2);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 1);
               setText(0, MAIN.ENGINE.sTmp_str, 9, 132);
            break;
      }
   }

   //-------------------------------------
   private void inven(int key, byte x, byte pX, byte y, byte pY, byte scroll, byte bar) {
      // The grid cursor fields are read as bytes at dispatch and passed down. The movement helpers
      // compute new values and write them back through set_InvenData.
      switch (MAIN.ENGINE.s_State[1]) {
            case 0: {
               invenShow(key);
               Log.d("TCA", "INVEN_SHOW");
               break;
            }
            case 1: {
               invenCtrl(key, x, pX, y, pY, scroll, bar);
               Log.d("TCA", "INVEN_CTRL");

               break;
            }
            case 2: {
               invenExplain(key);
               Log.d("TCA", "INVEN_EXPLAIN");
               break;
            }
            case 3: {
               invenSetSlot(key);
               Log.d("TCA", "INVEN_SETSLOT");
               break;
            }
            case 4: {
               invenDelItem(key);
               Log.d("TCA", "INVEN_DELITEM");
               break;
            }
            case 5: {
               invenUpGradeCtrl(key, x, pX, y, pY, scroll, bar);
               Log.d("TCA", "INVEN_UPGRADECTRL");
               break;
            }
      }
   }

   //-------------------------------------
   private void invenShow(int key) {
      // Left goes to tab 1, right to tab 3 (skill names are rebuilt), and fire enters grid control
      // after set_invenPos.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 1);
               setText(0, MAIN.ENGINE.tmp_str, 4, 132);
               MAIN.PAINT.load_gameStatusStateImg();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               MAIN.ENGINE.set_invenPos();
               susState_set(1, (byte) 1);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 3);
               susState_set(1, (byte) 0);
               MAIN.PAINT.load_gameStatusStateImg();
               MAIN.ENGINE.set_skillNameText();
            break;
            case EventQueue.CLEAR:
            case EventQueue.SOFT1:
               MAIN.PAINT.unload_gameStatusImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void invenCtrl(int key, byte x, byte pX, byte y, byte pY, byte scroll, byte bar) {
      // The grid is four columns wide (right bound 4) over the player inventory.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               invenCtrl_Up(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               invenCtrl_Left(0, x, pX, y, pY, scroll, bar);

            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // The index is inven_X + inven_Y * 4. For example, column 2, row 3 is entry 14.
               // Empty entries (itemNum 0) cannot be opened.
               int tempCur = tmpInvenCur(0);
               if (MAIN.ENGINE.INVEN[tempCur].itemNum != 0) {
                  susState_set(1, (byte) 2);
                  MAIN.ENGINE.set_itemExplainText(tempCur, MAIN.ENGINE.INVEN);
                  MAIN.ENGINE.set_explainState();
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               invenCtrl_Right(0, x, pX, y, pY, scroll, bar, 4);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               invenCtrl_Down(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 0);
            break;
      }
   }

   //-------------------------------------
   private void invenExplain(int key) {
      // Left and right move between the options of the item menu, fire applies the highlighted
      // option, and CLEAR returns to grid control.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               invenExplain_Left(MAIN.ENGINE.cur[0]);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               nvenExplain_Fire(MAIN.ENGINE.INVEN);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               invenExplain_Right(MAIN.ENGINE.cur[0]);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 1);
            break;
      }
   }

   //-------------------------------------
   private void invenExplain_Left(int cur) {
      // Which options exist depends on MAIN.ENGINE.tmp_num. For 0, the cursor toggles between 0
      // and 4. For 3, left goes 2 to 4, 4 to 3, and anything else to 2. For 4, it toggles between
      // 2 and 4. Other values leave the cursor where it is.
      tmpInvenCur(0);
      switch (MAIN.ENGINE.tmp_num) {
            case 0:
               if (cur == 0) {
                  cur_set(0, 4);
               } else {
                  cur_set(0, 0);
               }
            break;
            case 3:
               if (cur == 2) {
                  cur_set(0, 4);
               } else if (cur == 4) {
                  cur_set(0, 3);
               } else {
                  cur_set(0, 2);
               }
            break;
            case 4:
               if (cur == 2) {
                  cur_set(0, 4);
               } else {
                  cur_set(0, 2);
               }
            break;
      }
   }

   //-------------------------------------
   private void invenExplain_Right(int cur) {
      tmpInvenCur(0);
      // Mirrors invenExplain_Left; for tmp_num 3 right goes 2 to 3, 3 to 4, and anything else to
      // 2.
      switch (MAIN.ENGINE.tmp_num) {
            case 0:
               if (cur == 0) {
                  cur_set(0, 4);
               } else {
                  cur_set(0, 0);
               }
            break;
            case 3:
               if (cur == 2) {
                  cur_set(0, 3);
               } else if (cur == 3) {
                  cur_set(0, 4);
               } else {
                  cur_set(0, 2);
               }
            break;
            case 4:
               if (cur == 2) {
                  cur_set(0, 4);
               } else {
                  cur_set(0, 2);
               }
            break;
      }
   }

   //-------------------------------------
   private void nvenExplain_Fire(G_Item[] inven) {
      // cur[0] selects the option: 0 equip, 1 unequip, 2 use or upgrade, 3 assign to an item key,
      // 4 discard.
      int i, itemCur = tmpInvenCur(0);
      switch (MAIN.ENGINE.cur[0]) {
            case 0: {//착용
               // Each of the first 28 entries that is worn and has the same itemType has its
               // options cancelled and its wear flag cleared, before the chosen item is applied.
               // An item that was already worn is cancelled here and applied again below.
               for (i = 0; i < 28; i++) {
                  if (inven[i].wear_equipment == 1
                       && inven[i].itemType == inven[itemCur].itemType) {
                     MAIN.ENGINE.item_optionCancel(i);
                     inven[i].wear_equipment = 0;
                  }
               }
               // After the change, HP/MP limits, worn equipment and attack/defence are recomputed
               // in that order.
               MAIN.ENGINE.item_optionApply(itemCur);
               inven[itemCur].wear_equipment = 1;
               MAIN.ENGINE.reSet_heroHpMp();
               MAIN.ENGINE.hroe_wearEquipment();
               MAIN.ENGINE.set_heroAtkDef();
               susState_set(1, (byte) 1);
            break;
            }
            case 1: {//탈착
               inven[itemCur].wear_equipment = 0;
               MAIN.ENGINE.item_optionCancel(itemCur);
               MAIN.ENGINE.reSet_heroHpMp();
               MAIN.ENGINE.hroe_wearEquipment();
               MAIN.ENGINE.set_heroAtkDef();
               susState_set(1, (byte) 1);
            break;
            }
            case 2: {//사용,업그레이드
               // itemType 9 enters upgrade selection. itemNum 120 picks upgrade type 0 and 121
               // picks type 1; any other number leaves upGradeItemType as it was. The grid
               // position is reset with set_invenPos.
               if (inven[itemCur].itemType == 9) {
                  switch(inven[itemCur].itemNum){
                     case 120 : MAIN.ENGINE.upGradeItemType = 0; break;
                     case 121 : MAIN.ENGINE.upGradeItemType = 1; break;
                  }
                  susState_set(1, (byte) 5);
                  MAIN.ENGINE.set_invenPos();

               }else{
                  // Other items are used at once and HP/MP limits are recomputed.
                  MAIN.ENGINE.useItem(itemCur);
                  MAIN.ENGINE.reSet_heroHpMp();
                  susState_set(1, (byte) 1);
               }
            break;
            }
            case 3: {//슬롯등록
               // Opens the choice of item key with cur[2] at 0.
               susState_set(1, (byte) 3);
               setText(1, MAIN.ENGINE.tmp_str, 2, 112);
               cur_set(2, 0);
            break;
            }
            case 4: {//버리기
               susState_set(1, (byte) 4);
               cur_set(2, 0);
            break;
            }
      }
   }

   //------------------------------------- 인벤토리  슬롯 등록 또는 취소
   public void invenSetSlot(int key) {
      // cur[2] picks item slot 0, 1 or 2, matching the NUM1, NUM7 and STAR keys in play.
      int itemCur;
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(2, 3);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               itemCur = tmpInvenCur(0);
               // The slot stores the inventory index, not the item number, so the slot follows
               // whatever item later sits at that index.
               MAIN.ENGINE.slot[MAIN.ENGINE.cur[2]] = itemCur;
               MAIN.PAINT.load_slotImg();
               susState_set(1, (byte) 1);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(2, 3);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 2);
               itemCur = tmpInvenCur(0);
               MAIN.ENGINE.set_itemExplainText(itemCur, MAIN.ENGINE.INVEN);
            break;
      }
   }

   //------------------------------------- 인벤토리 아이템 버리기
   public void invenDelItem(int key) {
      // cur[2] 0 confirms discarding; the other choice or CLEAR returns to the item menu with its
      // text rebuilt.
      int itemCur, i;
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(2, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               itemCur = tmpInvenCur(0);
               if (MAIN.ENGINE.cur[2] == 0) {
                  // The item number is read while the entry still holds it, before createItem is
                  // called on that index with zero arguments.
                  MAIN.ENGINE.delItemCheck(MAIN.ENGINE.INVEN[itemCur].itemNum);
                  MAIN.ENGINE.createItem(itemCur, 0, 0, 0, 0, 0);
                  // Item slots 0 to 2 that pointed at this index are set to -1, the empty marker
                  // tested in key_isPlay.
                  for (i = 0; i < 3; i++) {
                     if (MAIN.ENGINE.slot[i] == itemCur) {
                        MAIN.ENGINE.slot[i] = -1;
                     }
                  }
                  // item_sort runs after the slots are cleared, and the screen returns to grid
                  // control.
                  MAIN.ENGINE.item_sort(itemCur);
                  susState_set(1, (byte) 1);
               } else {
                  susState_set(1, (byte) 2);
                  MAIN.ENGINE.set_itemExplainText(itemCur, MAIN.ENGINE.INVEN);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(2, 2);
            break;
            case EventQueue.CLEAR:
               itemCur = tmpInvenCur(0);
               susState_set(1, (byte) 2);
               MAIN.ENGINE.set_itemExplainText(itemCur, MAIN.ENGINE.INVEN);
            break;
      }
   }

   //------------------------------------- 업그레이드
   private void invenUpGradeCtrl(int key, byte x, byte pX, byte y, byte pY, byte scroll, byte bar) {
      // Moves over the same four-column grid as invenCtrl while an upgrade item is pending.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               invenCtrl_Up(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               invenCtrl_Left(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               int itemCur = tmpInvenCur(0);
               if (MAIN.ENGINE.INVEN[itemCur].itemNum != 0) {
                  MAIN.ENGINE.item_upGrade(itemCur);
                  // The message shown is messageState + 60; for example, messageState 7 shows
                  // message 67.
                  MAIN.ENGINE.set_message(MAIN.ENGINE.messageState + 60);
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               invenCtrl_Right(0, x, pX, y, pY, scroll, bar, 4);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               invenCtrl_Down(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.CLEAR:
               MAIN.ENGINE.set_invenPos();
               susState_set(1, (byte) 1);
            break;
      }
   }

   //-------------------------------------
   private void skill(int key, int job, byte[] cur) {
      // Sub-state 0 browses the skill tab, 1 picks a skill row, and 2 picks the key to bind it to.
      switch (MAIN.ENGINE.s_State[1]) {
            case 0: {
               skillShow(key, job, cur);
               break;
            }
            case 1: {
               selSkill(key, job, cur);
               break;
            }
            case 2: {
               selSkillSlot(key, job, cur);
               break;
            }
      }
   }

   //-------------------------------------
   private void skillShow(int key, int job, byte[] cur) {
      // Left goes to tab 2, right to tab 4 (quest texts rebuilt), and fire starts row selection at
      // row 0.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 2);
               MAIN.PAINT.load_gameStatusStateImg();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               susState_set(1, (byte) 1);
               cur_set(0, 0);
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 4);
               MAIN.PAINT.load_gameStatusStateImg();
               MAIN.ENGINE.set_questText(MAIN.ENGINE.quest_Num);
               MAIN.ENGINE.set_subquestText(MAIN.ENGINE.subquest_Num);
               susState_set(1, (byte) 0);
            break;
            case EventQueue.CLEAR:
            case EventQueue.SOFT1:
               MAIN.PAINT.unload_gameStatusImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               // Unlike the other tabs, this exit uses setMainState rather than
               // setMainStateWithoutUpdate.
               MAIN.setMainState(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void selSkill(int key, int job, byte[] cur) {//기술 선택
      Log.i("TCA", "selSkill");
      Log.i("TCA", MAIN.ENGINE.tmp_str);
      // cur[0] ranges over six rows. Row 0 is the guard entry and shows no skill text.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               cur_minus(0, 6);
               if (cur[0] > 0) {
                  // Rows 1 to 5 show text entry job * 5 + 20 + row - 1. For example, job 1 at row
                  // 2 shows entry 26.
                  setText(1, MAIN.ENGINE.tmp_str, job * 5 + 20 + cur[0] - 1, 98);
               }
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A row needs H_Level of at least row * 8: row 0 is always allowed, and row 3 needs
               // level 24.
               if (MAIN.ENGINE.H_Level >= MAIN.ENGINE.cur[0] * 8) {
                  susState_set(1, (byte) 2);
                  setText(1, MAIN.ENGINE.tmp_str, 2, 112);
                  cur_set(1, 0);
               }
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(0, 6);
               if (cur[0] > 0) {
                  setText(1, MAIN.ENGINE.tmp_str, job * 5 + 20 + cur[0] - 1, 98);
               }
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 0);
            break;
      }
   }

   //-------------------------------------
   private void selSkillSlot(int key, int job, byte[] cur) {//슬롯에 등록하기
      // cur[1] picks one of three keys and maps to skill slots 3 to 5 (NUM3, NUM9, POUND).
      Log.d("TCA", "selSkillSlot : " + key + ", " + job + ", " + cur[0] + ", " + cur[1]);
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(1, 3);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               if (cur[0] > 0) {
                  Log.d("TCA", "MAIN.ENGINE.slot[" + String.valueOf(cur[1] + 3)
                               + "] = " + cur[0] + " -1 + (job*5)");
                  // The stored skill number is row - 1 + job * 5. For example, job 2 at row 1
                  // stores 10.
                  MAIN.ENGINE.slot[cur[1] + 3] = (cur[0] - 1 + job * 5);
                  susState_set(1, (byte) 1);
                  setText(1, MAIN.ENGINE.tmp_str, job * 5 + 20 + cur[0] - 1, 98);
               } else {
                  Log.d("TCA","MAIN.ENGINE.slot[" + String.valueOf(cur[1] + 3)
                               + "] = 15");
                  susState_set(1, (byte) 1);
                  // Row 0 stores 15, the value key_isPlay treats as the guard entry.
                  MAIN.ENGINE.slot[cur[1] + 3] = 15;
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(1, 3);
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 1);
               if (cur[0] > 0) {
                  setText(1, MAIN.ENGINE.tmp_str, job * 5 + 20 + cur[0] - 1, 98);
               }
            break;
      }
   }

   //-------------------------------------
   private void quest(int key) {
      // Sub-state 0 browses the quest tab, 1 chooses between the main and sub quest, and 2 shows
      // the chosen quest's conditions.
      switch (MAIN.ENGINE.s_State[1]) {
            case 0: {
               questShow(key);
               break;
            }
            case 1: {
               questselInfo(key);
               break;
            }
            case 2: {
                  questIng(key);
                  break;
            }
      }
   }

   //-------------------------------------
   private void questShow(int key) {
      // Left goes to tab 3 (skill names rebuilt), and right goes to tab 0.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 3);
               MAIN.PAINT.load_gameStatusStateImg();
               MAIN.ENGINE.set_skillNameText();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A quest counts as open when its number is nonzero and its state is neither 2 nor
               // 3.
               if (MAIN.ENGINE.subquest_Num != 0
                     && MAIN.ENGINE.subquestState != 2
                     && MAIN.ENGINE.subquestState != 3) {
                  susState_set(1, (byte) 1);
                  cur_set(0, 1);
               }
               // This check runs second, so when both quests are open the cursor ends on the main
               // quest (0).
               if (MAIN.ENGINE.quest_Num != 0
                     && MAIN.ENGINE.questState != 2
                     && MAIN.ENGINE.questState != 3) {
                  susState_set(1, (byte) 1);
                  cur_set(0, 0);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               MAIN.PAINT.unload_gameStatusStateImg();
               susState_set(0, (byte) 0);
               MAIN.PAINT.load_gameStatusStateImg();
            break;
            case EventQueue.CLEAR:
            case EventQueue.SOFT1:
               MAIN.PAINT.unload_gameStatusImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void questselInfo(int key) {
      // Up and down both toggle the cursor, but only onto a quest that is open; otherwise the
      // cursor stays.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.KEY_NUM8:
            case EventQueue.UP:
            case EventQueue.DOWN:
               // Cursor 0 is the main quest and 1 is the sub quest.
               if (MAIN.ENGINE.cur[0] == 0) {
                  if (MAIN.ENGINE.subquest_Num != 0
                        && MAIN.ENGINE.subquestState != 2
                        && MAIN.ENGINE.subquestState != 3) {
                     cur_set(0, 1);
                  }
               } else {
                  if (MAIN.ENGINE.quest_Num != 0
                        && MAIN.ENGINE.questState != 2
                        && MAIN.ENGINE.questState != 3) {
                     cur_set(0, 0);
                  }
               }
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Cursor 0 builds the main quest conditions and cursor 1 the sub quest conditions,
               // before sub-state 2 shows them.
               susState_set(1, (byte) 2);
               if (MAIN.ENGINE.cur[0] == 0) {
                  MAIN.ENGINE.set_qCondition();
               }else{
                  MAIN.ENGINE.set_sqCondition();
               }
            break;
            case EventQueue.CLEAR:
               susState_set(1, (byte) 0);
            break;
      }
   }

   //-------------------------------------
   private void questIng(int key) {
      // Only CLEAR leaves the condition view.
      switch (getGameAction(key)) {
          case EventQueue.CLEAR:
            susState_set(1, (byte) 1);
         break;
      }
   }
   //----------------------------------------------------------------------
   //= STORE ==============================================================
   //----------------------------------------------------------------------
   private void key_stroe(int key) {
      // Choice 0 trades (or mixes for npc 4), and choice 1 talks.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // npcNum is the value chosen in isPlay_Fire, so npc 4 always mixes instead of
               // trading.
               if (MAIN.ENGINE.cur[0] == 0) {
                  if (MAIN.ENGINE.npcNum != 4) { //입출
                     MAIN.setMainState(MAINSTATE_TRADE);
                  } else { //조합
                     MAIN.setMainState(MAINSTATE_MIX);
                  }
               } else { //대화
                  MAIN.setMainState(MAINSTATE_TALK);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 2);
            break;
            case EventQueue.CLEAR:
               Log.d("TCAST", "GamePaint.key_stroe : Img[i] = null");
               // CLEAR empties the first 20 image slots before reloading play images; s_keyCtrl is
               // set on return to play.
               for (int i = 0; i < 20; i++) {
                  MAIN.PAINT.Img[i] = null;
               }
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //----------------------------------------------------------------------
   //= TRADE ==============================================================
   //----------------------------------------------------------------------
   private void key_trdae(int key) {
      // Sub-state 0 chooses buy or sell, 1 is the shop grid, 2 is the inventory grid, 3 sets the
      // buy count, 4 confirms a sale, and 5 sets the sell count.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               selTrade(key);
               break;
            }
            case 1: {
               buyCtrl(key, MAIN.ENGINE.sInven_X, MAIN.ENGINE.sInven_PosX,
                       MAIN.ENGINE.sInven_Y, MAIN.ENGINE.sInven_PosY,
                       MAIN.ENGINE.sell_scroll, MAIN.ENGINE.sell_scrollBar);
               break;
            }
            case 2: {
               sellCtrl(key, MAIN.ENGINE.inven_X, MAIN.ENGINE.inven_PosX,
                        MAIN.ENGINE.inven_Y, MAIN.ENGINE.inven_PosY,
                        MAIN.ENGINE.inven_scroll, MAIN.ENGINE.inven_scrollBar);
               break;
            }
            case 3: {
               exBuyItem(key);
               break;
            }
            case 4: {
               exSellItem(key);
               break;
            }
            case 5: {
               SellItem(key);
               break;
            }
      }
   }

   //-------------------------------------
   private void selTrade(int key) {
      // Choice 0 prepares the shop grid position and choice 1 the inventory grid position, before
      // the grid opens.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               if (MAIN.ENGINE.cur[0] == 0) {
                  MAIN.ENGINE.set_sInvenPos();
                  susState_set(0, (byte) 1);
               } else {
                  MAIN.ENGINE.set_invenPos();
                  susState_set(0, (byte) 2);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 2);
            break;
            case EventQueue.CLEAR:
               MAIN.PAINT.unload_tradeImg();
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }

   //-------------------------------------
   private void buyCtrl(int key, byte x, byte pX, byte y, byte pY, byte scroll, byte bar) {
      // The shop grid is three columns wide: the index is sInven_X + sInven_Y * 3, and the right
      // bound is 3.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               invenCtrl_Up(1, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               invenCtrl_Left(1, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Only non-empty shop entries open the count screen, after the description, text
               // entry 13 and buyItemCount are prepared.
               int itemCur = tmpInvenCur(1);
               if (MAIN.ENGINE.SITEM[itemCur].itemNum != 0) {
                  MAIN.ENGINE.set_itemExplainText(itemCur, MAIN.ENGINE.SITEM);
                  setText(1, MAIN.ENGINE.tmp_str, 13, 122);
                  MAIN.ENGINE.buyItemCount(itemCur);
                  susState_set(0, (byte) 3);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               // Right stops at column 2, since both the cursor and its view position are compared
               // with 3.
               invenCtrl_Right(1, x, pX, y, pY, scroll, bar, 3);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               invenCtrl_Down(1, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.CLEAR:
               MAIN.ENGINE.set_sInvenPos();
               susState_set(0, (byte) 0);
            break;
      }
   }

   //-------------------------------------
   private void sellCtrl(int key, byte x, byte pX, byte y, byte pY, byte scroll, byte bar) {
      // Selling uses the player inventory grid, four columns wide, like invenCtrl.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               invenCtrl_Up(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               invenCtrl_Left(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               int itemCur = tmpInvenCur(0);
               if (MAIN.ENGINE.INVEN[itemCur].itemNum != 0) {
                  MAIN.ENGINE.set_itemExplainText(itemCur, MAIN.ENGINE.INVEN);
                  susState_set(0, (byte) 4);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               // Right stops at column 3 of the four-column inventory grid.
               invenCtrl_Right(0, x, pX, y, pY, scroll, bar, 4);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               invenCtrl_Down(0, x, pX, y, pY, scroll, bar);
            break;
            case EventQueue.CLEAR:
               MAIN.ENGINE.set_invenPos();
               susState_set(0, (byte) 0);
            break;
      }
   }

   //-------------------------------------
   private void exBuyItem(int key) {
      // tmp_num is the upper bound on how many can be bought. sCount cycles from 1 to tmp_num, and
      // only for itemType 7 or higher.
      int itemCur = tmpInvenCur(1);
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               // Example: with tmp_num 5, left from 1 gives 0, which wraps to 5, and right from 5
               // gives 6, which wraps to 1.
               if (MAIN.ENGINE.SITEM[itemCur].itemType >= 7 && MAIN.ENGINE.tmp_num != 0) {
                  MAIN.ENGINE.sCount--;
                  if (MAIN.ENGINE.sCount == 0)
                     MAIN.ENGINE.sCount = (byte)MAIN.ENGINE.tmp_num;
               }
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A bound of 0 shows message 67 (messageState 7). A failed buyItem shows
               // messageState + 60, and a success returns to the shop grid.
               if (MAIN.ENGINE.tmp_num == 0) {
                  MAIN.ENGINE.messageState = 7;
                  MAIN.ENGINE.set_message(MAIN.ENGINE.messageState + 60);
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               } else if (!MAIN.ENGINE.buyItem()) {
                  MAIN.ENGINE.set_message(MAIN.ENGINE.messageState + 60);
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               } else {
                  susState_set(0, (byte) 1);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               if (MAIN.ENGINE.SITEM[itemCur].itemType >= 7 && MAIN.ENGINE.tmp_num != 0) {
                  MAIN.ENGINE.sCount++;
                  if (MAIN.ENGINE.sCount == MAIN.ENGINE.tmp_num + 1)
                     MAIN.ENGINE.sCount = 1;
               }
            break;
            case EventQueue.CLEAR:
               susState_set(0, (byte) 1);
            break;
      }
   }

   //-------------------------------------
   private void exSellItem(int key) {
      // Fire starts the sell count at 1 with text entry 14, and CLEAR returns to the inventory
      // grid.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               MAIN.ENGINE.sCount = 1;
               setText(1, MAIN.ENGINE.tmp_str, 14, 122);
               susState_set(0, (byte) 5);
            break;
            case EventQueue.CLEAR:
               susState_set(0, (byte) 2);
            break;
      }
   }

   //-------------------------------------
   private void SellItem(int key) {
      // The count bound is the item's option[1]; sCount cycles from 1 to that value, only for
      // itemType 7 or higher.
      int itemCur = tmpInvenCur(0);
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               if (MAIN.ENGINE.INVEN[itemCur].itemType >= 7) {
                  MAIN.ENGINE.sCount--;
                  if (MAIN.ENGINE.sCount == 0)
                     MAIN.ENGINE.sCount = (byte)MAIN.ENGINE.INVEN[itemCur].option[1];
               }
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A worn item cannot be sold and shows messageState 6 (message 66). Otherwise
               // sellItem runs and the inventory grid returns.
               if (MAIN.ENGINE.INVEN[itemCur].wear_equipment == 1) {
                  MAIN.ENGINE.messageState = 6;
                  MAIN.ENGINE.set_message(MAIN.ENGINE.messageState + 60);
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               } else {
                  MAIN.ENGINE.sellItem();
                  susState_set(0, (byte) 2);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               if (MAIN.ENGINE.INVEN[itemCur].itemType >= 7) {
                  MAIN.ENGINE.sCount++;
                  if (MAIN.ENGINE.sCount == MAIN.ENGINE.INVEN[itemCur].option[1] + 1)
                     MAIN.ENGINE.sCount = 1;
               }
            break;
            case EventQueue.CLEAR:
               susState_set(0, (byte) 4);
            break;
      }
   }

   //----------------------------------------------------------------------
   //= MIX ================================================================
   //----------------------------------------------------------------------
   private void key_mix(int key) {
      // Sub-state 0 lists five recipes, and 1 shows the chosen recipe before mixing.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               selMix(key);
               break;
            }
            case 1: {
               explainMix(key);
               break;
            }
      }
   }

   //-------------------------------------
   private void selMix(int key) {
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               cur_minus(0, 5);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // The list row is used directly as the index into SITEM, unlike the grid screens.
               MAIN.ENGINE.buyItemCount(MAIN.ENGINE.cur[0]);
               MAIN.ENGINE.set_itemExplainText(MAIN.ENGINE.cur[0],
                                               MAIN.ENGINE.SITEM);
               MAIN.PAINT.load_mixListImage();
               MAIN.ENGINE.s_State[0] = 1;
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(0, 5);
            break;
            case EventQueue.CLEAR:
               // Returns to play without setting s_keyCtrl and without reloading play images here.
               MAIN.PAINT.unload_mixImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
            break;
      }
   }

   //-------------------------------------
   private void explainMix(int key) {
      // Fire mixes and CLEAR returns to the list.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A tmp_num of 0 shows message 67 with messageState 11, and no mix is attempted.
               if (MAIN.ENGINE.tmp_num == 0) {
                  MAIN.ENGINE.messageState = 11;
                  MAIN.ENGINE.set_message(67);
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               } else {
                  // itemMix sets messageState. Values 8, 9 and 10 choose messages 65, 68 and 69;
                  // other values leave the message untouched before it is shown.
                  MAIN.ENGINE.itemMix();
                  if (MAIN.ENGINE.messageState == 8) {
                     MAIN.ENGINE.set_message(65);
                  } else if (MAIN.ENGINE.messageState == 9) {
                     MAIN.ENGINE.set_message(68);
                  } else if (MAIN.ENGINE.messageState == 10) {
                     MAIN.ENGINE.set_message(69);
                  }
                  MAIN.PAINT.load_messageImg();
                  MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
               }
            break;
            case EventQueue.CLEAR:
               MAIN.ENGINE.s_State[0] = 0;
            break;
      }
   }

   //----------------------------------------------------------------------
   //= TALK ===============================================================
   //----------------------------------------------------------------------
   private void key_talk(int key) {
      // Only fire advances the conversation.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // A press is acted on only while checkshow is false, and it is set true
               // immediately. This class never clears it, so the next advance waits for code
               // elsewhere to reset it.
               if (!MAIN.ENGINE.checkshow) {
                  MAIN.ENGINE.checkshow = true;
                  if (MAIN.ENGINE.talkkind == 0) { //메인퀘스트
                     // changeNpc true means the current text is done. talkNum then advances, and
                     // reaching talkSinNum ends the talk; otherwise the next text loads with
                     // talkCh toggled between 0 and 1.
                     if (MAIN.ENGINE.changeNpc) {
                        MAIN.ENGINE.talkNum++;
                        if (MAIN.ENGINE.talkNum == MAIN.ENGINE.talkSinNum) { //끝   
                           // A completed quest clears the first 20 image slots, resets talk, picks
                           // the next quest npc and shows message 65 or 70 depending on
                           // messageState 12 or 13.
                           if (MAIN.ENGINE.questComplet) { //퀘완료
                              MAIN.ENGINE.questComplet();
                              Log.d("TCAST",
                                    "GamePaint.key_talk1 : Img[i] = null");
                              for (int i = 0; i < 20; i++) {
                                 MAIN.PAINT.Img[i] = null;
                              }
                              MAIN.ENGINE.reSet_talk();
                              MAIN.ENGINE.set_questNpc();
                              if (MAIN.ENGINE.messageState == 12) {
                                 MAIN.ENGINE.set_message(65);
                              } else if (MAIN.ENGINE.messageState == 13) {
                                 MAIN.ENGINE.set_message(70);
                              }
                              MAIN.PAINT.load_messageImg();
                              MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
                              // Each break inside this branch leaves the switch, skipping the
                              // remaining end-of-talk steps.
                              break;
                           }
                           // questPlus means the talk starts the next main quest.
                           if (MAIN.ENGINE.questPlus) { //퀘시작
                              // Quest 12 first checks q_chkIv; if it fails, questState becomes 3,
                              // message 65 shows and the quest is not advanced.
                              if (MAIN.ENGINE.quest_Num == 12) {
                                 if(!MAIN.ENGINE.q_chkIv()){
                                    MAIN.ENGINE.questState = 3;
                                    MAIN.ENGINE.set_message(65);
                                    MAIN.PAINT.load_messageImg();
                                    MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
                                    break;
                                 }
                              }
 							// quest_Num is advanced, the three questRest counters are zeroed and
 							// questState is reset before set_quesrRest and set_questText, which is
 							// passed the new number.
 							MAIN.ENGINE.quest_Num++;
                              for (int i = 0; i < 3; i++) {
                                 MAIN.ENGINE.questRest[i] = 0;
                              }
                              MAIN.ENGINE.questState = 0;
                              MAIN.ENGINE.questPlus = false;
                              MAIN.ENGINE.set_quesrRest();
                              Log.d("TCAST",
                                    "GamePaint.key_talk2 : Img[i] = null");
                              for (int i = 0; i < 20; i++) { //이미지 전부 제거
                                 MAIN.PAINT.Img[i] = null;
                              }
                              MAIN.ENGINE.reSet_talk(); //talk관련 변수 초기화
                              MAIN.ENGINE.set_questNpc();
                              MAIN.ENGINE.set_questText(MAIN.ENGINE.quest_Num);
                              MAIN.ENGINE.set_subquestText(MAIN.ENGINE.subquest_Num);
                              // s_State[0] is set to 4 before and after setMainState, so the quest
                              // tab remains selected whatever that call does to it.
                              MAIN.ENGINE.s_State[0] = 4;
                              MAIN.setMainState(MAINSTATE_GAMESTATUS);
                              MAIN.ENGINE.s_State[0] = 4;
                              soundstop();
                              break;
                           }

                           Log.d("TCAST", "GamePaint.key_talk3 : Img[i] = null");
                           MAIN.ENGINE.reSet_talk();
                           MAIN.ENGINE.set_questNpc();
                           // Outside maps 0, 38 and 31, on maps 23, 37 and 29, a first monster in
                           // state 9 is moved to state 7 once the talk ends.
                           if(MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && MAIN.ENGINE.mapNum != 31){
                              if(MAIN.ENGINE.MONSTER[0].mon_State == 9){
                                 if(MAIN.ENGINE.mapNum == 23 || MAIN.ENGINE.mapNum == 37 || MAIN.ENGINE.mapNum == 29){
                                    MAIN.ENGINE.MONSTER[0].mon_State = 7;
                                 }
                              }
                           }
                           
                           // On map 0 during quest 15 in state 0, a failed q_chkIv shows message
                           // 65 and stops. Otherwise item 168 is added, questRest[0] becomes 1 and
                           // questShow becomes 10.
                           if(MAIN.ENGINE.mapNum == 0 && MAIN.ENGINE.quest_Num == 15 && MAIN.ENGINE.questState == 0){
                              if(!MAIN.ENGINE.q_chkIv()){
                                 MAIN.ENGINE.set_message(65);
                                 MAIN.PAINT.load_messageImg();
                                 MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
                                 break;
                              }else{
                               MAIN.ENGINE.plusItem(168,1,0);
                                 MAIN.ENGINE.questRest[0] = 1;
                                 MAIN.ENGINE.questShow = 10;
                              }
                           }
                           
                           // During quest 21 in state 1 each npc is marked in endChk. The loop
                           // breaks at the first unmarked entry before reaching the i == 4 test,
                           // so the ending starts only when all five entries 0 to 4 are marked.
                           // Example: {1, 1, 1, 1, 0} breaks at i = 4 and play resumes.
                           if (MAIN.ENGINE.quest_Num == 21
                                 && MAIN.ENGINE.questState == 1) {
                              MAIN.ENGINE.endChk[MAIN.ENGINE.npcNum] = 1;
                              for (int i = 0; i < 5; i++) {
                                 if (MAIN.ENGINE.endChk[i] == 0)
                                    break;
                                 if (i == 4) {//게임 끝 부분
                                    soundstop();
                                    MAIN.PAINT.unload_isPlayImg();
                                    MAIN.setMainState(MAINSTATE_ENDING);
                                    return;
                                 }
                              }
                           } else if (MAIN.ENGINE.quest_Num == 0
                                 && MAIN.ENGINE.questState == 0) {
                              // During quest 0 in state 0 the same marking runs over entries 1 to
                              // 4. When all four are marked and gHelp[1] is still 0, all five
                              // marks are cleared, set_gHelp(1, 14) runs and the method returns
                              // without resuming play.
                              MAIN.ENGINE.endChk[MAIN.ENGINE.npcNum] = 1;
                              for (int i = 1; i < 5; i++) {
                                 if (MAIN.ENGINE.endChk[i] == 0)
                                    break;
                                 if (i == 4) {
                                    if (MAIN.ENGINE.gHelp[1] == 0) {
                                       for (int j = 0; j < 5; j++) {
                                          MAIN.ENGINE.endChk[j] = 0;
                                       }
                                       MAIN.ENGINE.set_gHelp(1, 14);
                                       return;
                                    }
                                 }
                              }
                           }

                           // Every end-of-talk path that reaches this point returns to play with
                           // images reloaded.
                           MAIN.PAINT.loadMImg();
                           MAIN.threadDel = 0;
                           MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
                           
                           break;
                        } else {
                           // The next text is loaded from talkLine 0 with the speaker side
                           // flipped, and the text sound plays.
                           MAIN.ENGINE.changeNpc = false;
                           MAIN.ENGINE.textNum++;
                           if (MAIN.ENGINE.talkCh == 0) {
                              MAIN.ENGINE.talkCh = 1;
                           } else {
                              MAIN.ENGINE.talkCh = 0;
                           }
                           MAIN.ENGINE.talkLine = 0;
                           MAIN.ENGINE.load_talkText(MAIN.ENGINE.textNum);
                           SoundManager.getInstance().playSoundEffect(R.raw.text);
                        }
                     } else {
                        // While the current text continues, each press scrolls it by three lines.
                        MAIN.ENGINE.talkLine += 3;
                        SoundManager.getInstance().playSoundEffect(R.raw.text);
                     }
                  } else {//서브 퀘스트
                     // Sub-quest talks follow the same speaker and line stepping as the main
                     // branch.
                     if (MAIN.ENGINE.changeNpc) {
                        MAIN.ENGINE.talkNum++;
                        if (MAIN.ENGINE.talkNum == MAIN.ENGINE.talkSinNum) {
                           // Unlike the main branch, a completed sub quest reloads play images
                           // before the message shows.
                           if (MAIN.ENGINE.subquestComplet) { //퀘완료
                              MAIN.ENGINE.subquestComplet();
                              Log.d("TCAST","GamePaint.key_talk4 : Img[i] = null");
                              for (int i = 0; i < 20; i++) {
                                 MAIN.PAINT.Img[i] = null;
                              }
                              MAIN.ENGINE.reSet_talk();
                              MAIN.ENGINE.set_questNpc();
                              if (MAIN.ENGINE.messageState == 12) {
                                 MAIN.ENGINE.set_message(65);
                              } else if (MAIN.ENGINE.messageState == 13) {
                                 MAIN.ENGINE.set_message(70);
                              }
                              MAIN.PAINT.loadMImg();
                              MAIN.PAINT.load_messageImg();
                              MAIN.setMainStateWithoutUpdate(MAINSTATE_MESSAGE);
                              break;

                           }
                           // Starting a sub quest copies tempSubQ_Num, zeroes subQuestRest[0],
                           // calls subquestMinusItem, sets state 0 and talkkind back to 0, then
                           // opens the quest tab.
                           if (MAIN.ENGINE.subquestPlus) { //퀘시작
                              MAIN.ENGINE.subquest_Num = MAIN.ENGINE.tempSubQ_Num;
                              MAIN.ENGINE.subQuestRest[0] = 0;
                              MAIN.ENGINE.subquestMinusItem();
                              MAIN.ENGINE.subquestState = 0;
                              MAIN.ENGINE.subquestPlus = false;
                              Log.d("TCAST","GamePaint.key_talk5 : Img[i] = null");
                              for (int i = 0; i < 20; i++) {
                                 MAIN.PAINT.Img[i] = null;
                              }
                              MAIN.ENGINE.reSet_talk();
                              MAIN.ENGINE.talkkind = 0;
                              MAIN.ENGINE.set_questNpc();
                              MAIN.ENGINE.s_State[0] = 4;
                              MAIN.setMainState(MAINSTATE_GAMESTATUS);
                              MAIN.ENGINE.s_State[0] = 4;
                              MAIN.ENGINE.set_questText(MAIN.ENGINE.quest_Num);
                              MAIN.ENGINE.set_subquestText(MAIN.ENGINE.subquest_Num);
                              break;
                           }
                           // A sub talk that neither completes nor starts a quest clears the
                           // images and returns to play.
                           Log.d("TCAST","GamePaint.key_talk6 : Img[i] = null");
                           for (int i = 0; i < 20; i++) {
                              MAIN.PAINT.Img[i] = null;
                           }
                           MAIN.ENGINE.reSet_talk();  
                           MAIN.ENGINE.set_questNpc();
                           MAIN.PAINT.loadMImg();
                           MAIN.threadDel = 0;
                           MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
                           break;

                        } else {
                           MAIN.ENGINE.changeNpc = false;
                           MAIN.ENGINE.textNum++;
                           if (MAIN.ENGINE.talkCh == 0) {
                              MAIN.ENGINE.talkCh = 1;
                           } else {
                              MAIN.ENGINE.talkCh = 0;
                           }
                           MAIN.ENGINE.talkLine = 0;
                           MAIN.ENGINE.load_talkText(MAIN.ENGINE.textNum);
                           SoundManager.getInstance().playSoundEffect(R.raw.text);
                        }
                     } else {
                        MAIN.ENGINE.talkLine += 3;
                        SoundManager.getInstance().playSoundEffect(R.raw.text);
                     }
                  }
               }
            break;
      }
   }

   //----------------------------------------------------------------------
   //= TELEPORT ===========================================================
   //----------------------------------------------------------------------
   private void key_telePort(int key, int cur, byte[] gate) {
	   // Stays false unless the highlighted entry's gate is open, in which case nothing else
	   // happens.
	   boolean go;
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               cur_minus(0, 5);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
            	go = false;
					// Entries 0 to 4 need gate[3], gate[5], gate[7], gate[9] and gate[25]
					// respectively to equal 1. The destination code is then written into both
					// atbData entries.
					if (cur == 0 && gate[3] == 1) {
					go = set_telGate((byte) 56);
				} else if (cur == 1 && gate[5] == 1) {
					go = set_telGate((byte) 60);
				} else if (cur == 2 && gate[7] == 1) {
					go = set_telGate((byte) 64);
				} else if (cur == 3 && gate[9] == 1) {
					go = set_telGate((byte) 111);
				} else if (cur == 4 && gate[25] == 1) {
					go = set_telGate((byte) 102);
				}
					// bgSoundFrame, images and teleport images are set before play resumes.
					if (go) {
						MAIN.ENGINE.bgSoundFrame = 20;
						
						Log.d("TCAST","GamePaint.key_talk8 : Img[i] = null");
			            for (int i = 0; i < 20; i++) { //이미지 전부 제거
			               MAIN.PAINT.Img[i] = null;
			            }
						
						MAIN.PAINT.loadTelImg();
						MAIN.threadDel = 0;
						MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
						// hero_State 6 blocks presses and releases in play until the engine
						// changes it, and loading_State 2 marks the load as a teleport.
						MAIN.ENGINE.hero_State = 6;
						MAIN.ENGINE.heroImg_Frame = -1;
						MAIN.ENGINE.loading_State = 2;
					}
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               cur_plus(0, 5);
            break;
            case EventQueue.CLEAR:
               Log.d("TCAST","GamePaint.key_talk7 : Img[i] = null");
               for (int i = 0; i < 20; i++) { //이미지 전부 제거
                  MAIN.PAINT.Img[i] = null;
               }
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
               s_keyCtrl = true;
            break;
      }
   }
   
	/**
	 * Writes the same value into both atbData entries and returns true unconditionally;
	 * key_telePort relies on that return to start the teleport.
	 */
	public boolean set_telGate(byte num) {
		MAIN.ENGINE.atbData[0] = num;
		MAIN.ENGINE.atbData[1] = num;
		return true;
	}

   //----------------------------------------------------------------------
   //= MINIMAP ============================================================
   //----------------------------------------------------------------------
   private void key_miniMap(int key) {
      // Any key closes the minimap. The state change is made first, then the first 20 image slots
      // are cleared.
      MAIN.threadDel = 0;
      MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
      Log.d("TCAST","GamePaint.key_miniMap : Img[i] = null");
      for (int i = 0; i < 20; i++) {
         MAIN.PAINT.Img[i] = null;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_MENU ==========================================================
   //----------------------------------------------------------------------
   private void key_gameMenu(int key) {
      // Five entries, wrapping.
      soundstop();
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM2:
            case EventQueue.UP:
               soundPlay(false);
               cur_minus(0, 5);
            break;
            case EventQueue.KEY_NUM8:
            case EventQueue.DOWN:
               soundPlay(false);
               cur_plus(0, 5);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               switch(MAIN.ENGINE.cur[0]){
                  case 0:
                     Log.d("TCAST","GamePaint.key_gameMenu1 : Img[i] = null"); 
                     for (int i = 0; i < 20; i++) {
                        MAIN.PAINT.Img[i] = null;
                     }
                     MAIN.PAINT.loadMImg();
                     MAIN.threadDel = 0;
                     MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
                  break;
                  // Saving is refused on maps 23, 29 and 37, where the key does nothing.
                  case 1: if(MAIN.ENGINE.mapNum != 23 && MAIN.ENGINE.mapNum != 29 && MAIN.ENGINE.mapNum != 37){
                     MAIN.setMainState(MAINSTATE_GAMESAVE);} break;
                  case 2: MAIN.setMainState(MAINSTATE_ISGAMEOPTION);    break;
                  case 3: MAIN.setMainState(MAINSTATE_ISGAMEHELP);      break;
                  case 4: MAIN.setMainState(MAINSTATE_MAINMENUQUESTION);   break;
               }
            break;
            case EventQueue.CLEAR:
               Log.d("TCAST","GamePaint.key_gameMenu2 : Img[i] = null");
               for (int i = 0; i < 20; i++) {
                  MAIN.PAINT.Img[i] = null;
               }
               MAIN.PAINT.loadMImg();
               MAIN.threadDel = 0;
               MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
            break;
      }
   }

   //----------------------------------------------------------------------
   //= SAVE_GAME ==========================================================
   //----------------------------------------------------------------------
   private void key_saveGame(int key) {
      // Sub-state 0 picks a slot, 1 confirms, and 2 shows the result.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               selSlot(key, 0);
               break;
            }
            case 1: {
               questionSlot(key, 0);
               break;
            }
            case 2: {
               key_complet(key, 0);
               break;
            }
      }
   }
   //---------------------------------------------------------------------- COMPLET
   private void key_complet(int key, int type){
      // Only type 0 reacts.
      switch(getGameAction(key)){
         case EventQueue.KEY_NUM5:
         case EventQueue.FIRE:
            if(type == 0){
               // The result screen can be dismissed only after tmp_frame[0] exceeds 3, and it
               // returns to the game menu with the save entry highlighted.
               if(MAIN.ENGINE.tmp_frame[0] > 3){
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
                  MAIN.ENGINE.cur[0] = 1;
               }
            }
         break;
      }
   }
   //----------------------------------------------------------------------
   //= LOAD_GAME ==========================================================
   //----------------------------------------------------------------------
   private void key_loadGame(int key) {
      // Loading has no result sub-state; confirming leaves for preloading directly.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               selSlot(key, 1);
               break;
            }
            case 1: {
               questionSlot(key, 1);
               break;
            }
      }
   }
   
   //---------------------------------------------------------------------- EXIT_QUESTION
   private void key_exitQuestion(int key, int type) {
      // cur[0] 0 confirms and 1 declines.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Type 0 either exits the program or returns to the main menu with cur[0] 7.
               if(type == 0){
                  if(MAIN.ENGINE.cur[0] == 0){
                     MAIN.exit();
                  }else{
                     MAIN.setMainState(MAINSTATE_MAINMENU);
                     MAIN.ENGINE.cur[0] = 7;
                  }
               }else{
                  // Confirming from the in-game menu discards the running game and starts a new
                  // engine on the main menu.
                  if(MAIN.ENGINE.cur[0] == 0){
                     MAIN.PAINT.unload_isPlayImg();
                     // The old engine is unlinked before System.gc() and before the new engine is
                     // built, so it is unreachable when the replacement is created.
                     MAIN.ENGINE = null;
                     System.gc();
                     MAIN.ENGINE = new GameEngine(MAIN);
                     MAIN.setMainState(MAINSTATE_MAINMENU);
                     s_keyCtrl = true;
                  }else{
                     MAIN.setMainState(MAINSTATE_GAMEMENU);
                     MAIN.ENGINE.cur[0] = 4;
                  }
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 2);
            break;
            case EventQueue.CLEAR:
               if(type == 0){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  MAIN.ENGINE.cur[0] = 7;
               }else{
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
                  MAIN.ENGINE.cur[0] = 4;
               }
            break;
      }
   }

   //----------------------------------------------------------------------
   //= GAME_OVER ==========================================================
   //----------------------------------------------------------------------
   private void key_gameOver(int key) {
      // Keys are accepted only when tmp_frame[0] equals exactly 16; earlier or later frames ignore
      // them.
      if (MAIN.ENGINE.tmp_frame[0] == 16) {
         soundstop();
         MAIN.PAINT.unload_isPlayImg();
        
         // Same engine replacement as key_exitQuestion, without setting s_keyCtrl.
         MAIN.ENGINE = null;
         System.gc();
         MAIN.ENGINE = new GameEngine(MAIN);
             
         MAIN.setMainState(MAINSTATE_MAINMENU);
      }
   }

   //----------------------------------------------------------------------
   //= END_SAVE ============================================================
   //----------------------------------------------------------------------
   private void key_endSave(int key) {
      // Sub-state 0 waits for fire, 1 picks a slot, and 2 confirms; there is no case for 3, which
      // questionSlot sets after saving, so keys are ignored there.
      switch (MAIN.ENGINE.s_State[0]) {
            case 0: {
               switch (getGameAction(key)) {
                     case EventQueue.KEY_NUM5:
                     case EventQueue.FIRE:
                        MAIN.ENGINE.checkSavefile();
                        // GAME_NUM is increased before the slot is chosen; questionSlot later
                        // picks the text from it.
                        MAIN.ENGINE.GAME_NUM++;
                        susState_set(0, (byte) 1);
                     break;
               }
               break;
            }
            case 1: {
               selSlot(key, 2);
               break;
            }
            case 2: {
               questionSlot(key, 2);
               break;
            }
      }
   }
   

   //----------------------------------------------------------------------
   //= DATA_BACKUP ====================================================
   //----------------------------------------------------------------------
   private void key_dataBackUp(int key){
      // There is no case for 3, which key_datinfo2 sets, so keys are ignored while that step runs.
      switch(MAIN.ENGINE.s_State[0]){
         case 0:  key_datSave(key); break;
         case 1:  key_datinfo1(key); break;
         case 2:  key_datinfo2(key); break;
         case 4:  key_ok(key); break;
         case 5:  key_fail(key); break;
         case 6:  key_datinfo3(key); break;
      }
   }
   //-------------------------------------
   private void key_datSave(int key){
      // Only FIRE advances; NUM5 is not accepted on the backup screens.
      switch(getGameAction(key)){
         case EventQueue.FIRE: susState_set(0, (byte) 1); break;
         case EventQueue.CLEAR:
            MAIN.setMainState(MAINSTATE_GAMEOPTION);
            MAIN.ENGINE.cur[0] = 4;
            break;
      }
   }
   //-------------------------------------
   private void key_datinfo1(int key){
      switch(getGameAction(key)){
         case EventQueue.FIRE: susState_set(0, (byte) 2); break;
         case EventQueue.CLEAR: susState_set(0, (byte) 0); break;
      }
   }
   //-------------------------------------
   private void key_datinfo2(int key){
      switch(getGameAction(key)){
         // Entering step 3 resets bkUpFrm and NetState on MAIN before that step runs.
         case EventQueue.FIRE: susState_set(0, (byte) 3);
         MAIN.bkUpFrm = 0;
         MAIN.NetState = 0;
         break;
         case EventQueue.CLEAR: susState_set(0, (byte) 1); break;
      }
   }
   //-------------------------------------
   private void key_datinfo3(int key){
      switch(getGameAction(key)){
         case EventQueue.FIRE:
         case EventQueue.CLEAR:
            MAIN.setMainState(MAINSTATE_GAMEOPTION);
            MAIN.ENGINE.cur[0] = 4;
            break;
      }
   }
   
   /**
    * Confirming the success screen exits the program.
    */
   private void key_ok(int key){
      switch(getGameAction(key)){
         case EventQueue.FIRE: MAIN.exit(); break;
      }
   }
   //-------------------------------------
   private void key_fail(int key){
      // Confirming a failure resets bkUpFrm and returns to the first step.
      switch(getGameAction(key)){
         case EventQueue.FIRE:
            MAIN.bkUpFrm = 0;
            susState_set(0, (byte) 0); break;
      }
   }
   //-------------------------------------
//----------------------------------------------------------------------
  //= DATA_RELOAD ===================================================    
  private void key_dataLoadUp(int key){
     // Sub-states 1 and 3 lead back to the title, 2 offers to continue, and 5 and 6 exit. Others
     // ignore keys.
     switch(MAIN.ENGINE.s_State[0]){
        case 1:   key_chkFail(key); break;
        case 2:   key_chkSaveOk(key); break;
        case 3:   key_chkFail(key); break;
        case 5:   key_saveDown(key); break;
        case 6:   key_saveDown(key); break;
     }
  }
  private void key_chkFail(int key){
     switch(getGameAction(key)){
        case EventQueue.FIRE: MAIN.setMainState(MAINSTATE_TITLE); break;
     }
  }
  /**
   * NUM1 or FIRE moves to step 4 with bkUpFrm and NetState reset, and NUM2 returns to the title.
   */
  private void key_chkSaveOk(int key){
     switch(getGameAction(key)){
        case EventQueue.KEY_NUM1: 
        case EventQueue.FIRE:
           susState_set(0, (byte) 4);
        MAIN.bkUpFrm = 0;
        MAIN.NetState = 0;
        break;
        case EventQueue.KEY_NUM2:
           MAIN.setMainState(MAINSTATE_TITLE); break;
     }
  }
  /**
   * Fire exits the program.
   */
  private void key_saveDown(int key){
     switch(getGameAction(key)){
        case EventQueue.FIRE: MAIN.exit(); break;
     }
  }
   
   /**
    * Empty body; calls to it have no effect.
    */
   private void soundPlay(boolean type){
   }
   
   /**
    * Empty body; calls to it have no effect.
    */
   private void soundstop(){
   }
   
   
   //-------------------------------------
   private void cur_plus(int num, int setNum) {
      // Wraps only when the incremented value equals setNum exactly, so callers rely on cur[num]
      // starting in 0 to setNum - 1. Example: 3 with setNum 4 gives 4, which becomes 0.
      MAIN.ENGINE.cur[num]++;
      if (MAIN.ENGINE.cur[num] == setNum)
         MAIN.ENGINE.cur[num] = 0;
   }

   //-------------------------------------
   private void cur_minus(int num, int setNum) {
      // Below 0 wraps to setNum - 1. Example: 0 with setNum 5 gives -1, which becomes 4.
      MAIN.ENGINE.cur[num]--;
      if (MAIN.ENGINE.cur[num] == -1)
         MAIN.ENGINE.cur[num] = (byte) (setNum - 1);
   }

   //-------------------------------------
   private void cur_set(int num, int Num) {
      // Cursor entries are bytes, so the value is narrowed.
      MAIN.ENGINE.cur[num] = (byte)Num;
   }

   //-------------------------------------
   private void susState_set(int num, byte state) {
      // Sub-state entries are bytes.
      MAIN.ENGINE.s_State[num] = state;
   }

   //-------------------------------------
   private void setText(int type, String temp, int fNum, int strCW) {
      // Type 0 writes tmp_str1 and any other type writes tmp_str2. The engine's setText formats
      // temp using entry fNum and width strCW.
      if (type == 0) {
         MAIN.ENGINE.tmp_str1 = MAIN.ENGINE.setText(temp, fNum, strCW);
      } else {
         MAIN.ENGINE.tmp_str2 = MAIN.ENGINE.setText(temp, fNum, strCW);
      }
   }

   //-------------------------------------
   private void set_Ability_left(byte cur, int[] temp) {
      // temp[5] caps unspent points and temp[0] to temp[4] are the floors of the five stats. A
      // point is returned only when both allow it. Example: job 2, Wiz 10 with floor 8, points 2
      // with cap 5 gives Wiz 9, points 3 and Max_Mp lowered by 5.
      if (MAIN.ENGINE.H_statusPoint < temp[5]) {
         if (cur == 0 && MAIN.ENGINE.H_Str > temp[0]) {
            MAIN.ENGINE.H_statusPoint++;
            MAIN.ENGINE.H_Str--;
         } else if (cur == 1 && MAIN.ENGINE.H_Dex > temp[1]) {
            MAIN.ENGINE.H_statusPoint++;
            MAIN.ENGINE.H_Dex--;
         } else if (cur == 2 && MAIN.ENGINE.H_Vit > temp[2]) {
            MAIN.ENGINE.H_statusPoint++;
            MAIN.ENGINE.H_Vit--;
            // Max HP moves by 5 for job 0 and 4 otherwise; max MP moves by 3 for job 0, 4 for job
            // 1 and 5 otherwise. set_Ability_right uses the same amounts so the two stay
            // symmetric.
            if (MAIN.ENGINE.H_job == 0) {
               MAIN.ENGINE.H_Max_Hp -= 5;
            } else if (MAIN.ENGINE.H_job == 1) {
               MAIN.ENGINE.H_Max_Hp -= 4;
            } else {
               MAIN.ENGINE.H_Max_Hp -= 4;
            }
         } else if (cur == 3 && MAIN.ENGINE.H_Wiz > temp[3]) {
            MAIN.ENGINE.H_statusPoint++;
            MAIN.ENGINE.H_Wiz--;
            if (MAIN.ENGINE.H_job == 0) {
               MAIN.ENGINE.H_Max_Mp -= 3;
            } else if (MAIN.ENGINE.H_job == 1) {
               MAIN.ENGINE.H_Max_Mp -= 4;
            } else {
               MAIN.ENGINE.H_Max_Mp -= 5;
            }
         } else if (cur == 4 && MAIN.ENGINE.H_Int > temp[4]) {
            MAIN.ENGINE.H_statusPoint++;
            MAIN.ENGINE.H_Int--;

         }
      }
   }

   //-------------------------------------
   private void set_Ability_right(byte cur) {

      // Adding a point needs only one unspent point; no upper limit per stat is checked.
      if (MAIN.ENGINE.H_statusPoint > 0) {
         if (cur == 0) {
            MAIN.ENGINE.H_statusPoint--;
            MAIN.ENGINE.H_Str++;
         } else if (cur == 1) {
            MAIN.ENGINE.H_statusPoint--;
            MAIN.ENGINE.H_Dex++;
         } else if (cur == 2) {
            MAIN.ENGINE.H_statusPoint--;
            MAIN.ENGINE.H_Vit++;
            if (MAIN.ENGINE.H_job == 0) {
               MAIN.ENGINE.H_Max_Hp += 5;
            } else if (MAIN.ENGINE.H_job == 1) {
               MAIN.ENGINE.H_Max_Hp += 4;
            } else {
               MAIN.ENGINE.H_Max_Hp += 4;
            }
         } else if (cur == 3) {
            MAIN.ENGINE.H_statusPoint--;
            MAIN.ENGINE.H_Wiz++;
            if (MAIN.ENGINE.H_job == 0) {
               MAIN.ENGINE.H_Max_Mp += 3;
            } else if (MAIN.ENGINE.H_job == 1) {
               MAIN.ENGINE.H_Max_Mp += 4;
            } else {
               MAIN.ENGINE.H_Max_Mp += 5;
            }
         } else if (cur == 4) {
            MAIN.ENGINE.H_statusPoint--;
            MAIN.ENGINE.H_Int++;

         }
      }
   }

   //-------------------------------------
   private void selSlot(int key, int type) {
      // Three save slots; checkSavefile runs after each move, and the fire branch then reads
      // existSlot.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(0, 3);
               // Left from slot 0 wraps to slot 2.
               MAIN.ENGINE.checkSavefile();
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Save (type 0) and end-save (type 2) ask for confirmation with cur[1] defaulting
               // to 1. Text 3 is used when the slot is occupied and 4 when it is free.
               if (type == 0 || type == 2) {
                  cur_set(1, 1);
                  if(type == 0){
                     susState_set(0, (byte) 1);
                  }else{
                     susState_set(0, (byte) 2);
                  }
                  if (MAIN.ENGINE.existSlot) {
                     setText(0, MAIN.ENGINE.tmp_str, 3, 96);
                  } else {
                     setText(0, MAIN.ENGINE.tmp_str, 4, 96);
                  }
               } else if (type == 1) {
                  // Loading opens confirmation only for an occupied slot, with cur[1] defaulting
                  // to 0.
                  if (MAIN.ENGINE.existSlot) {
                     cur_set(1, 0);
                     susState_set(0, (byte) 1);
                     setText(0, MAIN.ENGINE.tmp_str, 2, 96);
                  }
               }
            break;
            case EventQueue.CLEAR:
               // Type 2 ignores CLEAR.
               if(type == 0){
                  MAIN.setMainState(MAINSTATE_GAMEMENU);
                  cur_set(0, 1);
               }else if(type == 1){
                  MAIN.setMainState(MAINSTATE_MAINMENU);
                  cur_set(0, 1);
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(0, 3);
               MAIN.ENGINE.checkSavefile();
            break;
      }
   }

   //-------------------------------------
   private void questionSlot(int key, int type) {
      // cur[1] 0 confirms and 1 declines; declining returns to slot choice with checkSavefile
      // rerun.
      switch (getGameAction(key)) {
            case EventQueue.KEY_NUM4:
            case EventQueue.LEFT:
               cur_minus(1, 2);
            break;
            case EventQueue.KEY_NUM5:
            case EventQueue.FIRE:
               // Save writes slot cur[0] and shows text 5.
               if(type == 0){
                  if (MAIN.ENGINE.cur[1] == 0) {
                     MAIN.ENGINE.saveFile(MAIN.ENGINE.cur[0]);
                     susState_set(0, (byte) 2);
                     setText(0, MAIN.ENGINE.tmp_str, 5, 96);
                  } else {
                     susState_set(0, (byte) 0);
                     MAIN.ENGINE.checkSavefile();
                  }
               }else if(type == 1){
                  // Load marks loading_State 1 before preloading.
                  if (MAIN.ENGINE.cur[1] == 0) {
                     MAIN.ENGINE.loading_State = 1;
                     MAIN.setMainState(MAINSTATE_PRELOADING);
                  } else {
                     susState_set(0, (byte) 0);
                     MAIN.ENGINE.checkSavefile();
                  }
               }else{
                  // End-save calls gameNum_set before writing, then moves to sub-state 3.
                  if (MAIN.ENGINE.cur[1] == 0) {
                     MAIN.ENGINE.gameNum_set();
                     MAIN.ENGINE.saveFile(MAIN.ENGINE.cur[0]);
                     susState_set(0, (byte) 3);
                     // GAME_NUM 1 shows text 11 and 2 shows text 13; other values keep the
                     // previous text.
                     if(MAIN.ENGINE.GAME_NUM == 1){
                        setText(0, MAIN.ENGINE.tmp_str, 11, 96);
                     }else if(MAIN.ENGINE.GAME_NUM == 2){
                        setText(0, MAIN.ENGINE.tmp_str, 13, 96);
                     }
                  } else {
                     susState_set(0, (byte) 1);
                     MAIN.ENGINE.checkSavefile();
                  }
               }
            break;
            case EventQueue.KEY_NUM6:
            case EventQueue.RIGHT:
               cur_plus(1, 2);
            break;
            case EventQueue.CLEAR:
               if(type == 0){
                  susState_set(0, (byte) 0);
                  MAIN.ENGINE.checkSavefile();
               }else if(type == 1){
                  susState_set(0, (byte) 0);
                  MAIN.ENGINE.checkSavefile();
               }else{
                  susState_set(0, (byte) 1);
                  MAIN.ENGINE.checkSavefile();
               }
            break;
      }
   }

   //-------------------------------------
   // 인벤토리, 상점인지 변환해 줌

   private int tmpInvenCur(int type) {//변환값 (0 인벤토리, 1 상점)
      // Type 0 indexes the four-column inventory and type 1 the three-column shop. For example,
      // shop column 1, row 2 is 7.
      return (type == 0) ? (MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y * 4)
             : (MAIN.ENGINE.sInven_X + MAIN.ENGINE.sInven_Y * 3);
   }

   //-------------------------------------
   private void set_InvenData(int type, byte x, byte pX, byte y, byte pY,
                              byte scroll, byte bar) { // type 0 인벤토리 , type 1 상점
      // Writes back all six grid fields of the chosen grid in one step.
      if (type == 0) {
         MAIN.ENGINE.inven_X = x;
         MAIN.ENGINE.inven_Y = y;
         MAIN.ENGINE.inven_PosX = pX;
         MAIN.ENGINE.inven_PosY = pY;
         MAIN.ENGINE.inven_scroll = scroll;
         MAIN.ENGINE.inven_scrollBar = bar;
      } else {
         MAIN.ENGINE.sInven_X = x;
         MAIN.ENGINE.sInven_Y = y;
         MAIN.ENGINE.sInven_PosX = pX;
         MAIN.ENGINE.sInven_PosY = pY;
         MAIN.ENGINE.sell_scroll = scroll;
         MAIN.ENGINE.sell_scrollBar = bar;
      }
   }

   //-------------------------------------
   private void invenCtrl_Up(int type, byte x, byte pX, byte y, byte pY,
                             byte scroll, byte bar) {
      // y is the absolute row and pY the row within the view, which holds four rows (see
      // invenCtrl_Down).
      byte pY2 = (byte) (pY - 1);
      byte y2 = (byte) (y - 1);
      // At the very top both stay at 0. At the top of the view only, the view scrolls: scroll
      // grows by 18 and bar drops by 1. Example: y 4, pY 0 gives y 3, pY 0.
      if (pY2 == -1 && y2 == -1) {
         pY2++;
         y2++;

      } else if (pY2 == -1) {
         pY2++;
         scroll += 18;
         bar--;
      }
      set_InvenData(type, x, pX, y2, pY2, scroll, bar);
   }

   //-------------------------------------
   private void invenCtrl_Down(int type, byte x, byte pX, byte y, byte pY,
                               byte scroll, byte bar) {
      // The view's last row is 3 and the grid's last row is 6. At row 6 both stay. At view row 3
      // with rows left, scroll drops by 18 and bar rises by 1.
      byte pY2 = (byte) (pY + 1);
      byte y2 = (byte) (y + 1);
      if (pY2 == 4 && y2 == 7) {
         pY2--;
         y2--;
      } else if (pY2 == 4) {
         pY2--;
         scroll -= 18;
         bar++;
      }
      set_InvenData(type, x, pX, y2, pY2, scroll, bar);
   }

   //-------------------------------------
   private void invenCtrl_Left(int type, byte x, byte pX, byte y, byte pY,
                               byte scroll, byte bar) {
      // Clamps only when both the cursor and its view position would reach -1.
      byte pX2 = (byte) (pX - 1);
      byte x2 = (byte) (x - 1);
      if (pX2 == -1 && x2 == -1) {
         pX2++;
         x2++;
      }
      set_InvenData(type, x2, pX2, y, pY, scroll, bar);
   }

   //-------------------------------------
   private void invenCtrl_Right(int type, byte x, byte pX, byte y, byte pY,
                                byte scroll, byte bar, int num) {
      // num is the column count: 4 for the inventory and 3 for the shop. Movement stops at num - 1
      // when both values would reach num.
      byte pX2 = (byte) (pX + 1);
      byte x2 = (byte) (x + 1);
      if (pX2 == num && x2 == num) {
         pX2--;
         x2--;
      }
      set_InvenData(type, x2, pX2, y, pY, scroll, bar);
   }
}
