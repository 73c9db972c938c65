/*
 * Holds integer IDs for animation resources, numbered 0x7f040000 through 0x7f040013 in declaration
 * order with no gaps. Each is a compile-time constant, so javac copies its value into every class
 * that reads it. Changing an ID here therefore reaches callers only after they are recompiled.
 */
package com.he.chronicmanagement;

public final class R$anim {
	/**
	 * 位移渐变
	 */
    public static final int activitycenterin=0x7f040000;
    /**
     * 位移渐变
     */
    public static final int activitycenterout=0x7f040001;
    /**
     * 位移渐变
     */
    public static final int activityleftin=0x7f040002;
    /**
     * 位移渐变
     */
    public static final int activityleftout=0x7f040003;
    /**
     * 位移渐变
     */
    public static final int activityrightin=0x7f040004;
    /**
     * 位移渐变
     */
    public static final int activityrightout=0x7f040005;
    /**
     * 位移渐变
     */
    public static final int dialog_enter=0x7f040006;
    /**
     * Unlike its neighbours this entry has no description; its ID falls between dialog_enter
     * (0x7f040006) and fade_in (0x7f040008), which keeps the sequence contiguous.
     */
    public static final int dialog_exit=0x7f040007;
    /**
     * 渐变
     */
    public static final int fade_in=0x7f040008;
    /**
     * 渐变
     */
    public static final int fade_out=0x7f040009;
    /**
     * 位移渐变
     */
    public static final int fragmentleftin=0x7f04000a;
    /**
     * 位移渐变
     */
    public static final int fragmentleftout=0x7f04000b;
    /**
     * 位移渐变
     */
    public static final int fragmentrightin=0x7f04000c;
    /**
     * 位移渐变
     */
    public static final int fragmentrightout=0x7f04000d;
    /**
     * 缩放渐变
     */
    public static final int titledisappear=0x7f04000e;
    /**
     * 缩放渐变
     */
    public static final int titleleftin=0x7f04000f;
    /**
     * 缩放渐变
     */
    public static final int titleleftout=0x7f040010;
    /**
     * 缩放渐变
     */
    public static final int titlerightin=0x7f040011;
    /**
     * 缩放渐变
     */
    public static final int titlerightout=0x7f040012;
    /**
     * 缩放渐变
     */
    public static final int titleshow=0x7f040013;
}
