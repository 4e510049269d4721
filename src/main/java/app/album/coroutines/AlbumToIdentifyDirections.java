/*
 * Navigation action from the album screen to the identify dialog. It passes one URI string under
 * the bundle key uri, and equality, hashing and toString all depend on that string.
 */
package app.album.coroutines;

import android.os.Bundle;

import com.selderen.identifier.bird.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumToIdentifyDirections implements NavDirections {
    public final String uri;

    public AlbumToIdentifyDirections() {
        // The no-argument form passes an empty URI.
        this("");
    }

    public AlbumToIdentifyDirections(String uri) {
        // Throws at construction on null, so hashCode below never dereferences a null field.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("uri", this.uri);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_albumFragment_to_identifyDialog;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumToIdentifyDirections)) {
            return false;
        }
        // The class check comes first, so a direction of another type with the same URI is
        // unequal.
        return Intrinsics.areEqual(this.uri, ((AlbumToIdentifyDirections) obj).uri);
    }

    public int hashCode() {
        return this.uri.hashCode();
    }

    public String toString() {
        return new StringBuilder("ActionAlbumFragmentToIdentifyDialog(uri=").append(this.uri).append(')').toString();
    }
}
