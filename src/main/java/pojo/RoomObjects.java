package pojo;

/** One room of the hotel search: childAges is the ages joined with commas, "0" without children. */
public class RoomObjects {
	public String SmokingPrefrence;
	public String numberOfAdults;
	public String numberOfChildren;
	public String childAges;
}
