package com.karumi.dexter.listener;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    /**
     * Builds and queues a Snackbar under the nearest suitable parent of view. Throws
     * IllegalArgumentException when there is none, including when view is null.
     */
    public static void show(View view, String message, int length, String actionText, View.OnClickListener listener,
                            BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        Snackbar snackbar = Snackbar.make(view, message, length);
        // The action view is changed only when both actionText and listener are non-null. An empty
        // actionText hides it and clears its click listener.
        if (actionText != null && listener != null) {
            snackbar.setAction(actionText, listener);
        }
        // A null callback leaves the callbacks untouched.
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
