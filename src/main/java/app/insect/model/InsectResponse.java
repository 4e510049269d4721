/*
 * Maps a paged JSON reply (per_page, page, results and total_results) through Gson's
 * @SerializedName keys. The fields start null and stay null unless deserialization fills them, and
 * each comparison and hash step handles null.
 */
package app.insect.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InsectResponse {

	@SerializedName("per_page")
	public final Integer perPage = null;

	@SerializedName("page")
	public final Integer page = null;

	/**
	 * This field is null when its key is absent, not an empty list.
	 */
	@SerializedName("results")
	public final List<ResultsItem> results = null;

	@SerializedName("total_results")
	public final Integer totalResults = null;

	@Override
 	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof InsectResponse))
            return false;
        InsectResponse other = (InsectResponse) o;
        if (!Intrinsics.areEqual(this.perPage, other.perPage))
            return false;
        if (!Intrinsics.areEqual(this.page, other.page))
            return false;
        if (!Intrinsics.areEqual(this.results, other.results))
            return false;
        if (!Intrinsics.areEqual(this.totalResults, other.totalResults))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields as ((p*31+pg)*31+r)*31+t, counting null as 0. For example, perPage
        // 20, page 1, null results and totalResults 0 give 596781.
        Integer result = perPage == null ? 0 : perPage.hashCode();
        result =  31 * result;
        result += (page == null ? 0 : page.hashCode());
        result =  31 * result;
        result += (results == null ? 0 : results.hashCode());
        result =  31 * result;
        result += (totalResults == null ? 0 : totalResults.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "InsectResponse(" +
        "perPage=" + perPage + ", " +
        "page=" + page + ", " +
        "results=" + results + ", " +
        "totalResults=" + totalResults + ")";
    }

}
