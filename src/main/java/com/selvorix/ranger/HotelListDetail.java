/*
 * Declares an empty class with no fields or methods.
 */
package com.selvorix.ranger;

public class HotelListDetail {
}
