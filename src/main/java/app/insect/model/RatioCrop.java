/*
 * Describes one crop aspect-ratio option: a display label, x and y ratio parts and a selection
 * flag. Equality and hashing use all four values, including the mutable ones.
 */
package app.insect.model;

import app.ui.model.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class RatioCrop extends BaseModel {
    public final String display;
    public final int ratioX;
    /**
     * RatioY is mutable while ratioX is final. Both ratioY and isSelect feed hashCode, so changing
     * either one alters the hash.
     */
    public int ratioY;
    public boolean isSelect;

    public RatioCrop(String display, int ratioX, int ratioY, boolean isSelect) {
        this.display = display;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.isSelect = isSelect;
    }

    /**
     * Unselected by default.
     */
    public RatioCrop(String display, int ratioX, int ratioY) {
        this(display, ratioX, ratioY, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RatioCrop))
            return false;
        RatioCrop other = (RatioCrop) o;
        if (!Intrinsics.areEqual(this.display, other.display))
            return false;
        if (this.ratioX != other.ratioX)
            return false;
        if (this.ratioY != other.ratioY)
            return false;
        return this.isSelect == other.isSelect;
    }

    @Override
    public int hashCode() {
        // For example, a "1:1" label with both ratios 1 hashes to 1457853368 when unselected and
        // to 1457853369 when selected.
        int result = display.hashCode();
        result = 31 * result + ratioX;
        result = 31 * result + ratioY;
        result = 31 * result + (isSelect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RatioCrop(" +
        "display=" + display + ", " +
        "ratioX=" + ratioX + ", " +
        "ratioY=" + ratioY + ", " +
        "isSelect=" + isSelect + ")";
    }
}
