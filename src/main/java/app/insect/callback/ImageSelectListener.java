package app.insect.callback;

import app.insect.model.Bucket;
import app.insect.model.UriModel;

/**
 * Receives a tap on one image or on its edit icon, and the choice of a bucket.
 */
public interface ImageSelectListener {
    public void onImageTapped(UriModel image);

    public void onEditTapped(UriModel image);

    public void onBucketSelected(Bucket bucket);
}
