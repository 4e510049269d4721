package app.insect.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped photo; only its medium-size address is read.
 */
public final class Photo {

	@SerializedName("medium_url")
	public final String mediumUrl = null;
}
