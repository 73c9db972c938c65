/*
 * Holds seven attribute IDs, 0x7f010000 to 0x7f010006, in declaration order, all with the piv
 * prefix.
 */
package com.he.chronicmanagement;

public final class R$attr {
    /**
     * 输框边框色
     */
    public static final int pivBorderColor=0x7f010000;
    /**
     * 输框边框宽度
     */
    public static final int pivBorderWidth=0x7f010001;
    /**
     * 输框圆角大小
     */
    public static final int pivBorderRadius=0x7f010002;
    /**
     * 输框圆点颜色
     */
    public static final int pivPasswordColor=0x7f010003;
    /**
     * Its ID sits between pivPasswordColor and pivPasswordRadius in the numbering, though it has
     * no description of its own.
     */
    public static final int pivPasswordWidth=0x7f010004;
    /**
     * 输框圆点半径
     */
    public static final int pivPasswordRadius=0x7f010005;
    /**
     * 输框长度
     */
    public static final int pivPasswordLength=0x7f010006;
}
