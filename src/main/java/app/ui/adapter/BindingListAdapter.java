package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.ListItem;

import c.l.f_2;
import c.u.c.q;
import c.u.c.v;

/**
 * The view type is passed where SimpleBindingAdapter passes its layout id. Subclasses must
 * therefore return a layout resource id from getItemViewType.
 */
public abstract class BindingListAdapter<T extends ListItem> extends v {
    public BindingListAdapter(@NonNull q.e_2<T> diffCallback, @NonNull LayoutInflater inflater) {
        super(diffCallback);
        this.inflater2 = inflater;
    }


    @Override
    @NonNull
    public BindingViewHolder<T> onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        ViewDataBinding binding = f_2.c(
                inflater2,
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

        BindingViewHolder<T> viewHolder = (BindingViewHolder<T>) holder;
        T item = (T) super.d.g.get(position);
        viewHolder.bind(item, listener);
    }

    public static final class BindingViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
        @NonNull
        public final ViewDataBinding binding;

        public BindingViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.z);
            this.binding = binding;
        }

        void bind(
                T data,
                ItemListener listener
        ) {
            // Ids 2 and 3 are the item and listener slots, the same as in SimpleBindingAdapter.
            binding.setVariable(2, data);
            binding.setVariable(3, listener);
            binding.i();
        }
    }
    public interface ItemListener {

    }

    public final LayoutInflater inflater2;
    /**
     * Read at each bind, so changing it affects only rows bound afterwards.
     */
    public ItemListener listener;
}
