/*
 * Empty marker class: it has no fields, so only its type carries information.
 */
package com.dravibex.v.eventbus;

public class IntoTouping {
}
