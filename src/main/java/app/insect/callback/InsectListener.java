/*
 * Callbacks for a click or long click on an InsectModel, and for the moment its view is bound.
 */
package app.insect.callback;

import android.view.View;

import app.insect.model.InsectModel;

public interface InsectListener {
    void onItemClick(InsectModel insect);

    void onItemLongClick(InsectModel insect);

    void onItemViewBound(View view, InsectModel insectModel);
}
