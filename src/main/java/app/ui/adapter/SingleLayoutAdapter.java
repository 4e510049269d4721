/*
 * BindingListAdapter for lists with a single row layout: every position reports the same layout id
 * as its view type, and the base adapter inflates that id for each new holder.
 */
package app.ui.adapter;

import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.model.ListItem;

public final class SingleLayoutAdapter<T extends ListItem> extends BindingListAdapter<T> {
    public SingleLayoutAdapter(
            @NonNull DiffUtil.ItemCallback<T> diffCallback,
            @NonNull LayoutInflater inflater,
            @LayoutRes int layoutType
    ) {
        super(diffCallback, inflater);
        this.layoutType = layoutType;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    public final int layoutType;
}
