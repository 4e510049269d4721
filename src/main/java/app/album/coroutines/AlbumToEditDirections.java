/*
 * Navigation action from the album screen to the edit screen. It carries one photo URI string
 * under the bundle key uri_photo, and instances compare and hash by that string alone.
 */
package app.album.coroutines;

import android.os.Bundle;

import com.selderen.identifier.bird.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumToEditDirections implements NavDirections {
    public final String uriPhoto;

    public AlbumToEditDirections() {
        // Defaults to an empty string, because the constructor below rejects null.
        this("");
    }

    public AlbumToEditDirections(String uriPhoto) {
        Intrinsics.checkNotNullParameter(uriPhoto, "uriPhoto");
        this.uriPhoto = uriPhoto;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        // A new Bundle is built on each call, holding the current URI.
        Bundle bundle = new Bundle();
        bundle.putString("uri_photo", this.uriPhoto);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_albumFragment_to_editFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumToEditDirections)) {
            return false;
        }
        // Two directions with equal URIs are equal, which matches hashCode below.
        return Intrinsics.areEqual(this.uriPhoto, ((AlbumToEditDirections) obj).uriPhoto);
    }

    public int hashCode() {
        return this.uriPhoto.hashCode();
    }

    public String toString() {
        return new StringBuilder("ActionAlbumFragmentToEditFragment(uriPhoto=").append(this.uriPhoto).append(')').toString();
    }
}
