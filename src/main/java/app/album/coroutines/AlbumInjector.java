/*
 * Entry point that HiltAlbumFragment casts its component to.
 */
package app.album.coroutines;

import com.selderen.identifier.bird.ui.album.AlbumFragment;

public interface AlbumInjector {
    void injectAlbumFragment(AlbumFragment albumFragment);
}
