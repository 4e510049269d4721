/*
 * Extends the adapter's item listener with one more callback, which takes a chosen RatioCrop.
 */
package app.insect.callback;

import app.insect.model.RatioCrop;
import app.ui.adapter.SimpleBindingAdapter;

public interface CropListener extends SimpleBindingAdapter.ItemListener {
    void applyCrop(RatioCrop crop);
}
