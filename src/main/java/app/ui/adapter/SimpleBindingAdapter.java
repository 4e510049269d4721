/*
 * Plain RecyclerView adapter that inflates one fixed layout for every row via data binding and
 * writes each row's item and the listener into binding variables 2 and 3. Setting items replaces
 * the whole list and redraws every row with no diffing. A null list shows zero rows.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.ListItem;

import java.util.List;

public final class SimpleBindingAdapter<T extends ListItem> extends RecyclerView.Adapter {
    public SimpleBindingAdapter(
            @NonNull LayoutInflater inflater,
            @LayoutRes int layoutId
    ) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    public void setItems(List<? extends T> items) {
        this.items = items;
        // No per-item change is computed, so every visible row rebinds; the caller's list
        // reference is kept as is.
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public BindingViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(inflater, layoutId, parent, false);
        return new BindingViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        // A null list yields a null item here instead of throwing.
        T item = items == null ? null : items.get(position);
        viewHolder.binding.setVariable(2, item);
        viewHolder.binding.setVariable(3, listener);
        // Applies the variables immediately so the recycled row shows its new item at once.
        viewHolder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public final LayoutInflater inflater;
    @LayoutRes
    public final int layoutId;
    /**
     * Assigning this field directly skips notifyDataSetChanged; setItems is the path that
     * refreshes the view.
     */
    public List<? extends T> items;
    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ViewDataBinding binding;

        public BindingViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public interface ItemListener {

    }

    public ItemListener listener;
}
