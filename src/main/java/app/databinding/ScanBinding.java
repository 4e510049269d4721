/*
 * Declares handles for a scan screen built around a CameraView, with a flash button, a history
 * button, a help text and a root layout. It also declares two bound variables, a ScanViewModel and
 * a Boolean scanning state. Both are set through abstract setters that a subclass provides.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScanBinding extends ViewDataBinding {
    public final com.telterel.baselibrary.widgets.AlphaTextView btnHistory;
    public final com.telterel.baselibrary.widgets.RippleImageView btnFlash;
    public final com.otaliastudios.cameraview.CameraView cameraView;
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    public final android.widget.TextView tvHelp;
    public com.selderen.identifier.bird.ui.scan.ScanViewModel mModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Code that reads it must handle
     * null before unboxing, or a NullPointerException follows.
     */
    public Boolean mIsScanning;

    public ScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.otaliastudios.cameraview.CameraView camera
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.appcompat.widget.AppCompatImageView imvBgScan
        , com.telterel.baselibrary.widgets.RippleImageView btnFlash
        , android.widget.ProgressBar progressBar
        , com.telterel.baselibrary.widgets.AlphaTextView btnHistory
        , android.widget.TextView tvHelp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHistory = btnHistory;
        this.btnFlash = btnFlash;
        this.cameraView = camera;
        this.clRoot = clRoot;
        this.tvHelp = tvHelp;
    }

    public abstract void setModel(com.selderen.identifier.bird.ui.scan.ScanViewModel model);

    public abstract void setIsScanning(Boolean isScanning);
}
