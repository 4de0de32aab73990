package com.evtatia.massage_therapi_guide.constant;

public class Constant {

    /** Preference key of the text size, in sp. */
    public static final String TEXT = "TEXT_SIZE";
    public static final int SMALL = 14;
    public static final int MED_FONT = 18;
    public static final int LARGE_FONT = 22;
    public static final int X_LARGE = 26;
    public static final int XX_LARGE = 30;
    public static final int XXX_LARGE = 34;
}
