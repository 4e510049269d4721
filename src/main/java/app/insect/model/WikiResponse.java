/*
 * Maps a JSON reply with batchcomplete and query keys through Gson. Both fields stay null unless
 * deserialization sets them.
 */
package app.insect.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality depends on batchcomplete and query; the hash on batchcomplete alone.
 */
public final class WikiResponse {

	@SerializedName("batchcomplete")
	public final String batchcomplete = null;

	@SerializedName("query")
	public final WikiQuery query = null;

	@Override
 	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof WikiResponse))
            return false;
        WikiResponse other = (WikiResponse) o;
        if (!Intrinsics.areEqual(this.batchcomplete, other.batchcomplete))
            return false;
        // Delegates to WikiQuery's own equals and handles null on either side.
        if (!Intrinsics.areEqual(this.query, other.query))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 and adds no further fields, so a null batchcomplete yields 0.
        int result = batchcomplete == null ? 0 : batchcomplete.hashCode();
        result =  31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "WikiResponse(" +
        "batchcomplete=" + batchcomplete + ", " +
        "query=" + query + ")";
    }

}
