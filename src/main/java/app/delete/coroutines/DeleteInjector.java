/*
 * Entry point that HiltDeleteDialog casts its component to.
 */
package app.delete.coroutines;

import com.selderen.identifier.bird.ui.delete.DeleteDialog;

public interface DeleteInjector {
    void injectDeleteDialog(DeleteDialog deleteDialog);
}
