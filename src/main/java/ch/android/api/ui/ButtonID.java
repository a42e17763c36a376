/*
 * Holds the integer ids given to the game's UI buttons and list rows, grouped by screen into short
 * runs in the 3000s, with save slots in the 4000s, save-extension confirmations in the 5000s and a
 * refusal id at 6000. The values are passed to View.setId, as CaptionView does with
 * CAPTION_NEXT_TEXT and CombineView does with COMBINE_CANCEL and COMBINE_OK. One click listener
 * can then tell its sources apart by getId. For that to work, a new id must differ from the other
 * ids shown on the same screen.
 */
package ch.android.api.ui;

/**
 * 각각의 UI 버튼의 ID 값을 가지고있는 Class
 */
public class ButtonID {
    /**
     * Answer pair for a generic final-confirmation dialog. Here YES takes the lower value of the
     * pair, which is the reverse of the SAVE_*_FINAL pairs further down.
     */
    public static final int FINAL_DECISION_YES = 3040;
    public static final int FINAL_DECISION_NO = 3041;

    /**
     * Main menu entries count up from 3000. ENCHANT_CANCEL belongs to the 3100 block alongside
     * ITEM_SLOT_CANCEL, not to the menu.
     */
    public static final int MAINMENU_START = 3000;
    public static final int ENCHANT_CANCEL = 3100;

    public static final int MAINMENU_LOAD = 3001;
    public static final int MAINMENU_OPTION = 3002;
    public static final int MAINMENU_HELP = 3003;
    public static final int MAINMENU_HELP_BACK = 3005;
    public static final int MAINMENU_OPTION_BACK = 3004;
    public static final int MAINMENU_IAP = 3006;

    /**
     * Hero-selection screen: two arrows, the hero itself, back and confirm, numbered 3010 to 3014.
     */
    public static final int SELHERO_LEFT = 3010;
    public static final int SELHERO_RIGHT = 3011;
    public static final int SELHERO_HERO = 3012;
    public static final int SELHERO_BACK = 3013;
    public static final int SELHERO_OK = 3014;

    /**
     * Stat screen: one id per attribute from 3020 to 3024, then the paging arrows and back/ok from
     * 3025 to 3028.
     */
    public static final int STAT_STR = 3020;
    public static final int STAT_DEX = 3021;
    public static final int STAT_VIT = 3022;
    public static final int STAT_WIS = 3023;
    public static final int STAT_INT = 3024;
    public static final int STAT_LEFT = 3025;
    public static final int STAT_RIGHT = 3026;
    public static final int STAT_BACK = 3027;
    public static final int STAT_OK = 3028;

    /**
     * Yes/no for confirming the stat choice, placed in the next block of ten after the stat
     * buttons.
     */
    public static final int STAT_DECISION_YES = 3030;
    public static final int STAT_DECISION_NO = 3031;

    public static final int INVEN_EMPTY = 3080;

    /**
     * In-game menu at 3270 to 3279, including the back ids of its sub-screens. The option toggles
     * continue straight on at 3280 to 3283.
     */
    public static final int GAMEMENU_CONTINUE = 3270;
    public static final int GAMEMENU_SAVE = 3271;
    public static final int GAMEMENU_OPTION = 3272;
    public static final int GAMEMENU_HELP = 3273;
    public static final int GAMEMENU_MAINMENU = 3274;
    public static final int GAMEMENU_MAINMENU_FINAL_NO = 3275;
    public static final int GAMEMENU_MAINMENU_FINAL_YES = 3276;
    public static final int GAMEMENU_OPTION_BACK = 3277;
    public static final int GAMEMENU_SAVE_BACK = 3278;
    public static final int GAMEMENU_HELP_BACK = 3279;
    public static final int OPTION_SOUND_EFFECT = 3280;
    public static final int OPTION_BGM = 3281;
    public static final int OPTION_VIBRATOR = 3282;
    public static final int OPTION_ANTIALIASING = 3283;

    public static final int TITLE_TABED = 3260;

    public static final int ITEM_SLOT_CANCEL = 3101;

    /**
     * Actions offered for a selected item, followed by the yes/no of the delete confirmation at
     * 3096 and 3097.
     */
    public static final int ITEM_EQUIP = 3090;
    public static final int ITEM_OFF = 3091;
    public static final int ITEM_DELETE = 3092;
    public static final int ITEM_USE = 3093;
    public static final int ITEM_SLOT = 3094;
    public static final int ITEM_CANCEL = 3095;
    public static final int ITEM_DELETE_DECISION_NO = 3096;
    public static final int ITEM_DELETE_DECISION_YES = 3097;

    /**
     * Trade dialog arrows and buttons sit at 3250, the store's choice menu at 3230 and the
     * buy/sell tabs at 3240.
     */
    public static final int TRADE_LEFT = 3250;
    public static final int TRADE_RIGHT = 3251;
    public static final int TRADE_CANCEL = 3252;
    public static final int TRADE_OK = 3253;
    public static final int STORE_TRADE = 3230;
    public static final int STORE_TALK = 3231;
    public static final int STORE_CANCEL = 3232;

    public static final int TAB_TRADE_BUY = 3240;
    public static final int TAB_TRADE_SELL = 3241;
    public static final int TAB_TRADE_BACK = 3242;

    /**
     * Ten consecutive tab ids, so TAB_FIRST plus a zero-based index below ten gives that tab. For
     * example, TAB_FIRST + 3 = 3063 = TAB_FOURTH. TAB_BACK follows the tenth tab at 3070.
     */
    public static final int TAB_FIRST = 3060;
    public static final int TAB_SECOND = 3061;
    public static final int TAB_THIRD = 3062;
    public static final int TAB_FOURTH = 3063;
    public static final int TAB_FIFTH = 3064;
    public static final int TAB_SIXTH = 3065;
    public static final int TAB_SEVENTH = 3066;
    public static final int TAB_EIGHTH = 3067;
    public static final int TAB_NINTH = 3068;
    public static final int TAB_TENTH = 3069;
    public static final int TAB_BACK = 3070;

    /**
     * Save confirmation pairs put NO at the even value and YES at the odd value after it:
     * 3290/3291, 3292/3293 and, further down, 3294/3295.
     */
    public static final int SAVE_FIRST_FINAL_NO = 3290;
    public static final int SAVE_FIRST_FINAL_YES = 3291;

    public static final int SAVE_SECOND_FINAL_NO = 3292;
    public static final int SAVE_SECOND_FINAL_YES = 3293;

    public static final int MINIMAP_OK = 3300;
    public static final int TELEPORT_BACK = 3320;
    public static final int CAPTION_NEXT_TEXT = 3220;
    public static final int QUEST_CANCEL = 3210;
    /**
     * Row ids of a six-row vertical list: VERTICAL_LIST_0 + row gives the id for rows 0 to 5, e.g.
     * row 4 is 3204.
     */
    public static final int VERTICAL_LIST_0 = 3200;
    public static final int VERTICAL_LIST_1 = 3201;
    public static final int VERTICAL_LIST_2 = 3202;
    public static final int VERTICAL_LIST_3 = 3203;
    public static final int VERTICAL_LIST_4 = 3204;
    public static final int VERTICAL_LIST_5 = 3205;

    public static final int QUEST_SECOND = 3341;
    public static final int QUEST_FIRST = 3340;
    /**
     * Third save confirmation, continuing the 3290 run after the SAVE_SECOND pair.
     */
    public static final int SAVE_THIRD_FINAL_YES = 3295;
    public static final int SAVE_THIRD_FINAL_NO = 3294;
    public static final int INTRO_SKIP = 3330;
    public static final int GAME_PAUSE = 3350;
    public static final int DAY_VIEW = 3360;
    public static final int ENDING_VIEW = 3370;

    public static final int MAP_BACK = 3006;

    /**
     * Three slot choices and a cancel, numbered 3110 to 3113.
     */
    public static final int SLOT_FIRST = 3110;
    public static final int SLOT_SECOND = 3111;
    public static final int SLOT_THIRD = 3112;
    public static final int SLOT_CANCEL = 3113;

    /**
     * Back sits at 4100, outside the run of slot ids that starts on the next line.
     */
    public static final int SAVE_SLOT_BACK = 4100;
    /**
     * Save slot n is 4000 + n for n from 1 to 25, e.g. SAVE_SLOT_7 = 4007.
     */
    public static final int SAVE_SLOT_1 = 4001;
    public static final int SAVE_SLOT_2 = 4002;
    public static final int SAVE_SLOT_3 = 4003;
    public static final int SAVE_SLOT_4 = 4004;
    public static final int SAVE_SLOT_5 = 4005;
    public static final int SAVE_SLOT_6 = 4006;
    public static final int SAVE_SLOT_7 = 4007;
    public static final int SAVE_SLOT_8 = 4008;
    public static final int SAVE_SLOT_9 = 4009;
    public static final int SAVE_SLOT_10 = 4010;
    public static final int SAVE_SLOT_11 = 4011;
    public static final int SAVE_SLOT_12 = 4012;
    public static final int SAVE_SLOT_13 = 4013;
    public static final int SAVE_SLOT_14 = 4014;
    public static final int SAVE_SLOT_15 = 4015;
    public static final int SAVE_SLOT_16 = 4016;
    public static final int SAVE_SLOT_17 = 4017;
    public static final int SAVE_SLOT_18 = 4018;
    public static final int SAVE_SLOT_19 = 4019;
    public static final int SAVE_SLOT_20 = 4020;
    public static final int SAVE_SLOT_21 = 4021;
    public static final int SAVE_SLOT_22 = 4022;
    public static final int SAVE_SLOT_23 = 4023;
    public static final int SAVE_SLOT_24 = 4024;
    public static final int SAVE_SLOT_25 = 4025;

    /**
     * Each save-extension confirm id is 5000 + n for n from 1 to 24, one fewer than there are save
     * slots. SAVE_EXTENDS_FINAL_NO is the only refusal id defined for them.
     */
    public static final int SAVE_EXTEND_1_FINAL_YES = 5001;
    public static final int SAVE_EXTEND_2_FINAL_YES = 5002;
    public static final int SAVE_EXTEND_3_FINAL_YES = 5003;
    public static final int SAVE_EXTEND_4_FINAL_YES = 5004;
    public static final int SAVE_EXTEND_5_FINAL_YES = 5005;
    public static final int SAVE_EXTEND_6_FINAL_YES = 5006;
    public static final int SAVE_EXTEND_7_FINAL_YES = 5007;
    public static final int SAVE_EXTEND_8_FINAL_YES = 5008;
    public static final int SAVE_EXTEND_9_FINAL_YES = 5009;
    public static final int SAVE_EXTEND_10_FINAL_YES = 5010;
    public static final int SAVE_EXTEND_11_FINAL_YES = 5011;
    public static final int SAVE_EXTEND_12_FINAL_YES = 5012;
    public static final int SAVE_EXTEND_13_FINAL_YES = 5013;
    public static final int SAVE_EXTEND_14_FINAL_YES = 5014;
    public static final int SAVE_EXTEND_15_FINAL_YES = 5015;
    public static final int SAVE_EXTEND_16_FINAL_YES = 5016;
    public static final int SAVE_EXTEND_17_FINAL_YES = 5017;
    public static final int SAVE_EXTEND_18_FINAL_YES = 5018;
    public static final int SAVE_EXTEND_19_FINAL_YES = 5019;
    public static final int SAVE_EXTEND_20_FINAL_YES = 5020;
    public static final int SAVE_EXTEND_21_FINAL_YES = 5021;
    public static final int SAVE_EXTEND_22_FINAL_YES = 5022;
    public static final int SAVE_EXTEND_23_FINAL_YES = 5023;
    public static final int SAVE_EXTEND_24_FINAL_YES = 5024;

    public static final int SAVE_EXTENDS_FINAL_NO = 6000;

    /**
     * Combine dialog ids. COMBINE_CANCEL and COMBINE_OK are set on CombineView's two buttons, and
     * COMBINE_BACK continues the run at 3312.
     */
    public static final int COMBINE_CANCEL = 3310;
    public static final int COMBINE_OK = 3311;
    public static final int COMBINE_BACK = 3312;

    /**
     * Far above every other value here, so it cannot coincide with any of the ranges above.
     */
    public static final int INVEN_ITEM = 100000;
}
