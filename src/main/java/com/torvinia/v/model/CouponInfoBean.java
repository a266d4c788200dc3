/*
 * Declares an empty class with no fields or methods.
 */
package com.torvinia.v.model;

public class CouponInfoBean {
}
