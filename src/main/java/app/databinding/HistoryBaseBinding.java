/*
 * Holds the history screen's view references, each assigned once in the constructor and final
 * afterwards. It also holds two variables, a HistoryViewModel and a boxed loading flag, which
 * subclasses set through the abstract setters. The subclass locates the views and passes them in
 * through super().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.AlphaTextView;
import com.telterel.baselibrary.widgets.RippleImageView;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base for the history screen. It holds the list, the select, share and delete
 * texts, the item count, a GIF view and the empty and option layouts.
 */
public abstract class HistoryBaseBinding extends ViewDataBinding {

  public final GifImageView gifView;

  public final RippleImageView rippleButton;

  public final ConstraintLayout layoutEmpty;

  public final ConstraintLayout layoutOption;

  public final RecyclerView rcvHistory;

  public final TextView tvDeleteSelected;

  public final AlphaTextView tvSelect;

  public final TextView tvItemCount;

  public final TextView tvShareSelected;

  /**
   * Mutable and null until setViewModel() is called.
   */
  public HistoryViewModel viewModel;

  /**
   * Boxed, so it can be null until setLoading() is called; unboxing it while it is null throws
   * NullPointerException.
   */
  public Boolean loading;

  public HistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, GifImageView gifView, RippleImageView rippleButton,
      ConstraintLayout layoutEmpty, ConstraintLayout layoutOption, RecyclerView rcvHistory,
      TextView tvDeleteSelected, AlphaTextView tvSelect, TextView tvItemCount, TextView tvShareSelected) {
    // ViewDataBinding must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
    this.rippleButton = rippleButton;
    this.layoutEmpty = layoutEmpty;
    this.layoutOption = layoutOption;
    this.rcvHistory = rcvHistory;
    this.tvDeleteSelected = tvDeleteSelected;
    this.tvSelect = tvSelect;
    this.tvItemCount = tvItemCount;
    this.tvShareSelected = tvShareSelected;
  }

  /**
   * Each setter stores its value for the subclass's next binding pass.
   */
  public abstract void setViewModel(HistoryViewModel viewModel);

  public abstract void setLoading(Boolean loading);

}
