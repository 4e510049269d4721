/*
 * Base dialog fragment that builds its dialog as a BaseDialog, inflates the layout from
 * getLayoutId through data binding in onCreateView, and exposes it via getBinding. Before
 * returning the view it clears the window background and drops the title. After the view exists it
 * sets cancelability, false only for IdentifyDialog, and calls the onViewBound hook. The back key
 * goes to onDialogBackPressed rather than to the dialog's default dismissal.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.selderen.identifier.bird.ui.identify.IdentifyDialog;

public abstract class BaseDialogFragment<BD extends ViewDataBinding> extends DialogFragment {
    public BD binding;

    public abstract int getLayoutId();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BaseDialog<>(this, requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding viewBinding = DataBindingUtil
                .inflate(inflater, getLayoutId(), container, false);
        this.binding = (BD) viewBinding;
        Dialog dialog = getDialog();
        if ((dialog != null) && (dialog.getWindow() != null)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Window.requestFeature throws once content has been added, so this must stay in
                // onCreateView, before the fragment puts the view into the dialog.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        boolean cancelable = !(this instanceof IdentifyDialog);
        setCancelable(cancelable);
        onViewBound();
    }

    @NonNull
    public final BD getBinding() {
        BD binding = this.binding;
        if (binding == null) {
            // Throws instead of returning null so access before onCreateView fails at the call
            // site.
            throw new IllegalStateException("binding has not been initialized");
        }
        return binding;
    }

    @CallSuper
    public void onViewBound() {
    }

    @CallSuper
    public void onDialogBackPressed() {
    }

    public static final class BaseDialog<BD extends ViewDataBinding> extends Dialog {
        public BaseDialog(BaseDialogFragment<BD> fragment, Context context, int themeResId) {
            super(context, themeResId);
            this.fragment = fragment;
        }

        @Override
        public void onBackPressed() {
            // Dialog's default back handling is not called, so back does not cancel the dialog
            // unless onDialogBackPressed does that itself.
            fragment.onDialogBackPressed();
        }

        @NonNull
        private final BaseDialogFragment<BD> fragment;
    }
}
