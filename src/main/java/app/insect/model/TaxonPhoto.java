package app.insect.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped photo entry of a taxon: the photo and the taxon it shows.
 */
public final class TaxonPhoto {

	@SerializedName("taxon")
	public final Taxon taxon = null;

	@SerializedName("photo")
	public final Photo photo = null;
}
