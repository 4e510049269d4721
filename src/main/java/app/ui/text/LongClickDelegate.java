package app.ui.text;

import android.view.View;

/**
 * Passes a long click on to a click listener and consumes it.
 */
public final class LongClickDelegate implements View.OnLongClickListener {
    public final View.OnClickListener listener;

    public LongClickDelegate(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        listener.onClick(view);
        return true;
    }
}
