package unnamed;

/**
 * One promoted app of the ad list; saved as JSON under these field names.
 */
public class AdItem {

	/**
	 * No field is checked: every setter accepts null, and a field that is never set reads as null.
	 */
	private String name;
	private String adLink;
	private String adIcon;
	private String accLink;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdLink() {
		return adLink;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	public String getAdIcon() {
		return adIcon;
	}

	public void setAdIcon(String adIcon) {
		this.adIcon = adIcon;
	}

	public String getAccLink() {
		return accLink;
	}

	public void setAccLink(String accLink) {
		this.accLink = accLink;
	}
}
