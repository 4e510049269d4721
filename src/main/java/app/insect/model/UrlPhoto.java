/*
 * Wraps a single mutable URL string, which alone decides equality, hashing and toString.
 */
package app.insect.model;

import app.ui.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class UrlPhoto extends BaseModel {
    /**
     * Changing this field changes the hash, so remove an instance from any hashed collection
     * before you reassign it.
     */
    public String url;

    public UrlPhoto(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UrlPhoto))
            return false;
        UrlPhoto other = (UrlPhoto) o;
        if (!Intrinsics.areEqual(this.url, other.url))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "UrlPhoto(" +
        "url=" + url + ")";
    }
}
