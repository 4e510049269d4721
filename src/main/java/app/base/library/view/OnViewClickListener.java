package app.base.library.view;

import android.view.View;

/**
 * Told of a click on a view that handles its own touches.
 */
public interface OnViewClickListener {
    void onClick(View view);
}
