package app.ui.text;

import android.widget.TextView;

/**
 * Posted to a TextView so that its description text is set after the current binding pass.
 */
public final class DescriptionSetter implements Runnable {
    public final TextView view;
    public final String text;

    public DescriptionSetter(TextView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        view.setText(text);
    }
}
