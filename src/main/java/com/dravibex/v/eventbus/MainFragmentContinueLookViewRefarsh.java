/*
 * Empty class with no fields; an instance conveys only its type.
 */
package com.dravibex.v.eventbus;

public class MainFragmentContinueLookViewRefarsh {
}
