/*
 * Declares handles for an onboarding screen: two constrained panels, continue, try-for-free and
 * close images, a justified policy text and a video view. The argument order must match the casts
 * in OnboardingBindingImpl. There, slot 1 is bgSub1, slot 4 bgSub2, slot 3 btnContinue, slot 6
 * btnTryForFree, slot 7 icClose, slot 8 policy and slot 5 videoView. Swapping two parameters of
 * one type would still compile but bind the wrong view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout bgSub1;
    public final androidx.constraintlayout.widget.ConstraintLayout bgSub2;
    public final android.widget.ImageView btnContinue;
    public final android.widget.ImageView btnTryForFree;
    public final android.widget.ImageView icClose;
    public final com.selderen.identifier.bird.utils.JustifyTextView policy;
    public final android.widget.VideoView videoView;

    public OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bgSub1
        , androidx.constraintlayout.widget.ConstraintLayout bgSub2
        , android.widget.ImageView btnContinue
        , android.widget.ImageView btnTryForFree
        , android.widget.ImageView icClose
        , com.selderen.identifier.bird.utils.JustifyTextView policy
        , com.q42.android.scrollingimageview.ScrollingImageView scrollingBackground
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgSub1 = bgSub1;
        this.bgSub2 = bgSub2;
        this.btnContinue = btnContinue;
        this.btnTryForFree = btnTryForFree;
        this.icClose = icClose;
        this.policy = policy;
        this.videoView = videoView;
    }
}
