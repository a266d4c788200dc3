/*
 * Data-free marker type; constructing it takes no arguments and stores nothing.
 */
package com.dravibex.v.eventbus;

public class PauseHome {
}
