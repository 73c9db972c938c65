/*
 * Holds color resource IDs as int constants, and the 48 fields together use every value from
 * 0x7f080000 to 0x7f08002f exactly once. The declaration order is not numeric: addlog_green_text
 * comes first with 0x7f080020, while gray_middle_text, declared far below, has 0x7f080000. When
 * adding a color, take the next unused value, 0x7f080030, rather than continuing from the last
 * line's value, since that could give two names the same ID.
 */
package com.he.chronicmanagement;

public final class R$color {
    /** 左侧边栏绿色字体
     */
    public static final int addlog_green_text=0x7f080020;
    /** 左侧边栏深绿色背景
     */
    public static final int addlog_green_back=0x7f080021;
    /** 引导界面背景色
     */
    public static final int bg_guide=0x7f080006;
    /** 趋势图下降的背景色
     */
    public static final int bg_state_down=0x7f080007;
    /** 趋势图稳定的背景色
     */
    public static final int bg_state_normal=0x7f080008;
    /** 趋势图上升的背景色
     */
    public static final int bg_state_up=0x7f080009;
    /** 登陆界面背景色
     */
    public static final int login_bg=0x7f08000a;
    /** 标题背景色
     */
    public static final int title_bg=0x7f08000b;
    /** 标题按下背景色
     */
    public static final int title_bg_press=0x7f08000c;
    /**
     * black (0x19), gold (0x1b), select (0x1c), transparent (0x1a) and white (0x18) are declared
     * out of numeric order, but their IDs are still distinct.
     */
    public static final int black=0x7f080019;
    public static final int gold=0x7f08001b;
    public static final int select=0x7f08001c;
    public static final int transparent=0x7f08001a;
    public static final int white=0x7f080018;
    /**
     * tab_main_selector has the highest color ID, 0x7f08002f, though it is declared in the middle
     * of the list.
     */
    public static final int tab_main_selector=0x7f08002f;
    public static final int tab_main_text_1=0x7f080016;
    public static final int tab_main_text_2=0x7f080017;
    public static final int tb_munion_item_force=0x7f08002e;
    public static final int gray_29=0x7f080025;
    public static final int home_radiobutton_selected=0x7f080023;
    public static final int green_dark_back=0x7f080003;
    public static final int green_light_back=0x7f080004;
    public static final int green_light_text=0x7f080005;
    /**
     * Together with the green entries just above, these gray entries hold the lowest IDs,
     * 0x7f080000 to 0x7f080005.
     */
    public static final int gray_middle_text=0x7f080000;
    public static final int gray_light_text=0x7f080001;
    public static final int gray_light_back=0x7f080002;
    public static final int home_radiobutton_normal=0x7f080024;
    /**
     * The blood_glucose group counts down in declaration order: low is 0x2a, high is 0x29 and blue
     * is 0x28.
     */
    public static final int blood_glucose_low=0x7f08002a;
    public static final int blood_glucose_high=0x7f080029;
    public static final int blood_glucose_blue=0x7f080028;
    public static final int blood_tendency_green_1=0x7f08002b;
    public static final int blood_tendency_green_2=0x7f08002c;
    public static final int blood_tendency_green_3=0x7f08002d;
    public static final int separation_line=0x7f08000d;
    public static final int bottom_tab_text_color=0x7f080027;
    /**
     * The four counsel voice-input and time-record entries take consecutive IDs 0x12 to 0x15 in
     * declaration order.
     */
    public static final int counsel_voiceinput_bg=0x7f080012;
    public static final int counsel_voiceinput_text=0x7f080013;
    public static final int counsel_timerecord_bg=0x7f080014;
    public static final int counsel_timerecord_text=0x7f080015;
    public static final int offline_blood_bottom_bg=0x7f080026;
    public static final int counsel_text=0x7f08001d;
    public static final int counsel_text_da_sport=0x7f08001e;
    public static final int cousel_text_da_diet=0x7f08001f;
    public static final int personal_text=0x7f080022;
    public static final int foodfragment_search_bg=0x7f08000f;
    public static final int foodfragment_itemgroup_bg=0x7f080010;
    public static final int foodfragment_itemoption_text=0x7f080011;
    public static final int text_pinfo_input=0x7f08000e;
}
