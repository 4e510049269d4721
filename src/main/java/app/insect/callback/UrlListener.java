/*
 * A single callback that receives one UrlPhoto through onUrlLoaded.
 */
package app.insect.callback;

import app.insect.model.UrlPhoto;

public interface UrlListener {
    void onUrlLoaded(UrlPhoto urlPhoto);
}
