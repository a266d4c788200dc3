/*
 * Carries a single int, OPTION, supplied when constructed.
 */
package com.dravibex.v.eventbus;

public class ToMain {
    public int OPTION;

    public ToMain(int OPTION) {
        this.OPTION = OPTION;
    }
}
