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
 * Base for the history screen. It holds the list, the empty label, the date and count texts, a GIF
 * view and a header.
 */
public abstract class HistoryBaseBinding extends ViewDataBinding {

  public final GifImageView gifView;

  public final RippleImageView rippleButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final RecyclerView rcvHistory;

  public final TextView tvTitle;

  public final AlphaTextView tvEmpty;

  public final TextView tvDate;

  public final TextView tvCount;

  /**
   * Set through setViewModel.
   */
  public HistoryViewModel viewModel;

  /**
   * A boxed Boolean, so it can be null as well as true or false. It is set through setLoading.
   */
  public Boolean loading;

  public HistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, GifImageView gifView, RippleImageView rippleButton,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, RecyclerView rcvHistory,
      TextView tvTitle, AlphaTextView tvEmpty, TextView tvDate, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
    this.rippleButton = rippleButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.rcvHistory = rcvHistory;
    this.tvTitle = tvTitle;
    this.tvEmpty = tvEmpty;
    this.tvDate = tvDate;
    this.tvCount = tvCount;
  }

  public abstract void setViewModel(HistoryViewModel viewModel);

  public abstract void setLoading(Boolean loading);

}
