/*
 * Declares no fields or methods, so instances carry nothing beyond Object.
 */
package com.dravibex.v.model;

public class CouponInfoBean {
}
