/*
 * Declares a single integer constant, _all, set to 0.
 */
package com.syvara.videotext;

public class BR {
  public static final int _all = 0;
}
