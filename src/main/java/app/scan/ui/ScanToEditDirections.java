/*
 * Navigation action from the scan screen to the edit screen. It carries one photo string under the
 * "uri_photo" argument key. Equality and hashing depend only on that string.
 */
package app.scan.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.selderen.identifier.bird.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScanToEditDirections implements NavDirections {
    public final String uriPhoto;

    public ScanToEditDirections() {
        // With no argument, the photo string defaults to empty.
        this("");
    }

    public ScanToEditDirections(String uriPhoto) {
        // Passing null throws an exception, so uriPhoto is never null and hashCode can call it
        // safely.
        Intrinsics.checkNotNullParameter(uriPhoto, "uriPhoto");
        this.uriPhoto = uriPhoto;
    }


    @Override
    public int getActionId() {
        return R.id.action_scanFragment_to_editFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The key must match the name the edit destination reads its argument from.
        result.putString("uri_photo", this.uriPhoto);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionScanFragmentToEditFragment(uriPhoto=").append(this.uriPhoto).append(')').toString();
    }

    @Override
    public int hashCode() {
        return this.uriPhoto.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Two directions with equal uriPhoto strings are equal, whatever their identity.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanToEditDirections)) {
            return false;
        }
        ScanToEditDirections directions = (ScanToEditDirections) other;
        if (!Intrinsics.areEqual(this.uriPhoto, directions.uriPhoto)) {
            return false;
        }
        return true;
    }
}
