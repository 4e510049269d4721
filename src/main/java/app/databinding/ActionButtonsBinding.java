/*
 * Holds typed references to the two image views of an action-buttons layout, try-for-free and
 * watch-video, so code can reach them without lookups; ActionButtonsBindingImpl fills them from
 * the inflated view tree.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivTryForFree;
    public final androidx.appcompat.widget.AppCompatImageView ivWatchVideo;

    public ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivTryForFree
        , androidx.appcompat.widget.AppCompatImageView ivWatchVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTryForFree = ivTryForFree;
        this.ivWatchVideo = ivWatchVideo;
    }
}
