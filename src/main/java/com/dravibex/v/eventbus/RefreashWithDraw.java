/*
 * Empty class; it holds no state and exposes no members.
 */
package com.dravibex.v.eventbus;

public class RefreashWithDraw {
}
