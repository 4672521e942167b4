// Stand-in for the maker's framework: settings.
package com.syvara.gu;

public class GUGLHelper {
    public static int mEGLContextClientVersion = 2;
}
