package app.insect.callback;

import app.insect.model.Bucket;
import app.insect.model.UriModel;

/**
 * Receives a tap or long tap on one image, and the choice of a bucket.
 */
public interface ImageSelectListener {
    public void onImageTapped(UriModel image);

    public void onImageLongTapped(UriModel image);

    public void onBucketSelected(Bucket bucket);
}
