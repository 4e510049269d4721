/*
 * Wraps one image entry as an id, a Uri and a date, all final, so its equals and hashCode stay
 * stable once it is built.
 */
package app.insect.model;

import android.net.Uri;

import app.ui.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class UriModel extends BaseModel {
    public final long id;
    public final Uri uri;
    public final long date;

    public UriModel(long id, Uri uri, long date) {
        this.id = id;
        this.uri = uri;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UriModel))
            return false;
        UriModel other = (UriModel) o;
        // Compares the primitive id first, before the Uri.
        if (this.id != other.id)
            return false;
        if (!Intrinsics.areEqual(this.uri, other.uri))
            return false;
        return this.date == other.date;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as (int)(id ^ (id >>> 32)), so ids that
        // differ only in their high bits can share a hash.
        int result = Long.hashCode(id);
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.hashCode(date);
        return result;
    }

    @Override
    public String toString() {
        return "UriModel(" +
        "id=" + id + ", " +
        "uri=" + uri + ", " +
        "date=" + date + ")";
    }
}
