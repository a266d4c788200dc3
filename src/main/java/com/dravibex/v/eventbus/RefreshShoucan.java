/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.dravibex.v.eventbus;

public class RefreshShoucan {
}
