/*
 * Holds one image bucket: its name, its first image Uri, its image count and a mutable selected
 * flag, plus an images list that stays outside identity. Equality and hashing compare the four
 * constructor values field by field.
 */
package app.insect.model;

import android.net.Uri;

import java.util.List;

import app.ui.model.BaseModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Bucket extends BaseModel {
    public final String name;
    public final Uri firstImage;
    public final int count;
    /**
     * This flag is part of equals and hashCode, so toggling it changes the hash. Remove a Bucket
     * from any hashed set before you toggle it.
     */
    public boolean selected;
    /**
     * The constructor does not set this list, so it starts empty, and equals, hashCode and
     * toString ignore it.
     */
    public List<UriModel> images = CollectionsKt.emptyList();

    public Bucket(String name, Uri firstImage, int count, boolean selected) {
        this.name = name;
        this.firstImage = firstImage;
        this.count = count;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Bucket))
            return false;
        Bucket other = (Bucket) o;
        if (!Intrinsics.areEqual(this.name, other.name))
            return false;
        if (!Intrinsics.areEqual(this.firstImage, other.firstImage))
            return false;
        if (this.count != other.count)
            return false;
        return this.selected == other.selected;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (firstImage == null ? 0 : firstImage.hashCode());
        result = 31 * result + count;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Bucket(" +
        "name=" + name + ", " +
        "firstImage=" + firstImage + ", " +
        "count=" + count + ", " +
        "selected=" + selected + ")";
    }
}
