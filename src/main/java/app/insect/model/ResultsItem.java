/*
 * Maps one scored JSON result entry with vision_score, combined_score and a taxon, each null until
 * Gson fills it. Equality compares all three and handles null on either side.
 */
package app.insect.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResultsItem {

	@SerializedName("vision_score")
	public final Double visionScore = null;

	@SerializedName("combined_score")
	public final Double combinedScore = null;

	@SerializedName("taxon")
	public final Taxon taxon = null;

	@Override
 	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ResultsItem))
            return false;
        ResultsItem other = (ResultsItem) o;
        // Object overload, not the IEEE Double one
        if (!Intrinsics.areEqual((Object) this.visionScore, (Object) other.visionScore))
            return false;
        // The boxed comparison uses Double.equals, so NaN matches NaN and 0.0 differs from -0.0.
        if (!Intrinsics.areEqual((Object) this.combinedScore, (Object) other.combinedScore))
            return false;
        if (!Intrinsics.areEqual(this.taxon, other.taxon))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the two scores and leaves the taxon out, which still gives equal objects
        // equal hashes. For example, two null scores give 0.
        int result = visionScore == null ? 0 : visionScore.hashCode();
        result =  31 * result;
        result += (combinedScore == null ? 0 : combinedScore.hashCode());
        result =  31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "ResultsItem(" +
        "visionScore=" + visionScore + ", " +
        "combinedScore=" + combinedScore + ", " +
        "taxon=" + taxon + ")";
    }

}
