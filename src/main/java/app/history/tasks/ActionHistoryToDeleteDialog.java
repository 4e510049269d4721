/*
 * Describes the navigation step from the history screen to the delete dialog, passing the chosen
 * records as a parcelable array under "history". NavController takes the target from getActionId
 * and the dialog's bundle from getArguments.
 */
package app.history.tasks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.insect.model.InsectModel;

import com.selderen.identifier.bird.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ActionHistoryToDeleteDialog implements NavDirections {
    public final InsectModel[] history;
    
    public ActionHistoryToDeleteDialog(InsectModel[] history) {
        this.history = history;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();
        result.putParcelableArray("history", history);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_historyFragment_to_deleteDialog;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionHistoryToDeleteDialog)) {
            return false;
        }
        ActionHistoryToDeleteDialog o = (ActionHistoryToDeleteDialog) other;
        // Arrays have no content-based equals, so this compares the arrays by identity; two
        // directions built from separate arrays holding the same records are not equal.
        return Intrinsics.areEqual(history, o.history);
    }

    @Override
    public int hashCode() {
        // Content hash, consistent with equals, because one array always has one content.
        return history == null ? 0 : Arrays.hashCode(history);
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionHistoryFragmentToDeleteDialog(history=").append(Arrays.toString(history)).append(')')
                .toString();
    }
}
