/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvara.videotext;

public class DataBindingTriggerClass {
}
