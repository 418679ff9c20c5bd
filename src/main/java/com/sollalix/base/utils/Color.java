/*
 * Fixed ARGB colour values packed into ints, with the top byte as alpha: every C constant is fully
 * opaque (0xFF), while the T constants are black at different alphas, for example T50's 0x7F is
 * 127 of 255 and T100's 0x00 is fully transparent.
 */
package com.sollalix.base.utils;

/**
 * 此类用于获取颜色数据
 */
public class Color {

    /* ************************色 值************************* */
    public static final int C1 = 0xFF232323;
    public static final int C2 = 0xFF444444;
    public static final int C3 = 0xFF666666;
    public static final int C4 = 0xFF888888;
    public static final int C5 = 0xFF999999;
    public static final int C6 = 0xFFF95225;
    public static final int C7 = 0xFF4C1B0E;
    public static final int C8 = 0xFFF9F9F9;
    public static final int C9 = 0xFFE5E5E5;
    public static final int C10 = 0xFFFFFFFF;
    public static final int C11 = 0xFF000000;
    //蓝色
    public static final int C12 = 0xFF0979C0;
    //橙色
    public static final int C13 = 0xFFFF900E;
    public static final int C14 = 0xFFFF9000;
    /**
     * 透明25%
     */
    public static final int T25 = 0xAA000000;
    /**
     * 透明50%
     */
    public static final int T50 = 0x7F000000;
    /**
     * 透明70%
     */
    public static final int T70 = 0xB2000000;
    /**
     * 透明80%
     */
    public static final int T80 = 0xCC000000;
    /**
     * 透明100%
     */
    public static final int T100 = 0x00000000;

}
