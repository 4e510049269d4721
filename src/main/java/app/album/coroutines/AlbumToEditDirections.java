package app.album.coroutines;

import android.os.Bundle;

import com.selderen.identifier.bird.R;

import c.t.l_2;

import i.s.c.j_2;

public final class AlbumToEditDirections implements l_2 {
    public final String uriPhoto;

    /**
     * The no-argument form uses an empty URI.
     */
    public AlbumToEditDirections() {
        this("");
    }

    public AlbumToEditDirections(String uriPhoto) {
        j_2.e(uriPhoto, "uriPhoto");
        this.uriPhoto = uriPhoto;
    }

    @Override // c.t.l_2
    public Bundle a() {
        Bundle bundle = new Bundle();
        // The key is "uri_photo", and whoever reads this bundle must use the same string.
        bundle.putString("uri_photo", this.uriPhoto);
        return bundle;
    }

    @Override // c.t.l_2
    public int b() {
        return R.id.action_albumFragment_to_editFragment;
    }

    /**
     * Equality and hash depend on uriPhoto only, so two directions carrying the same URI compare
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumToEditDirections)) {
            return false;
        }
        return j_2.a(this.uriPhoto, ((AlbumToEditDirections) obj).uriPhoto);
    }

    public int hashCode() {
        return this.uriPhoto.hashCode();
    }

    public String toString() {
        return new StringBuilder("ActionAlbumFragmentToEditFragment(uriPhoto=").append(this.uriPhoto).append(')').toString();
    }
}
