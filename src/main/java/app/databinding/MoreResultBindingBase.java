/*
 * Abstract base for the more-results binding: it holds the action bar and result list views passed
 * in by the subclass, plus the view model field that subclasses set through setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selderen.identifier.bird.ui.more.MoreResultViewModel;

public abstract class MoreResultBindingBase extends ViewDataBinding {

    public final FrameLayout actionBarLayout;
    public final RecyclerView resultList;
    /**
     * Null until setViewModel() runs; MoreResultBinding's click handler checks it for null before
     * use.
     */
    public MoreResultViewModel mViewModel;

    public MoreResultBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout actionBarLayout, RecyclerView resultList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarLayout = actionBarLayout;
        this.resultList = resultList;
    }

    public abstract void setViewModel(MoreResultViewModel viewModel);
}
