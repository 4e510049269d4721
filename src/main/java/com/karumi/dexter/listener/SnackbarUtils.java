package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {

    /**
     * Builds and queues a Snackbar under the nearest suitable parent of view. Throws
     * IllegalArgumentException when there is none, including when view is null.
     */
    public static void show(View view, String message, int length, String actionText, View.OnClickListener listener,
                            BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        final ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. " + "Please provide a valid view.");
        }

        Snackbar snackbar = Snackbar.make(parent, message, length);
        // The action view is changed only when both actionText and listener are non-null. An empty
        // actionText hides it and clears its click listener.
        if (actionText != null && listener != null) {
            snackbar.setAction(actionText, listener);
        }
        // The list is created on first use, and a null callback leaves it untouched.
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }

    /**
     * Walks up from the view to a CoordinatorLayout or the content frame, falling back to the
     * outermost FrameLayout passed on the way.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        // The first CoordinatorLayout or content FrameLayout ends the walk. Other FrameLayouts
        // overwrite fallback, so the outermost one wins. A null view skips every branch and yields
        // null.
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }
}
