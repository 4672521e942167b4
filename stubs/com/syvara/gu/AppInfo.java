// Stand-in for the maker's framework: settings.
package com.syvara.gu;

public class AppInfo {
    public static String AppName;
    public static MainGUActivity mainActivity;
}
