/*
 * Fragment-scope component type that joins Hilt's FragmentComponent and its view model factory
 * entry point with twelve per-screen injector interfaces. AppComponent's FragmentComponent
 * implements each of these with an empty inject method.
 */
package app.injection;

import app.album.coroutines.AlbumInjector;
import app.delete.coroutines.DeleteInjector;
import app.ui.detail.DetailInjector;
import app.edit.coroutines.EditFragmentInjector;
import app.history.tasks.HistoryFragmentInjector;
import app.identify.coroutines.IdentifyDialogInjector;
import app.ui.more.MoreResultFragmentInjector;
import app.moredetail.di.MoreDetailInjector;
import app.preview.coroutines.PreviewInjector;
import app.result.coroutines.ResultInjector;
import app.scan.ui.ScanInjector;
import app.splash.player.FragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A screen interface added here must get a matching inject method in AppComponent's
 * FragmentComponent, or that concrete class will not compile.
 */
public abstract class FragmentComponentBase
        implements AlbumInjector,
        DeleteInjector,
        DetailInjector,
        EditFragmentInjector,
        HistoryFragmentInjector,
        IdentifyDialogInjector,
        MoreResultFragmentInjector,
        MoreDetailInjector,
        PreviewInjector,
        ResultInjector,
        ScanInjector,
        FragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
