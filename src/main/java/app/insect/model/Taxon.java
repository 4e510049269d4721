package app.insect.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped taxon of a result, and of each of its photos; fields stay null when absent.
 */
public final class Taxon {

	@SerializedName("name")
	public final String name = null;

	@SerializedName("iconic_taxon_name")
	public final String iconicTaxonName = null;

	@SerializedName("english_common_name")
	public final String englishCommonName = null;

	@SerializedName("wikipedia_url")
	public final String wikipediaUrl = null;

	@SerializedName("taxon_photos")
	public final List<TaxonPhoto> taxonPhotos = null;
}
