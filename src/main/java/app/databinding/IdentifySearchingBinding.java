/*
 * Abstract base for the searching screen's binding. It keeps four of the views it is given as
 * fields and holds an IdentifyViewModel that the implementation sets through setViewModel. The
 * guideline and tvSearching views are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;

import pl.droidsonroids.gif.GifImageView;

public abstract class IdentifySearchingBinding extends ViewDataBinding {

    /**
     * Written only by the implementation's setViewModel and read when the cancel button is
     * clicked.
     */
    public IdentifyViewModel viewModel;
    public final ConstraintLayout searchingLayout;
    public final GifImageView searchingGif;
    public final RippleImageView cancelButton;
    public final TextView noInternetText;

    public IdentifySearchingBinding(Object bindingComponent, View root, int localFieldCount,
          ConstraintLayout searchingLayout,
          Guideline guideline,
          GifImageView searchingGif,
          RippleImageView cancelButton,
          TextView noInternetText,
          TextView tvSearching) {
        super(bindingComponent, root, localFieldCount);
        this.searchingLayout = searchingLayout;
        this.searchingGif = searchingGif;
        this.cancelButton = cancelButton;
        this.noInternetText = noInternetText;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(IdentifyViewModel viewModel);
}
