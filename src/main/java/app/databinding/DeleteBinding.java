/*
 * Declares the view handles and model slot for a delete dialog layout: cancel and delete buttons,
 * a subtitle text and a DeleteViewModel. mModel is public and is set through the abstract setModel
 * that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeleteBinding extends ViewDataBinding {
    public final com.telterel.baselibrary.widgets.RippleTextView btnCancel;
    public final com.telterel.baselibrary.widgets.RippleTextView btnDelete;
    public final android.widget.TextView tvSubtitle;
    /**
     * Null until setModel is called. No getter is declared here, so readers use the field
     * directly.
     */
    public com.selderen.identifier.bird.ui.delete.DeleteViewModel mModel;

    public DeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView ivIcon
        , com.telterel.baselibrary.widgets.RippleTextView btnCancel
        , android.widget.TextView tvSubtitle
        , com.telterel.baselibrary.widgets.RippleTextView btnDelete
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setModel(com.selderen.identifier.bird.ui.delete.DeleteViewModel model);
}
