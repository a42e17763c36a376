package ch.drarora.tca;

import ch.android.api.cal.GameScreen;
import java.util.Random;

public class GameEngine implements GameState {

    /*最重要的物件*/
    public MainClass MAIN = null;
    private Random random = new Random();

    public byte H_job = 0;
    public byte H_Level = 1;
    public byte H_state = 0;
    public int H_def = 0;
    public int H_current_Hp = 0;
    public int GAMEX = 0;

    public byte loading_State = 0;   //0沒載入 1正在載入 2載入完成
    public byte mapNum = 0;
    public byte mapNameFrame = 0;
    public int mapMax_X, mapMax_Y;
    public int mapPlus_X, mapPlus_Y;
    public byte smPlus_X, smPlus_Y;

    /*主角的參數*/
    public byte hero_State; //0正常 1UP 2攻擊 3防禦 5倒 6拔刀
    public byte hero_direction; //0UP 1DOWN 2LEFT 3RIGHT
    public byte hero_battleState;   //0旋刀 1上攻 2下攻 3右軒 4左軒 5技1 6技2 7技3 8弓
    public int heroPos_X, heroPos_Y;
    public byte heroImg_Frame;
    public byte targetMon; //攻擊目標
    public byte damageEffecFrame;

    public G_Monster[] MONSTER;

    public byte monCount;
    public byte[] mon_cW, mon_cH;

    public byte longAtkDirection;
    public byte longAtkFrame;
    public boolean longAtk;
    public int longAtk_X, longAtk_Y;

    public int[] spOp;
    public byte[] skillAtkFrame;
    public boolean skillAtk_1, skillAtk_2;

    //特效
    /*                                       *
     * 0:暈眩 1:水晶 2:劍氣 3:衝撃波          *
     * 4:男人嫉妒 5:小爆打 6:蹴死刃 7:做防    *
     * 8:下來 9:上來 10:護劍 11:彈技1          *
     * 12:彈技2 13: 14:  15:旋刀彈            *
     * 16:弓矢 17:弓矢彈                       *
     **/
    public byte effect_imgNum;

    public G_DItem[] ITEM;

    /*任務說明*/
    /*                                       *
     * 0:第一章 1:第二章 2:第三章 3:第四章    *
     * 4:第五章 5:第六章 6:支線任務1 7:支線2  *
     * 8:支線3 9:支線4 10:支線5 11:支線6       *
     * 12:支線7 13:基本紋章1 14:基本紋章2      *
     * 15:進化紋章1 16:進化紋章2 17:進化紋章3  *
     * 18:極限紋章1 19:露露紋章 20:ＢＯＳＳ    *
     **/
    public byte quest_Num;
    public byte questState; //0顯示 1完成
    public int[] questRest;
    public byte questShow;
    public void quest_check(int num) {
        // Kills after completion (questState 1) are not counted.
        if (questState == 0) {
            int[][] rest = {
                               {
                               0, 0, 0}, {20, 5, 0}, {
                               0, 0, 0}, {20, 15, 0}, {
                               0, 0, 0}, {0, 25, 0}, {
                               30, 30, 0}, {
                               35, 35, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               1, 0, 0}, {
                               0, 0, 0}, {
                               30, 30, 0}, {
                               40, 0, 0}, {
                               30, 30, 0}, {
                               30, 30, 30}, {
                               0, 0, 0}, {
                               1, 0, 0}
            };
            int[][] mon = {
                          {
                          0, 0, 0}, {2, 3, 0}, {
                          0, 0, 0}, {6, 7, 0}, {
                          0, 0, 0}, {0, 9, 0}, {11, 10, 0}, {
                          12, 13, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          27, 0, 0}, {
                          0, 0, 0}, {
                          17, 18, 0}, {
                          19, 0, 0}, {
                          20, 21, 0}, {
                          24, 25, 26}, {
                          0, 0, 0}, {
                          28, 0, 0}
            };
            // quest_Num 0 means no quest. Rows are indexed from quest 1, so quest_Num must stay
            // within 1..21 for the tables.
            if (quest_Num > 0) {
                // Slots with a limit of 0 never count, so a monster type of 0 matching an empty
                // slot is ignored. The loop does not stop at the first match, so a type listed in
                // two slots counts in both.
                for (int i = 0; i < 3; i++) {
                    if (MONSTER[num].monster == mon[quest_Num - 1][i]) {
                        if (questRest[i] < rest[quest_Num - 1][i]) {
                            questRest[i]++;
                            // Quest 6 completes on counts of 5 and 25 rather than on its table row
                            // {0, 25, 0}.
                            if (quest_Num == 6) {
                                if (questRest[0] == 5 && questRest[1] == 25) {
                                    questShow = 10;
                                }
                            }
                            else {
                                if (questRest[0] == rest[quest_Num - 1][0] &&
                                    questRest[1] == rest[quest_Num - 1][1] &&
                                    questRest[2] == rest[quest_Num - 1][2]) {
                                    questShow = 10;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*Boss *************************************************/

    public void bossMonUpDate(int type) {
        int monX, monY;
        int tmepR;
        monX = MONSTER[0].monPos_X;
        monY = MONSTER[0].monPos_Y;
        switch (MONSTER[0].mon_State) {
        case 2: //走路
            mImgFrame(0, 2);
            pursuit_Direction(0, monX, monY);
            if (mon_CollisionCheck(0, monX, monY)) {
                mon_move(0);
            }
            if (!mon_moveCollision(0, 0, monX, monY) &&
                mon_battleJudge(0, monX, monY)) { //近く && allow
                MONSTER[0].monImg_Frame = 0;
                MONSTER[0].mon_State = 4;
            }
            else {
                // Special moves only start once mapNameFrame has gone negative.
                if ((type == 0 || type == 1) && mapNameFrame < 0) {
                    if (random(20) == 0 && type == 0) { //炎熱地獄
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 10;
                    }
                    if (random(30) == 0 && type == 1) { //紅む
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 11;
                    }
                }
                else if (type == 2 && mapNameFrame < 0) {
                    if (random(30) == 0) {
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 13;
                    }
                }
            }
            mon_HpCheck(0);
            break;
        case 4: //攻撃
            mImgFrame(0, 4);
            if (mon_moveCollision(0, 0, monX, monY) ||
                !mon_battleJudge(0, monX, monY)) {
                bossPursuit(0);
            }
            // Frame 2 of the attack animation is where damage lands; on other frames the boss may
            // break off into a special move.
            if (MONSTER[0].monImg_Frame == 2) {
                set_monDamage(0);
                tmepR = random(100);
                // Statuses are only applied when the hero has none, so they never stack or
                // overwrite. Each one also needs a zero in its spOp slot.
                if (H_state == 0) {
                    if (type == 0 && tmepR < 10) { //SP-SHIELD
                        if (spOp[2] == 0) {
                            H_state = 2;
                        }
                    }
                    else if (type == 2 && tmepR < 30) { //SP-UV
                        if (spOp[1] == 0) {
                            H_state = 3; //倒
                            StateDirect();
                        }
                    }
                    else if (type == 1 && tmepR < 30) {
                        int tm;
                        tm = random(3) + 1;
                        switch (tm) {
                        case 1:
                            if (spOp[0] == 0) {
                                H_state = (byte) tm; //SP-TE
                            }
                            break;
                        case 2:
                            if (spOp[2] == 0) {
                                H_state = (byte) tm; //SP-SHIELD
                            }
                            break;
                        case 3:
                            if (spOp[1] == 0) {
                                H_state = (byte) tm; //UV
                                StateDirect();
                            }
                            break;
                        }

                    }
                }
            }
            else {
                if (type == 0 || type == 2) {
                    if (random(15) == 0) {
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 8;
                    }
                    if (type == 2) {
                        if (random(5) == 0) {
                            MONSTER[0].monImg_Frame = 0;
                            MONSTER[0].mon_State = 12;
                        }
                    }
                }
                else if (random(10) == 0) {
                    MONSTER[0].monImg_Frame = 0;
                    MONSTER[0].mon_State = 11;
                }
            }
            mon_HpCheck(0);
            break;
        case 6: //norm delay
            MONSTER[0].monStateFrame--;
            if (MONSTER[0].monStateFrame == 0) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 7: //dead
            MONSTER[0].showMonInterFace = false;
            MONSTER[0].monImg_Frame++;
            // Frame 2 records the kill for the quest and frame 3 runs the per-type aftermath.
            // Frame 5 is pushed back to 4, so the corpse loops on frames 4 and 5 and neither step
            // repeats.
            if (MONSTER[0].monImg_Frame == 2) {
                quest_check(0);
                set_questState();
            }
            else if (MONSTER[0].monImg_Frame == 3) {
                if (type == 0) {
                    monCount = 0;
                    MAIN.PAINT.set_bossGate(3, 3, 10, 11, 97);
                }
                else if (type == 1) {
                    MAIN.ENGINE.bgSoundFrame = 20;
                    MAIN.PAINT.loadTelImg();
                    hero_State = 6;
                    heroImg_Frame = -1;
                    loading_State = 3; //渡洋 3:wait
                }
                else {
                    ITEM[0].type = 2;
                    ITEM[0].num = 152;
                    ITEM[0].posX = MONSTER[0].monPos_X;
                    ITEM[0].posY = MONSTER[0].monPos_Y;
                    ITEM[0].delFrame = 130;
                }
            }
            else if (MONSTER[0].monImg_Frame == 5) {
                MONSTER[0].monImg_Frame = 4;
            }
            break;
        case 8: //storm
            MONSTER[0].monImg_Frame++;
            if (MONSTER[0].monImg_Frame == 4) {
                do {
                    // Picks a tile at least 3 tiles in from each map edge; tiles are 16 px and +8
                    // centres the boss on one. With mapMax_X 20 the column is 3 + random(14),
                    // before subtracting mapPlus_X. mapMax_X and mapMax_Y must exceed 6 so the
                    // random bound stays positive.
                    MONSTER[0].monPos_X = 8 + GAMEX +
                        (3 + random(mapMax_X - 6) - mapPlus_X) * 16;
                    MONSTER[0].monPos_Y = 8 +
                        (3 + random(mapMax_Y - 6) - mapPlus_Y) * 16;
                }
                // Retries until set_monPos accepts the spot, so this loops forever if no tile in
                // the range is free.
                while (!set_monPos(0, MONSTER[0].monPos_X, MONSTER[0].monPos_Y,
                                   1));
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 9:
            if (type == 0) {
                set_talkState(6);
            }
            else if (type == 1) {
                set_talkState(8);
            }
            else if (type == 2) {
                set_talkState(10);
            }
            break;
        case 10:
        case 12: //  ミーンオブ激流激震
        case 13: // al de萌萌
            MONSTER[0].monImg_Frame++;

            // Hits land on frames 4, 6 and 8, three per cast; frame 10 returns to walking.
            if (MONSTER[0].monImg_Frame == 4 ||
                MONSTER[0].monImg_Frame == 6 ||
                MONSTER[0].monImg_Frame == 8) {
                // State 10 uses the num 10 rate; states 12 and 13 both pass 12.
                if (MONSTER[0].mon_State == 10) {
                    H_current_Hp -= boosSkilldmg(10);
                }
                else {
                    H_current_Hp -= boosSkilldmg(12);
                }
                damageEffecFrame = 1;
            }
            else if (MONSTER[0].monImg_Frame == 10) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 11: //ごーごーストーム
            MONSTER[0].monImg_Frame++;
            // Two hits per cast, on frames 4 and 7.
            if (MONSTER[0].monImg_Frame == 4 || MONSTER[0].monImg_Frame == 7) {
                H_current_Hp -= boosSkilldmg(11);
                damageEffecFrame = 1;
            }
            if (MONSTER[0].monImg_Frame == 10) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        }
    }

    /**
     * Returns the boss to walking from frame 0; every special move ends here.
     */
    private void bossPursuit(int num) {
        MONSTER[num].monImg_Frame = 0;
        MONSTER[num].mon_State = 2;
    }

    public int boosSkilldmg(int num) {
        int dmg;
        int gap = MONSTER[0].level - H_Level;
        // A hero at or above the boss level gets no bonus, never a reduction.
        if (gap <= 0) {
            gap = 0;
        }
        int def = H_def;
        if (H_job == 0) {
            // Job 0 keeps only 80% of defence in maps 24-29 and 31-37; map 30 falls outside both
            // ranges. Integer division rounds down, so 33 becomes 26.
            if (mapNum > 23 && mapNum < 30) {
                def = def * 8 / 10;
            }
            else if (mapNum > 30 && mapNum < 30 + 8) {
                def = def * 8 / 10;
            }
        }
        // Damage is boss attack plus the level gap minus defence, at least 1, then raised by a
        // third. Example: attack 50, gap 5, defence 30 gives 25 + 8 = 33. For job 0 in the reduced
        // maps, defence 24 gives 31 + 10 = 41.
        if (MONSTER[0].attack + gap - def > 0) {
            dmg = MONSTER[0].attack + gap - def;
        }
        else {
            dmg = 1;
        }
        if (num == 10) {
            dmg += (dmg / 3);
        }
        else if (num == 11) {
            dmg += (dmg / 3);
        }
        else if (num == 13) {
            dmg += (dmg / 4);
        }
        else {
            dmg += (dmg / 3);
        }
        return dmg;

    }

    /*Battle Part ******************************************************/

    public void battleUpDate() {
        /* 主角戰鬥 */
        if ( (hero_State == 2) && (heroImg_Frame == 2)) { //主角攻撃

            // Only non-zero jobs in battle state 8 fire a shot; job 1 uses a different shot image
            // from the other jobs.
            if (H_job != 0 && hero_battleState == 8) { //遠隔
                longAtk = true;
                longAtkDirection = hero_direction;
                set_longAtkPos();
                if (H_job == 1) {
                    effect_imgNum = 16;
                }
                else {
                    effect_imgNum = 17;
                }
                soundplay(false, 1);
            }
            else if (hero_battleCollision() ||
                     MONSTER[targetMon].mon_State == 7) {
                if (H_job == 0) {
                    soundplay(false, 1);
                }
                else {
                    soundplay(false, 12);
                }
            }
            else {
                int damage = set_heroDamage();
                if (damage == 0) {
                    soundplay(false, 12);
                }
                else {
                    soundplay(false, 2);
                }
                setMdmg(damage);
                effect_imgNum = 15;
            }
        }

        // Map 23 runs no monster attacks or monster shots.
        if (mapNum != 23) {
            /* 怪物戦闘 */
            for (int i = 0; i < monCount; i++) {
                // Melee damage lands on monster frame 1. Both melee and shots require action_Frame
                // to be -1.
                if (MONSTER[i].mon_State == 4 &&
                    MONSTER[i].action_Frame == -1) {
                    if (MONSTER[i].monImg_Frame == 1) {
                        if (hero_State != 3) {
                            set_monDamage(i);
                        }
                        else if (guard_Judge(hero_direction,
                                             MONSTER[i].mon_direction, i)) {
                            soundplay(false, 11);
                        }
                        else {
                            set_monDamage(i);
                            hero_State = 0;
                        }
                    }
                }
                else if (MONSTER[i].action_Frame == -1 &&
                         MONSTER[i].mon_State == 5 &&
                         MONSTER[i].monImg_Frame == 4) {
                    MONSTER[i].isLongAtk = true;
                    MONSTER[i].longAtkDirection = MONSTER[i].mon_direction;
                    set_monLongAtkPos(i);

                }
            }
            /* 怪物弾処理 */
            for (int i = 0; i < monCount; i++) {
                if (MONSTER[i].isLongAtk) {
                    monLongAtkUpdate(i);
                }
                if (MONSTER[i].longAtkFrame != 0 && !MONSTER[i].isLongAtk) {
                    MONSTER[i].longAtkFrame++;
                    if (MONSTER[i].longAtkFrame == 7) {
                        MONSTER[i].longAtkFrame = 0;
                    }

                }
            }
        }

        /*遠隔処理****************************************************************/

        if (longAtk) {
            longAtkUpdate();
        }
        // Keeps counting after the shot ends so its closing frames finish, then parks at 0, which
        // means idle. Monster shots and both skills follow the same pattern.
        if ( (longAtkFrame != 0) && !longAtk) {
            longAtkFrame++;
            if (longAtkFrame == 7) {
                longAtkFrame = 0;
            }
        }

        /*奥義処理****************************************************************/
        if (skillAtk_1) {
            skillAtkUpdate(0);
        }
        if ( (skillAtkFrame[0] != 0) && !skillAtk_1) {
            skillAtkFrame[0]++;
            if (skillAtkFrame[0] == 7) {
                skillAtkFrame[0] = 0;
            }
        }

        if (skillAtk_2) {
            skillAtkUpdate(1);
        }
        if ( (skillAtkFrame[1] != 0) && !skillAtk_2) {
            skillAtkFrame[1]++;
            if (skillAtkFrame[1] == 7) {
                skillAtkFrame[1] = 0;
            }
        }

    }

    /**怪物HP管理******************/
    public void setMdmg(int damage) {
        // Zero damage leaves the previous Dmg in place, and negative damage is shown as 1.
        // dmgFrame restarts either way.
        if (damage > 0) {
            MONSTER[targetMon].Dmg = damage;
        }
        else if (damage < 0) {
            MONSTER[targetMon].Dmg = 1;
        }

        MONSTER[targetMon].dmgFrame = 2;
    }

    /*** ボックス碰撞判定 ***************/
    public boolean h_chkBCol(int dir) {
        int sX = 0, sY = 0, sW = 16, sH = 16;
        switch (dir) {
        case 0:
            sX = heroPos_X - 4;
            sY = heroPos_Y - 16 - 8;
            sW = 8;
            break;
        case 1:
            sX = heroPos_X - 4;
            sY = heroPos_Y;
            sW = 8;
            break;
        case 2:
            sX = heroPos_X - 16 - 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;

        case 3:
            sX = heroPos_X + 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;

        }
        int tX = 0, tY = 0, tW = 16, tH = 16;
        for (int i = 0; i < monCount; i++) {
            // Monster body box: width mon_cW minus 16, centred, 8 px tall above monPos_Y. With
            // mon_cW 32 it spans monPos_X - 8 to monPos_X + 8.
            tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
            tY = MONSTER[i].monPos_Y - 8;
            tW = mon_cW[MONSTER[i].monImgNum] - 16;
            tH = 8;
            // Returns false as soon as the probe in direction dir overlaps any monster, and true
            // when the way is clear. Values of dir outside 0..3 keep a 16 by 16 box at the origin.
            if (!checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)) {
                return false;
            }
        }
        return true;
    }

    /** 攻撃碰撞判定***********************************************************/

    /*主角*/
    public boolean hero_battleCollision() {
        int tX, tY, tW, tH;
        int sX = 0, sY = 0, sW = 16, sH = 16;
        switch (hero_direction) {
        case 0:
            sX = heroPos_X - 4;
            sY = heroPos_Y - 24;
            sW = 8;
            break;
        case 1:
            sX = heroPos_X - 4;
            sY = heroPos_Y;
            sW = 8;
            break;
        case 2:
            sX = heroPos_X - 24;
            sY = heroPos_Y - 8;
            sH = 8;
            break;
        case 3:
            sX = heroPos_X + 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;
        }
        // Clears every status display first so only the monster hit this swing shows one.
        for (int i = 0; i < monCount; i++) {
            MONSTER[i].showMonInterFace = false;
        }
        for (int i = 0; i < monCount; i++) {
            tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
            tY = MONSTER[i].monPos_Y - 8;
            tW = mon_cW[MONSTER[i].monImgNum] - 16;
            tH = 8;
            // A false result from checkCollision counts as a hit, and the first overlapping
            // monster in index order becomes the target.
            if (!checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)) {
                MONSTER[i].showMonInterFace = true;
                targetMon = (byte) i;
                return false;
            }
        }
        return true;
    }

    /* 遠隔 ***************************/
    public void set_longAtkPos() {
        longAtk_X = heroPos_X;
        switch (longAtkDirection) {
        case 0:
            longAtk_Y = heroPos_Y - 16 + 4;
            break;
        case 1:
            longAtk_Y = heroPos_Y - 16 + 4;
            break;
        case 2:
            // Sideways shots start 18 px above the hero and vertical ones 12 px; longAtkUpdate
            // adds the 18 back when building the hit box.
            longAtk_Y = heroPos_Y - 18;
            break;
        case 3:
            longAtk_Y = heroPos_Y - 18;
            break;
        }
    }

    /** 怪物遠隔弾**************************************************************/
    public void set_monLongAtkPos(int num) {
        MONSTER[num].longAtk_X = MONSTER[num].monPos_X;
        switch (MONSTER[num].longAtkDirection) {
        case 0:
            MONSTER[num].longAtk_Y = MONSTER[num].monPos_Y;
            break;
        case 1:

        // Cases 1 to 3 fall through and share the half-height offset; only upward shots start at
        // monPos_Y.
        case 2:

        case 3:
            MONSTER[num].longAtk_Y = MONSTER[num].monPos_Y -
                mon_cH[MONSTER[num].monImgNum] / 2;
            break;
        }
    }

    public boolean longChk(int x, int y) {
        // A shot counts as gone only once it is 16 px or more past any screen edge.
        if (x <= -16 || x >= GameScreen.getWidth() + 16 ||
            y <= -16 || y >= GameScreen.getHeight() + 16) {
            return true;
        }
        return false;
    }

    /* 処理 */
    public void longAtkUpdate() {
        int sX = 0, eX = 0, sY = 0, eY = 0;
        byte longAtb_1 = 0, longAtb_2 = 0;
        switch (longAtkDirection) {
        case 0:
            longAtk_Y -= 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            // The hit box spans the full 32 px moved this frame, so a target between the old and
            // new position is not skipped.
            sX = longAtk_X - 8;
            eX = longAtk_X + 8;
            sY = longAtk_Y;
            eY = longAtk_Y + 32;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 16 + smPlus_Y, 1, 1);
            break;
        case 1:
            longAtk_Y += 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X - 8;
            eX = longAtk_X + 8;
            sY = longAtk_Y - 32;
            eY = longAtk_Y;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + smPlus_X, longAtk_Y - 16 + smPlus_Y, 1, 1);
            break;
        case 2:
            longAtk_X -= 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X;
            eX = longAtk_X + 32;
            // For sideways shots longAtk_Y was set 18 above the hero, so +18 centres this 16 px
            // band on heroPos_Y.
            sY = longAtk_Y - 8 + 18;
            eY = longAtk_Y + 8 + 18;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + 16 + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            break;
        case 3:
            longAtk_X += 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X - 32;
            eX = longAtk_X;
            sY = longAtk_Y - 8 + 18;
            eY = longAtk_Y + 8 + 18;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X - 16 + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            break;
        }
        // A blocked tile ends the shot but does not skip the hit test below, so the shot still
        // damages on the frame it strikes a wall.
        if (!longAtkAtbCheck(longAtb_1, longAtb_2)) {
            longAtk = false;
        }
        longAtkCollisionCheck(sX, eX, sY, eY, 0);
        // The shot lives at most 7 frames. After it ends, battleUpDate keeps advancing
        // longAtkFrame to 7 so the trailing frames still play.
        longAtkFrame++;
        if (longAtkFrame == 7) {
            longAtkFrame = 0;
            longAtk = false;
        }
    }

}
