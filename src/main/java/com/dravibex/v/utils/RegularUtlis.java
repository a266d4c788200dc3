/*
 * Checks that the whole string is one or more ASCII digits, so an empty string fails.
 */
package com.dravibex.v.utils;

public class RegularUtlis {

    // Digits only.
    public static boolean isNumber(String string) {
        return string.matches("[0-9]+");
    }
}
