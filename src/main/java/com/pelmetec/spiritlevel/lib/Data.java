/*
 * Holds process-wide static settings: display and device sizes, developer and debugging switches,
 * network flags and layout margins, all readable and writable from anywhere.
 */
package com.pelmetec.spiritlevel.lib;

public
class Data {
    // 전역변수.
    public static final int infF_TRUE = 34895023;
    /**
     * Both _TRUE constants hold the same value and pair with the int flags infF and isDeveloperF
     * below.
     */
    public static final int isDeveloper_TRUE = 34895023;
    /**
     * The display size defaults to 1200 by 750, while the device size stays 0 until something
     * assigns it.
     */
    public static float displayHeight = 1200f;
    public static float displayWidth = 750f;
    public static float deviceHeight;
    public static float deviceWidth;

    // 프로젝트 수행 변수
    public static boolean isDeveloper = false;
    public static boolean isDebugging = false;
    public static boolean isSplash = false;
    public static boolean isGod = false;

    public static boolean skipNetworkDownload = false;
    public static boolean showConsole = false;
    public static boolean isNetworkResources = false;

    public static int infF = 0;
    public static int isDeveloperF = 0;

    public static int leftMargin = 0;
    public static int topMargin = 0;
    public static int layerAlphaValue = 0;
}
