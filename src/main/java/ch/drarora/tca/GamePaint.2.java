package ch.drarora.tca;

import android.graphics.Bitmap;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;

public class GamePaint implements GameState {
    private Graphics g;
    public MainClass MAIN = null;


    public Bitmap[] Img = new Bitmap[20];
    public int x = 0;
    public int y = 0;
    public Bitmap[] mapImg = new Bitmap[60];
    public Bitmap[] obImg = new Bitmap[6];

    public int vi_X = 0;
    public int vi_Y = 0;

    public Bitmap heroImg = null;
    public Bitmap effectImg = null;
    public Bitmap longAtkImg = null;
    public byte[][] arr_heroFrame;
    public byte[][] j0_BEPos;
    public byte[][] j1_BEPos;
    public byte[][] j2_BEPos;

    public Bitmap[] etcImg;
    public Bitmap[] skillEffectImg;

    /**
     * Map file layout: byte 0 picks the image set used in the "map", "ob_" and "bg_" names, byte 1
     * is passed as the tile-image bound, bytes 2 and 3 are width and height, and cell data starts
     * at offset 10.
     */
    public void load_playMapImg() {
        byte[] mapFile = MAIN.CTRL.ReadMapFile("map_" + MAIN.ENGINE.mapNum + ".dat");

        MAIN.ENGINE.mapMax_X = mapFile[2];
        MAIN.ENGINE.mapMax_Y = mapFile[3];

        int arrPoint = 10;

        // Each cell takes two bytes, image then attribute, row by row. For example, cell (y=1,
        // x=0) on a 40-wide map is read from offsets 90 and 91 (10 + 2 * 40).
        for (int y = 0; y < MAIN.ENGINE.mapMax_Y; y++) {
            for (int x = 0; x < MAIN.ENGINE.mapMax_X; x++) {
                MAIN.ENGINE.mapImgData[y][x] = mapFile[arrPoint];
                MAIN.ENGINE.mapAtbData[y][x] = mapFile[arrPoint + 1];
                arrPoint = arrPoint + 2;
            }
        }

        // Boss gates are written only while the quest is not yet under way, so they block the
        // tiles until questState changes.
        if (MAIN.ENGINE.questState == 0) {
            if (MAIN.ENGINE.mapNum == 22 && MAIN.ENGINE.quest_Num == 11)
                set_bossGate(33, 33, 17, 18, 8);
            else if (MAIN.ENGINE.mapNum == 22 && MAIN.ENGINE.quest_Num == 14)
                set_bossGate(33, 33, 17, 18, 96);
            else if (MAIN.ENGINE.mapNum == 28 && MAIN.ENGINE.quest_Num == 21)
                set_bossGate(12, 12, 15, 16, 108);
            else if (MAIN.ENGINE.mapNum == 27 && MAIN.ENGINE.quest_Num == 20)
                set_bossGate(26, 26, 17, 18, 118);
        }
        // && binds tighter than ||, so this matches quests 13 to 20 in any state, or quest 21 only
        // while questState is 0.
        if (MAIN.ENGINE.mapNum == 0 && (MAIN.ENGINE.quest_Num >= 13 && MAIN.ENGINE.quest_Num < 21 ||
                MAIN.ENGINE.quest_Num == 21 && MAIN.ENGINE.questState == 0)) {
            MAIN.ENGINE.mapAtbData[17][9] = 0;
            MAIN.ENGINE.mapAtbData[22][22] = 0;
            MAIN.ENGINE.mapAtbData[8][22] = 0;
            MAIN.ENGINE.mapAtbData[19][39] = 0;
        }

        // Map 29 ignores its header and always uses set 7 with bound 17.
        if (MAIN.ENGINE.mapNum == 29)
            loadImg(mapImg, 0, 17, "map7_", 0);
        else
            loadImg(mapImg, 0, mapFile[1], "map" + mapFile[0] + "_", 0);
        if (MAIN.ENGINE.mapNum != 29 && MAIN.ENGINE.mapNum != 23 && MAIN.ENGINE.mapNum != 37)
            loadImg(obImg, 0, 1, "ob_", mapFile[0]);
        if (MAIN.ENGINE.mapNum == 0 || MAIN.ENGINE.mapNum == 38)
            loadImg(obImg, 1, 6, "npc_", 0);

        MAIN.CTRL.settingBg("bg_" + mapFile[0]);
    }

    /**
     * Writes atb into three cells, X1 to X1+2, on row Y1 and again on row Y2. atb is cast to byte,
     * so values above 127 are stored negative.
     */
    public void set_bossGate(int X1, int X2, int Y1, int Y2, int atb) {
        for (int i = 0; i < 3; i++) {
            MAIN.ENGINE.mapAtbData[Y1][i + X1] = (byte) atb;
            MAIN.ENGINE.mapAtbData[Y2][i + X2] = (byte) atb;
        }
    }

    public void unload_playMapImg() {
        // Bitmaps are recycled before their slots are nulled. Nulling first would leave them
        // unrecycled.
        recyclingBmps(mapImg);
        recyclingBmps(obImg);

        int i;
        for (i = 0; i < 60; i++) {
            mapImg[i] = null;
        }
        for (i = 0; i < 6; i++) {
            obImg[i] = null;
        }
        // Clears a fixed 60x60 block, so both grids must be at least that large.
        for (i = 0; i < 60; i++) {
            for (int j = 0; j < 60; j++) {
                MAIN.ENGINE.mapImgData[i][j] = 0;
                MAIN.ENGINE.mapAtbData[i][j] = 0;
            }
        }
    }


    /**
     * Num 2 selects slot 0, the "ob_" image. Any other Num selects slot Num-9, so NPC objects 10
     * to 14 map to slots 1 to 5.
     */
    public void show_object(byte Num, int posX, int posY, int HposX, int HposY) {
        byte tempNum;
        if (Num == 2) tempNum = 0;
        else tempNum = (byte) (Num - 9);
        // The hit test treats posX as the horizontal centre and posY as the bottom edge. Only slot
        // 0 fades when the hero stands inside it.
        if (HposX <= posX + obImg[tempNum].getWidth() / 2 && HposX >= posX - obImg[tempNum].getWidth() / 2 &&
                HposY <= posY && HposY >= posY - obImg[tempNum].getHeight() && tempNum == 0)
            g.setAlpha(120);

        g.drawImage(obImg[tempNum], posX, posY, 33);
        // Alpha is reset after every draw so later draws are not left translucent.
        g.setAlpha(255);

        if (MAIN.ENGINE.exclamationNpc >= 0 &&
                MAIN.ENGINE.exclamationNpc == tempNum - 1) {
            g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
        } else if (MAIN.ENGINE.quest_Num == 21 && MAIN.ENGINE.questState == 1 &&
                MAIN.ENGINE.mapNum == 0 && tempNum != 0) {
            if (MAIN.ENGINE.endChk[tempNum - 1] == 0)
                g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
        } else if (MAIN.ENGINE.gHelp[1] == 0 && MAIN.ENGINE.mapNum == 0 && tempNum != 0 && tempNum != 1 &&
                MAIN.ENGINE.endChk[tempNum - 1] == 0)
            g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
    }

    public void unload_heroImg() {
        recyclingBmp(heroImg);
        recyclingBmp(effectImg);
        recyclingBmp(longAtkImg);
        heroImg = null;
        effectImg = null;
        longAtkImg = null;
    }


    public void show_hero(int job, int Hdirec, int HFrame, int HposX, int HposY) {
        // Attack and skill projectiles are drawn first so the hero is painted over them.
        if (MAIN.ENGINE.longAtk) show_longAtk();
        if (MAIN.ENGINE.skillAtk_1) show_skillAtk(0);
        if (MAIN.ENGINE.skillAtk_2) show_skillAtk(1);
        switch (MAIN.ENGINE.hero_State) {
            case 0:
                clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 32);
                break;
            case 1:
                // A frame of -1 is treated as the first frame so the frame-table lookup never uses
                // index -1.
                if (HFrame == -1) HFrame = 0;
                clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                        arr_heroFrame[Hdirec][HFrame]);
                break;
            case 2:
                if (HFrame == -1) HFrame = 0;
                if (job == 0) {
                    if (MAIN.ENGINE.BmotionCount < 2)
                        hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j0_BEPos, MAIN.ENGINE.BmotionCount);
                    else
                        hero_battle1(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j0_BEPos, MAIN.ENGINE.BmotionCount);
                } else if (job == 1) {
                    hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j1_BEPos, MAIN.ENGINE.BmotionCount);
                } else if (job == 2) {
                    hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j2_BEPos, MAIN.ENGINE.BmotionCount);
                }
                break;
            case 3:
                clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 28);
                break;
            case 4:
                show_skill(Hdirec, MAIN.ENGINE.skillFrame, HposX, HposY);
                break;
            case 5:
                // The afterimage table is indexed by Hdirec-1, so it only covers directions 1 to
                // 3. Direction 0 gets its afterimages further down.
                if (Hdirec > 0) {
                    g.setAlpha(120);
                    // afterimage offsets per direction: {x1, x2, y1, y2}
                    int alphaH[][] = {{0, 0, -20, -10},
                            {20, 10, 0, 0},
                            {-20, -10, 0, 0}
                    };

                    clipPaint(heroImg, 33, HposX + alphaH[Hdirec - 1][0], HposY + alphaH[Hdirec - 1][2],
                            30, 36, Hdirec + 28);
                    clipPaint(heroImg, 33, HposX + alphaH[Hdirec - 1][1], HposY + alphaH[Hdirec - 1][3],
                            30, 36, Hdirec + 28);
                    g.setAlpha(255);
                }
                if (MAIN.ENGINE.chargeAtk == false) {
                    clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 28);
                } else {
                    // Job 2 takes its charge frames from rows Hdirec+8, while jobs 0 and 1 use
                    // rows Hdirec+4.
                    if (HFrame == 2) {
                        if (MAIN.ENGINE.H_job != 0 && MAIN.ENGINE.H_job != 1)
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 8][0]);
                        else
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 4][0]);
                    } else {
                        // Facing direction 0, the charge effect is drawn before the hero so it
                        // sits behind.
                        if (Hdirec == 0) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX + 6, HposY - 45, 29, 49, 0);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 20, HposY - 36, 38, 35, 0);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 18, HposY - 35, 42, 30, 0);
                        } else if (Hdirec == 2 && MAIN.ENGINE.H_job == 2) {
                            clipPaint(skillEffectImg[8], 4, HposX - 19, HposY - 34, 42, 30, 0);
                        }

                        if (MAIN.ENGINE.H_job != 0 && MAIN.ENGINE.H_job != 1)
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 8][1]);
                        else
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 4][1]);
                        // For directions 1 to 3 the effect is drawn after the hero, in front of
                        // it.
                        if (Hdirec == 1) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 14, HposY - 34, 29, 49, 1);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 14, HposY - 39, 38, 35, 1);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 20, HposY - 32, 42, 30, 0);
                        } else if (Hdirec == 2) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 21, HposY - 32, 29, 49, 1);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 13, HposY - 37, 38, 35, 0);
                        } else if (Hdirec == 3) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 9, HposY - 39, 29, 49, 2);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 21, HposY - 35, 38, 35, 2);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 23, HposY - 30, 42, 30, 2);
                        }
                    }
                }
                // Direction 0 afterimages are offset below the hero (y+10, y+20) and drawn on top
                // of it.
                if (Hdirec == 0) {
                    g.setAlpha(120);
                    clipPaint(heroImg, 33, HposX, HposY + 10, 30, 36, Hdirec + 28);
                    clipPaint(heroImg, 33, HposX, HposY + 20, 30, 36, Hdirec + 28);
                    g.setAlpha(255);
                }
                break;
            case 6:
                // Frame 0 shows the standing pose. Later frames play the strip in Img[0] (from
                // loadTelImg), so strip frame = HFrame-1.
                if (HFrame < 1)
                    clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 32);
                else
                    clipPaint(Img[0], 4, HposX - 16, HposY - 63, 26, 81, HFrame - 1);
                break;
        }

        // Buff, status, damage and level-up overlays are drawn after the hero so they stay
        // visible.
        if (MAIN.ENGINE.hreo_buffState != 0)
            show_heroBuff(MAIN.ENGINE.hreo_buffState, HposX, HposY);
        if (MAIN.ENGINE.H_state != 0)
            show_heroState(MAIN.ENGINE.H_state, MAIN.ENGINE.stateImgFrame, HposX, HposY);
        if (MAIN.ENGINE.damageEffecFrame > -1)
            show_heroEffect(HposX, HposY);
        if (MAIN.ENGINE.levelup_Frame > 0)
            show_levelup(HposX, HposY);

        if (MAIN.ENGINE.mapNum == 23 || MAIN.ENGINE.mapNum == 29 || MAIN.ENGINE.mapNum == 37)
            mon_skill(MAIN.ENGINE.MONSTER);
    }


    /**
     * Frame rows are offset by HBstate, so HBstate acts as a base row added to the direction.
     */
    public void hero_battle(int HBstate, int Hdirec, int HFrame, int HposX, int HposY, byte[][] motion, int mCount) {
        clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                arr_heroFrame[Hdirec + HBstate][HFrame]);
        if (HFrame == 1) {
            // Effect cell sizes as width/height pairs per job: job 0 is 33x42, job 1 is 36x38, job
            // 2 is 22x33.
            byte size[] = {33, 42, 36, 38, 22, 33};
            // No effect is drawn for motion 2, or for state 8 unless the job is 0. Effect rows are
            // Hdirec + mCount*4, so motion 1 uses rows 4 to 7.
            if (mCount != 2 && (HBstate != 8 || MAIN.ENGINE.H_job == 0)) {
                if (HFrame == 1)
                    h_bEffec(motion[Hdirec + mCount * 4][0], motion[Hdirec + mCount * 4][1],
                            size[MAIN.ENGINE.H_job * 2], size[MAIN.ENGINE.H_job * 2 + 1], Hdirec + mCount * 4);
            }
        }
    }

    /**
     * Third combo hit of job 0: fixed per-direction offsets and effect rows 8 to 11.
     */
    public void hero_battle1(int HBstate, int Hdirec, int HFrame, int HposX, int HposY, byte[][] motion, int mCount) {
        byte tmpImg[][] = {{-11, -45}, {-10, -43}, {-31, -28}, {-6, -28}};
        clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                arr_heroFrame[Hdirec + HBstate][HFrame]);
        if (HFrame == 1) {
            h_bEffec(tmpImg[Hdirec][0], tmpImg[Hdirec][1], 33, 42, Hdirec + 8);
        }
    }

    /**
     * Positioned from the hero's world position plus the view offset, not from the screen position
     * given to show_hero.
     */
    public void h_bEffec(int posX, int posY, int cW, int cH, int num) {
        clipPaint(this.effectImg, 4, MAIN.ENGINE.heroPos_X + posX + vi_X,
                MAIN.ENGINE.heroPos_Y + posY + vi_Y, cW, cH, num);
    }

    public void load_effectImg() {
        loadImg(etcImg, 0, 1, "etc_", 0);
        loadImg(etcImg, 2, 3, "dNum_", 1);
        loadImg(etcImg, 3, 4, "Ditem_", 0);
        loadImg(etcImg, 9, 10, "buff_", 6);
        loadImg(etcImg, 10, 13, "heroState_", 0);
        loadImg(etcImg, 14, 21, "Deffect_", 0);
        loadMImg();
    }

    public void loadSImg(int num) {
        // These skills reuse slots 0 to 6, so those slots are cleared before reloading.
        if (num == 5 || num == 6 || num == 7 || num == 9) {
            for (int i = 0; i < 7; i++)
                skillEffectImg[i] = null;
        }

        if (MAIN.ENGINE.H_job == 1)
            loadImg(skillEffectImg, 0, 1, "sEffect1_", 0);
        else if (MAIN.ENGINE.H_job == 2)
            loadImg(skillEffectImg, 0, 1, "sEffect2_", 0);

        switch (num) {
            case 2:
                loadImg(skillEffectImg, 0, 2, "sEffect0_", 0);
                break;
            case 3:
                loadImg(skillEffectImg, 2, 4, "sEffect0_", 2);
                break;
            case 4:
                loadImg(skillEffectImg, 4, 5, "sEffect0_", 4);
                break;
            case 5:
                loadImg(skillEffectImg, 1, 2, "sEffect1_", 1);
                break;
            case 6:
                loadImg(skillEffectImg, 3, 4, "sEffect1_", 3);
                break;
            case 7:
                loadImg(skillEffectImg, 2, 3, "sEffect1_", 2);
                break;
            case 8:
                loadImg(skillEffectImg, 4, 5, "sEffect1_", 4);
                break;
            case 9:
                loadImg(skillEffectImg, 5, 7, "sEffect1_", 5);
                break;
            case 10:
                loadImg(skillEffectImg, 1, 2, "sEffect2_", 1);
                break;
            case 11:
                loadImg(skillEffectImg, 2, 3, "sEffect2_", 2);
                break;
            case 12:
                loadImg(skillEffectImg, 3, 4, "sEffect2_", 3);
                break;
            case 13:
                loadImg(skillEffectImg, 4, 6, "sEffect2_", 4);
                break;
            case 14:
                loadImg(skillEffectImg, 6, 8, "sEffect2_", 6);
                break;
        }
    }

    public void unloadSImg(int num) {
        switch (num) {
            case 2:
            case 3:
            case 4:
                for (int i = 0; i < 5; i++) skillEffectImg[i] = null;
                break;
            case 5:
            case 6:
            case 7:
            case 9:
                skillEffectImg[0] = null;
                break;
            case 8:
                for (int i = 0; i < 7; i++) skillEffectImg[i] = null;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                for (int i = 0; i < 8; i++) skillEffectImg[i] = null;
                break;
        }
    }

    public void loadMImg() {
        // Each image loads only when its slot is empty, so repeated calls keep what is already
        // loaded.
        if (MAIN.ENGINE.H_job == 0 && skillEffectImg[5] == null)
            loadImg(skillEffectImg, 5, 6, "sEffect0_", 5);
        else if (MAIN.ENGINE.H_job == 1 && skillEffectImg[7] == null)
            loadImg(skillEffectImg, 7, 8, "sEffect1_", 7);
        else if (MAIN.ENGINE.H_job == 2 && skillEffectImg[8] == null)
            loadImg(skillEffectImg, 8, 9, "sEffect2_", 8);

        if (heroImg == null) heroImg = Image.createImage("job_" + MAIN.ENGINE.H_job);
        if (effectImg == null) effectImg = Image.createImage("jobEffect_" + MAIN.ENGINE.H_job);
        // Job 0 has no long-attack image. Jobs 1 and 2 use jobEffect_3 and jobEffect_4.
        if (MAIN.ENGINE.H_job != 0) {
            if (longAtkImg == null)
                longAtkImg = Image.createImage("jobEffect_" + (MAIN.ENGINE.H_job + 2));
        }
    }

    public void loadTelImg() {
        Img[1] = null;
        loadImg(Img, 0, 1, "tel_", 0);
    }

    public void unloadMImg(int type) {
        // The hero sheet is kept on maps 0 and 38, and when type is 1.
        if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && type != 1) heroImg = null;
        if (MAIN.ENGINE.H_job == 0) skillEffectImg[5] = null;
        else if (MAIN.ENGINE.H_job == 1) skillEffectImg[7] = null;
        else if (MAIN.ENGINE.H_job == 2) skillEffectImg[8] = null;
        effectImg = null;
        longAtkImg = null;
    }

    public void loadbuffImg(int num) {
        // Buff slots 4 to 8 hold one buff image at a time, stored at num+3.
        for (int i = 4; i < 9; i++) {
            etcImg[i] = null;
        }
        loadImg(etcImg, num + 3, num + 4, "buff_", num);
    }

    public void loadlvup() {
        if (etcImg[13] != null) etcImg[13] = null;
        loadImg(etcImg, 13, 14, "lvup_", 0);
    }

    public void unload_effectImg() {
        // Recycle before nulling. The loops assume etcImg holds 21 slots and skillEffectImg holds
        // 9.
        recyclingBmps(etcImg);
        recyclingBmps(skillEffectImg);
        int i;
        for (i = 0; i < 21; i++) {
            etcImg[i] = null;
        }
        for (i = 0; i < 9; i++) {
            skillEffectImg[i] = null;
        }

    }

    private void recyclingBmps(Bitmap[] _bmps) {
        if (_bmps != null) {
            for (Bitmap bmp : _bmps) {
                if (bmp != null) {
                    recyclingBmp(bmp);
                }
            }
        }
    }

    private void recyclingBmp(Bitmap _bmp) {
        if (_bmp != null) {
            _bmp.recycle();
        }
    }

    public void show_heroBuff(int bState, int HposX, int HposY) {
        // bState runs from 1 to 5: the image is etcImg[bState+3] and the size is column bState-1.
        // For example, bState 2 uses slot 5 at 24x35.
        byte tmpSize[][] = {{22, 24, 28, 26, 28}, {17, 35, 31, 24, 13}};
        clipPaint(etcImg[bState + 3], 33, HposX, HposY + 2,
                tmpSize[0][bState - 1], tmpSize[1][bState - 1], MAIN.ENGINE.buff_imgFrame);
    }

    public void show_heroState(int Hstate, int HSFrame, int HposX, int HposY) {
        // Hstate runs from 1 to 3, using slots 10 to 12.
        byte tmpSize[][] = {{12, 12}, {20, 10}, {12, 11}};
        clipPaint(etcImg[Hstate + 9], 33, HposX, HposY - 31,
                tmpSize[Hstate - 1][0], tmpSize[Hstate - 1][1], HSFrame);
    }

    public void show_heroEffect(int HposX, int HposY) {
        clipPaint(etcImg[14], 3, HposX, HposY - 21, 21, 23, MAIN.ENGINE.damageEffecFrame);
        // Drawing also advances the countdown. show_hero stops calling once the frame reaches -1.
        MAIN.ENGINE.damageEffecFrame--;
    }

}
