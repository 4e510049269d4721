package app.insect.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped Wikipedia page; extract is null for a missing page.
 */
public final class WikiPage {

	@SerializedName("extract")
	public final String extract = null;
}
