/*
 * Moves a ViewPager2 to the index stored in the dialog's activity view model, without animation.
 */
package app.preview.coroutines;

import androidx.viewpager2.widget.ViewPager2;

import com.selderen.identifier.bird.ui.preview.PreviewDialog;

public final class SetCurrentItemRunnable implements Runnable {
    public final PreviewDialog dialog;
    public final ViewPager2 viewPager;

    @Override
    public final void run() {
        // The index is read when run executes, not when the runnable is built, so later changes to
        // selectedIndex are picked up.
        int currentItem = dialog.getActivityViewModel().selectedIndex;
        if (viewPager.isFakeDragging()) {
            // Throws when a fake drag is in progress instead of changing the page.
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        viewPager.setCurrentItem(currentItem, false);
    }

    public SetCurrentItemRunnable(ViewPager2 viewPager, PreviewDialog dialog) {
        this.viewPager = viewPager;
        this.dialog = dialog;
    }
}
