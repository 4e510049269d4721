/*
 * Abstract base for the preview screen binding: it keeps the ViewPager2 handed in by the subclass
 * and declares setViewModel, which PreviewFragmentBinding implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selderen.identifier.bird.ui.preview.PreviewViewModel;

public abstract class PreviewBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    // variables
    public PreviewViewModel mViewModel;


    public PreviewBinding(Object _bindingComponent, View root, int localFieldCount
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(PreviewViewModel viewModel);
}
