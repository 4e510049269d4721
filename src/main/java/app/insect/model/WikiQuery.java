package app.insect.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson-mapped query part of a Wikipedia answer: the pages found, keyed by page id.
 */
public final class WikiQuery {

	@SerializedName("pages")
	public final Map<String, WikiPage> pages = null;
}
