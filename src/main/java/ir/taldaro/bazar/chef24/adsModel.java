package ir.taldaro.bazar.chef24;

/**
 * The ad-status server's reply: active 0 hides the banner, 1 shows banner id, 2 hands over to
 * Adad; url is where a tap on the banner leads.
 */
public class adsModel {
	private int active;
	private int id;
	private String url;

	public int getActive() {
		return active;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
