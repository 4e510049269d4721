package app.insect.callback;

import android.view.View;

import app.insect.model.InsectModel;

/**
 * Click, long click and options-button callbacks for one InsectModel row.
 */
public interface InsectListener {
    void onItemClick(InsectModel insect);

    void onItemLongClick(InsectModel insect);

    void onOptionsClick(View view, InsectModel insectModel);
}
