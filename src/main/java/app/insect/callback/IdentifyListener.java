/*
 * A single callback that hands one IdentifyResult to whichever class implements it.
 */
package app.insect.callback;

import app.insect.model.IdentifyResult;

public interface IdentifyListener {
    void onIdentified(IdentifyResult identifyResult);
}
