/*
 * An empty class with no fields or methods, holding no data.
 */
package pojo;

public class POJO_HotelDetail {
}
