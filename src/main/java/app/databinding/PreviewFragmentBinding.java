/*
 * Binds the preview layout: a three-slot view array yields the root, a dismiss view and the
 * ViewPager2, and a tap on the dismiss view launches PreviewOnDismissCoroutine in the
 * PreviewViewModel's scope. Pending work sits in mDirtyFlags under synchronized(this). The
 * constructor and invalidateAll set bit 1, which makes executeBindings attach the click listener,
 * while setViewModel only sets bit 0 and changes which model the next click reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.preview.coroutines.PreviewOnDismissCoroutine;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.preview.PreviewViewModel;

public class PreviewFragmentBinding extends PreviewBinding implements app.listener.ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is the only view found by id; slots 0 and 1 are the root layout and the dismiss
        // view.
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final View dismissView;
    // listeners
    public final View.OnClickListener clickListener;
    // bit 0: view model, bit 1: listeners not yet bound
    public long mDirtyFlags = -1L;

    public PreviewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array, slots 0 to 2, that the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PreviewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissView = (View) bindings[1];
        this.dismissView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickListener = new app.listener.ClickHandler(this, 1);
        synchronized(this) {
            // Bit 1 alone, so the first pass attaches the listener and nothing else.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean setVariable(int variableId, Object variable) {
            switch (variableId) {
                // Only id 6 is accepted; other ids return false, and a value that is not a
                // PreviewViewModel fails at the cast.
                case 6: {
                    setViewModel(((PreviewViewModel) variable));
                    return true;
                }
            }
            return false;
        }

    @Override
    public void setViewModel(PreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings() never tests bit 0. The click reads mViewModel when it happens, so a new view
            // model updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChange) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The ClickHandler built with source id 1 reports back through handleClick, which
            // ignores the id since this binding has one source.
            app.binding.BindingAdapters.setClickListener(this.dismissView, this.clickListener);
        }
    }


    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PreviewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before setViewModel, or after a null model was set, does nothing.
        if (viewModelJavaLangObjectNull) {


            // launched in the view model's scope
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PreviewOnDismissCoroutine(viewModel));
        }
    }
}
