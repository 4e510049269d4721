/*
 * Describes one navigation step from the edit screen to the identify dialog, carrying a single uri
 * string. NavController reads getActionId for the destination and getArguments for the bundle the
 * dialog receives.
 */
package app.edit.coroutines;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.selderen.identifier.bird.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionEditToIdentifyDialog implements NavDirections {
    public final String uri;
    
    /**
     * Defaults the uri to an empty string, so getArguments still puts a non-null value under
     * "uri".
     */
    public ActionEditToIdentifyDialog() {
        this("");
    }
    
    public ActionEditToIdentifyDialog(String uri) {
        this.uri = uri;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();
        result.putString("uri", uri);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_editFragment_to_identifyDialog;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionEditToIdentifyDialog)) {
            return false;
        }
        // Equality compares only uri, matching hashCode, so two directions with the same uri can
        // stand in for each other.
        ActionEditToIdentifyDialog o = (ActionEditToIdentifyDialog) other;
        return Intrinsics.areEqual(uri, o.uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionEditFragmentToIdentifyDialog(uri=").append(uri).append(')').toString();
    }
}
