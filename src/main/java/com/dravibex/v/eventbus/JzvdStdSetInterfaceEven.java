/*
 * Declares nothing, so an instance conveys no data beyond its own type.
 */
package com.dravibex.v.eventbus;

public class JzvdStdSetInterfaceEven {
}
