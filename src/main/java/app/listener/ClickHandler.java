/*
 * Turns a view click into handleClick(clickId, view) on its callback, so one binding class can
 * route several buttons by integer id.
 */
package app.listener;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public interface ClickCallback { void handleClick(int clickId, View view); }
    public final ClickCallback callback;
    public final int clickId;
    public ClickHandler(ClickCallback callback, int clickId) {
        this.callback = callback;
        this.clickId = clickId;
    }
    @Override
    public void onClick(View view) {
        this.callback.handleClick(this.clickId, view);
    }
}
