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

import d.d.b.d.x.o;
import d.d.b.d.x.p;

import java.util.ArrayList;

public class SnackbarUtils {

    /**
     * Builds and queues a Snackbar under the nearest suitable parent of view. Throws
     * IllegalArgumentException when there is none, including when view is null.
     */
    public static void show(View view, String message, int length, String actionText, View.OnClickListener listener,
                            BaseTransientBottomBar.f_2<Snackbar> callback) {
        final ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. " + "Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int[] r = Snackbar.s;

        // Indexes 0 and 1 of Snackbar.s are read as resource ids, with -1 when unset. recycle
        // comes before inflating because the array must not be read afterward.
        TypedArray ta = parent.getContext().obtainStyledAttributes(r);
        int actionTextColorAlpha = ta.getResourceId(0, -1);
        int animationMode = ta.getResourceId(1, -1);
        ta.recycle();
        // The mtrl layout is chosen only when both ids resolved. Otherwise the design layout is
        // used.
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                actionTextColorAlpha != -1 && animationMode != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                parent, false);

        Snackbar snackbar = new Snackbar(parent.getContext(), parent, content, content);
        ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setText(message);
        snackbar.h = length;
        // The action view is changed only when both actionText and listener are non-null. An empty
        // actionText hides it and clears its click listener.
        if (actionText != null && listener != null) {
            TextView tv = ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.u = true;
                tv.setVisibility(View.VISIBLE);
                tv.setText(actionText);
                tv.setOnClickListener(new o(snackbar, listener));
            } else {
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                snackbar.u = false;
            }
        }
        // The list is created on first use, and a null callback leaves it untouched.
        if (callback != null) {
            if (snackbar.p_2 == null) {
                snackbar.p_2 = new ArrayList<>();
            }
            snackbar.p_2.add(callback);
        }
        p manager = p.b();
        // duration is computed before taking the lock, so the block below only reads and writes
        // manager state.
        int duration = snackbar.i();
        p.b_2 record = snackbar.r;
        // Both branches hold manager.b's monitor, so the checks on record and the writes to
        // manager.d and manager.e happen as one step.
        synchronized (manager.b) {
            if (manager.c(record)) {
                p.c_2 currentSnackbarRecord = manager.d;
                currentSnackbarRecord.b = duration;
                manager.c.removeCallbacksAndMessages(currentSnackbarRecord);
                manager.g(manager.d);
            } else {
                if (manager.d(record)) {
                    manager.e.b = duration;
                } else {
                    manager.e = new p.c_2(duration, record);
                }
                p.c_2 currentSnackbarRecord = manager.d;
                if (currentSnackbarRecord == null || !manager.a(currentSnackbarRecord, 4)) {
                    manager.d = null;
                    manager.h();
                }
            }
        }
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
