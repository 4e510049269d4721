/*
 * RecyclerView list adapter over ListItem values that diffs each submitted list with the given
 * callback and inflates rows through data binding. The view type passed to onCreateViewHolder is
 * inflated directly as a layout resource, so subclasses must return layout ids from
 * getItemViewType. Each holder receives its item and the shared listener through binding variables
 * 2 and 3.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.ListItem;

import java.util.List;

public abstract class BindingListAdapter<T extends ListItem> extends ListAdapter<T, RecyclerView.ViewHolder> {
    public BindingListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback, @NonNull LayoutInflater inflater) {
        super(diffCallback);
        this.inflater = inflater;
    }

    public void setItems(List<T> items) {
        // ListAdapter diffs the new list against the current one using the diff callback before
        // updating rows.
        submitList(items);
    }

    public List<T> getItems() {
        return getCurrentList();
    }


    @Override
    @NonNull
    public BindingViewHolder<T> onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater,
                viewType,
                parent,
                false
        );
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position
    ) {

        // The cast holds because onCreateViewHolder only creates BindingViewHolder instances.
        BindingViewHolder<T> viewHolder = (BindingViewHolder<T>) holder;
        T item = getItem(position);
        viewHolder.bind(item, listener);
    }

    public static final class BindingViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
        @NonNull
        public final ViewDataBinding binding;

        public BindingViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(
                T data,
                ItemListener listener
        ) {
            binding.setVariable(2, data);
            binding.setVariable(3, listener);
            // Applies both variables now rather than on the next frame, so a recycled row never
            // shows its previous item.
            binding.executePendingBindings();
        }
    }
    public interface ItemListener {

    }

    public final LayoutInflater inflater;
    /**
     * Read at bind time, so a listener assigned later reaches only rows bound afterwards.
     */
    public ItemListener listener;
}
