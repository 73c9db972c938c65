/*
 * Holds dimension resource IDs as int constants, and the 46 fields cover every value from
 * 0x7f090000 to 0x7f09002d once. The values mostly follow declaration order, but three adjacent
 * pairs are swapped, such as text_body_big (0x06) declared before text_body_little (0x05). Since
 * these are compile-time constants, callers hold copies of the numbers, so renumbering any of them
 * requires every user to be recompiled.
 */
package com.he.chronicmanagement;

public final class R$dimen {
    /**
     * Default screen margins, per the Android Design guidelines.
     */
    public static final int activity_horizontal_margin=0x7f090000;
    /**
     * Default screen margins, per the Android Design guidelines.
     */
    public static final int activity_vertical_margin=0x7f090001;
    /**
     * 标题左右边距
     */
    public static final int title_button_padding=0x7f090002;
    /**
     * The loading_fdj width and top margin take 0x03 and 0x04, the IDs just before the body text
     * sizes.
     */
    public static final int loading_fdj_width=0x7f090003;
    public static final int loading_fdj_margintop=0x7f090004;
    /**
     * 正文大字体
     */
    public static final int text_body_big=0x7f090006;
    /**
     * 正文小字体
     */
    public static final int text_body_little=0x7f090005;
    /**
     * The swich pair continues the sequence at 0x07 and 0x08 after the swapped text sizes.
     */
    public static final int swich_width=0x7f090007;
    public static final int swich_height=0x7f090008;
    /**
     * 标题左边距
     */
    public static final int title_left_padding=0x7f090009;
    public static final int login_edit_height=0x7f09000a;
    public static final int login_edit_textsize=0x7f09000b;
    public static final int register_title_height=0x7f09000c;
    public static final int register_btn_textsize=0x7f09000d;
    public static final int register_btn_height=0x7f09000e;
    /**
     * picker_height (0x10) is declared ahead of register_checkbox_size (0x0f), the second swapped
     * pair.
     */
    public static final int picker_height=0x7f090010;
    public static final int register_checkbox_size=0x7f09000f;
    public static final int counsel_voiceinput_height=0x7f090011;
    public static final int counsel_scrollview_head=0x7f090012;
    public static final int counsel_scrollview_title_text=0x7f090013;
    public static final int counsel_scrollview_text=0x7f090014;
    public static final int counsel_timerecord_text=0x7f090015;
    public static final int counsel_newrecord_height=0x7f090016;

    /**
     * After the blank line the numbering continues without a break, from counsel_newrecord_height
     * (0x16) to 0x17.
     */
    public static final int counsel_scrollview_titletext=0x7f090017;
    public static final int counsel_bgvalue_textheight=0x7f090018;
    public static final int addlog_bodyitem_height=0x7f090019;
    public static final int addlog_bodyitem_margin=0x7f09001a;
    public static final int addlog_bodyitem_sideline=0x7f09001b;
    public static final int addlog_bodyitem_bigtextsize=0x7f09001c;
    /**
     * This is the third swapped pair: the hint size takes 0x1e and the normal size takes 0x1d.
     */
    public static final int addlog_bodyitem_hinttextsize=0x7f09001e;
    public static final int addlog_bodyitem_normaltextsize=0x7f09001d;
    public static final int personal_item_margin=0x7f09001f;
    public static final int personal_image_size=0x7f090020;
    public static final int personal_text_size=0x7f090021;
    public static final int foodplan_bodyitem_margin=0x7f090022;
    public static final int foodplan_bodyitem_textview_size=0x7f090023;
    public static final int foodplan_bodyitem_button_height=0x7f090024;
    public static final int foodplan_bodyitem_button_width=0x7f090025;
    public static final int foodplan_bodyitem_button_null=0x7f090026;
    public static final int screeningdetails_text_size=0x7f090027;
    /**
     * The pbi entries end the class with 0x28 to 0x2d, so the next new dimension would take
     * 0x7f09002e.
     */
    public static final int pbi_text_size_one=0x7f090028;
    public static final int pbi_text_size_two=0x7f090029;
    public static final int pbi_padding_left=0x7f09002a;
    public static final int pbi_padding_right=0x7f09002b;
    public static final int pbi_padding_top=0x7f09002c;
    public static final int pbi_padding_bottom=0x7f09002d;
}
