/*
 * Single-method contract that AppComponent fulfils and BaseInsectApp calls during onCreate.
 */
package app.injection;

import com.selderen.identifier.bird.InsectApp;

public interface Injector {

    void inject(InsectApp app);
}
