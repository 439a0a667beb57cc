package pojo;

/** A room type and its long description. */
public class POJO_RoomType {
	private String description;
	private String descriptionLong;

	public String getDescription() {
		return description;
	}

	public String getDescriptionLong() {
		return descriptionLong;
	}
}
