/*
 * Wires the app's object graph for Hilt: an application-wide component holds the Room database,
 * the DAO and two repositories as lazily built singletons, and the retained, activity, fragment
 * and view model scopes sit inside it as inner classes, so each reaches its parents' state
 * directly. Control flows down through builders: the root hands out a retained-component builder,
 * that component hands out activity builders, and each activity component builds a factory whose
 * view model builder creates one ViewModelComponent per SavedStateHandle. That component maps view
 * model class names to SwitchingProviders, which build each view model from the shared singletons
 * and its own handle.
 */
package app.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.bird.dao.BirdDao;
import app.album.repository.AlbumRepository;
import app.album.repository.BirdRepository;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selderen.identifier.bird.InsectApp;
import com.selderen.identifier.bird.data.db.AppDatabase;
import com.selderen.identifier.bird.ui.activity.ActivityViewModel;
import com.selderen.identifier.bird.ui.activity.MainActivity;
import com.selderen.identifier.bird.ui.album.AlbumFragment;
import com.selderen.identifier.bird.ui.album.AlbumViewModel;
import com.selderen.identifier.bird.ui.delete.DeleteDialog;
import com.selderen.identifier.bird.ui.delete.DeleteViewModel;
import com.selderen.identifier.bird.ui.detail.DetailFragment;
import com.selderen.identifier.bird.ui.detail.DetailViewModel;
import com.selderen.identifier.bird.ui.edit.EditFragment;
import com.selderen.identifier.bird.ui.edit.EditViewModel;
import com.selderen.identifier.bird.ui.history.HistoryFragment;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;
import com.selderen.identifier.bird.ui.identify.IdentifyDialog;
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;
import com.selderen.identifier.bird.ui.more.MoreResultFragment;
import com.selderen.identifier.bird.ui.more.MoreResultViewModel;
import com.selderen.identifier.bird.ui.more_detail.MoreResultDetailFragment;
import com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel;
import com.selderen.identifier.bird.ui.preview.PreviewDialog;
import com.selderen.identifier.bird.ui.preview.PreviewViewModel;
import com.selderen.identifier.bird.ui.result.ResultFragment;
import com.selderen.identifier.bird.ui.result.ResultViewModel;
import com.selderen.identifier.bird.ui.scan.ScanFragment;
import com.selderen.identifier.bird.ui.scan.ScanViewModel;
import com.selderen.identifier.bird.ui.splash.SplashFragment;
import com.selderen.identifier.bird.ui.splash.SplashViewModel;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

/**
 * Root of the graph, created on demand by the supplier in BaseInsectApp; the singletons below live
 * as long as this instance does.
 */
public final class AppComponent extends AppComponentBase {

    /**
     * Supplies the Application and Context to every scope; inner components read it through
     * AppComponent.this.
     */
    public final ApplicationContextModule appModule;
    /**
     * Each of these four fields holds a MemoizedSentinel until first use and then the built
     * object; volatile lets a reader that skips the lock still see the finished object.
     */
    public volatile Object repository = new MemoizedSentinel();
    /**
     * Holds the AppDatabase after database() has run once.
     */
    public volatile Object database = new MemoizedSentinel();
    /**
     * Holds the BirdDao after insectDao() has run once.
     */
    public volatile Object insectDao = new MemoizedSentinel();
    /**
     * Holds the BirdRepository built for the history view model.
     */
    public volatile Object historyRepository = new MemoizedSentinel();

    /**
     * The marker argument is unused; callers in this code pass null.
     */
    public AppComponent(ApplicationContextModule contextModule, SyntheticMarker syntheticMarker) {
        this.appModule = contextModule;
    }

    // Builds the Room database once, using double-checked locking on the sentinel.
    public final AppDatabase database() {
        // Reading the volatile once into a local means a call after the first build costs one read
        // and no lock.
        Object localVal = this.database;
        if (localVal instanceof MemoizedSentinel) {
            // Once the build finishes the field no longer holds this sentinel, so later callers
            // never reach this lock.
            synchronized (localVal) {
                // Re-read under the lock because another thread may have finished the build while
                // this one waited.
                localVal = this.database;
                if (localVal instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    Intrinsics.checkNotNullParameter(context, "app");
                    // The database file is named "insects"; a different name would make Room open
                    // a separate file, not the existing data.
                    RoomDatabase built = Room.databaseBuilder(context, AppDatabase.class, "insects").build();
                    Intrinsics.checkNotNullExpressionValue(built, "databaseBuilder(app, AppDatabase::class.java, \"insects\").build()");
                    localVal = (AppDatabase) built;
                    // reentrantCheck throws only if the field already holds some other built
                    // object, which would mean this build re-entered itself; the sentinel passes.
                    DoubleCheck.reentrantCheck(this.database, localVal);
                    this.database = (AppDatabase) localVal;
                }
            }
        }
        return (AppDatabase) localVal;
    }

    /**
     * Same lazy pattern as database(); it calls database() while holding the DAO sentinel's lock,
     * so the lock order is always DAO then database, and the DAO always comes from the one shared
     * database.
     */
    public final BirdDao insectDao() {
        Object localVal = this.insectDao;
        if (localVal instanceof MemoizedSentinel) {
            synchronized (localVal) {
                localVal = this.insectDao;
                if (localVal instanceof MemoizedSentinel) {
                    AppDatabase db = database();
                    Intrinsics.checkNotNullParameter(db, "db");
                    // A null from birdDao() throws on the next line before the field is set, so
                    // the sentinel stays and a later call retries the build.
                    localVal = db.birdDao();
                    Objects.requireNonNull(localVal, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(this.insectDao, localVal);
                    this.insectDao = (BirdDao) localVal;
                }
            }
        }
        return (BirdDao) localVal;
    }

    /**
     * Empty body, so the call in BaseInsectApp.onCreate mainly forces this component to exist.
     */
    @Override
    public void inject(InsectApp insectApp) {
    }

    /**
     * Each call returns a new builder, and its build() always makes a new retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(null);
    }

    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public ActivityRetainedComponentBuilder(SyntheticMarker syntheticMarker) {
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(null);
        }
    }

    /**
     * Retained scope; as an inner class it uses AppComponent's singletons directly instead of
     * holding copies.
     */
    public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {

        /**
         * Sentinel until getActivityRetainedLifecycle() first runs, then that single lifecycle
         * object for this retained scope.
         */
        public volatile Object cachedComponent = new MemoizedSentinel();

        public ActivityRetainedComponent(SyntheticMarker syntheticMarker) {
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same sentinel pattern as database(), so every caller in this retained scope gets one
            // lifecycle instance.
            Object localVal = cachedComponent;
            if (localVal instanceof MemoizedSentinel) {
                synchronized (localVal) {
                    localVal = cachedComponent;
                    if (localVal instanceof MemoizedSentinel) {
                        localVal = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(cachedComponent, localVal);
                        cachedComponent = localVal;
                    }
                }
            }
            return (ActivityRetainedLifecycle) localVal;
        }

        /**
         * A new builder per call, so no builder state is shared between activities.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(null);
        }

        /**
         * One instance per ViewModelComponentBuilder.build(), each with its own SavedStateHandle;
         * the provider fields are cached per instance, not across instances.
         */
        public final class ViewModelComponent extends ViewModelComponentBase {

            /**
             * Passed to the seven view models that take a handle (album, delete, edit, history,
             * identify, result, scan); the others never see it.
             */
            public final SavedStateHandle savedStateHandle;
            /**
             * These fields start null and are filled by getHiltViewModelMap(); they cache the
             * provider only, and each provider get() makes a new view model.
             */
            public volatile Provider<ActivityViewModel> activityViewModelProvider;
            public volatile Provider<AlbumViewModel> albumViewModelProvider;
            public volatile Provider<DeleteViewModel> deleteViewModelProvider;
            public volatile Provider<DetailViewModel> detailViewModelProvider;
            public volatile Provider<EditViewModel> editViewModelProvider;
            public volatile Provider<HistoryViewModel> historyViewModelProvider;
            public volatile Provider<IdentifyViewModel> identifyViewModelProvider;
            public volatile Provider<MoreResultDetailViewModel> moreResultDetailViewModelProvider;
            public volatile Provider<MoreResultViewModel> moreResultViewModelProvider;
            public volatile Provider<PreviewViewModel> previewViewModelProvider;
            public volatile Provider<ResultViewModel> resultViewModelProvider;
            public volatile Provider<ScanViewModel> scanViewModelProvider;
            public volatile Provider<SplashViewModel> splashViewModelProvider;

            /**
             * The marker argument is unused; the handle is the only state this component takes in.
             */
            public ViewModelComponent(SavedStateHandle savedStateHandle, SyntheticMarker syntheticMarker) {
                this.savedStateHandle = savedStateHandle;
            }

            /**
             * The map is built anew on each call, while the provider objects in it are reused
             * after the first call. A lookup by class name returns the provider whose index builds
             * that class; for example the HistoryViewModel key maps to index 5.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // The map has 13 entries, matching the expected size. Each SwitchingProvider index
                // must equal its case in get(), and each key must match a name in
                // ActivityComponent's key set. The null checks are unlocked, so two threads may each
                // create a provider. Both carry the same index and behave the same.
                return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(13)
                        .put("com.selderen.identifier.bird.ui.activity.ActivityViewModel", (Provider) (activityViewModelProvider == null ? activityViewModelProvider = new SwitchingProvider<>(0) : activityViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.album.AlbumViewModel", (Provider) (albumViewModelProvider == null ? albumViewModelProvider = new SwitchingProvider<>(1) : albumViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.delete.DeleteViewModel", (Provider) (deleteViewModelProvider == null ? deleteViewModelProvider = new SwitchingProvider<>(2) : deleteViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.detail.DetailViewModel", (Provider) (detailViewModelProvider == null ? detailViewModelProvider = new SwitchingProvider<>(3) : detailViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.edit.EditViewModel", (Provider) (editViewModelProvider == null ? editViewModelProvider = new SwitchingProvider<>(4) : editViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.history.HistoryViewModel", (Provider) (historyViewModelProvider == null ? historyViewModelProvider = new SwitchingProvider<>(5) : historyViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.identify.IdentifyViewModel", (Provider) (identifyViewModelProvider == null ? identifyViewModelProvider = new SwitchingProvider<>(6) : identifyViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel", (Provider) (moreResultDetailViewModelProvider == null ? moreResultDetailViewModelProvider = new SwitchingProvider<>(7) : moreResultDetailViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.more.MoreResultViewModel", (Provider) (moreResultViewModelProvider == null ? moreResultViewModelProvider = new SwitchingProvider<>(8) : moreResultViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.preview.PreviewViewModel", (Provider) (previewViewModelProvider == null ? previewViewModelProvider = new SwitchingProvider<>(9) : previewViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.result.ResultViewModel", (Provider) (resultViewModelProvider == null ? resultViewModelProvider = new SwitchingProvider<>(10) : resultViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.scan.ScanViewModel", (Provider) (scanViewModelProvider == null ? scanViewModelProvider = new SwitchingProvider<>(11) : scanViewModelProvider))
                        .put("com.selderen.identifier.bird.ui.splash.SplashViewModel", (Provider) (splashViewModelProvider == null ? splashViewModelProvider = new SwitchingProvider<>(12) : splashViewModelProvider))
                        .build();
            }

            // Creates the view model whose position in the map matches the index.
            public final class SwitchingProvider<T> implements Provider<T> {

                /**
                 * Chosen at construction and never changed; it picks the case in get(), for
                 * example 11 builds a ScanViewModel.
                 */
                public final int index;

                public SwitchingProvider(int i) {
                    this.index = i;
                }

                /**
                 * Builds a new view model on every call; only the DAO, repositories and
                 * Application it passes in are shared. Any index outside 0 to 12 reaches the
                 * default and throws an AssertionError carrying that index.
                 */
                @Override
                @SuppressWarnings("unchecked")
                public T get() {
                    switch (index) {
                        case 0:
                            return (T) new ActivityViewModel();
                        case 1: {
                            // Album case: the Application comes from appModule, and the album
                            // repository is made once for the whole app with the same sentinel
                            // pattern as database(), so every album view model gets the same
                            // repository.
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule);
                            Object localRepository = AppComponent.this.repository;
                            if (localRepository instanceof MemoizedSentinel) {
                                synchronized (localRepository) {
                                    localRepository = AppComponent.this.repository;
                                    if (localRepository instanceof MemoizedSentinel) {
                                        // AlbumRepository takes no arguments, so this build needs
                                        // no other singleton.
                                        localRepository = new AlbumRepository();
                                        DoubleCheck.reentrantCheck(AppComponent.this.repository, localRepository);
                                        AppComponent.this.repository = localRepository;
                                    }
                                }
                            }
                            // The unchecked cast to T holds only because index 1 is paired with
                            // the AlbumViewModel key in the map.
                            return (T) new AlbumViewModel(
                                    application,
                                    (AlbumRepository) localRepository,
                                    savedStateHandle
                            );
                        }
                        case 2:
                            return (T) new DeleteViewModel(savedStateHandle);
                        case 3:
                            return (T) new DetailViewModel();
                        case 4:
                            return (T) new EditViewModel(savedStateHandle);
                        case 5: {
                            // History case: the repository is an app-wide singleton wrapping the
                            // shared DAO.
                            Object localHistory = AppComponent.this.historyRepository;
                            if (localHistory instanceof MemoizedSentinel) {
                                synchronized (localHistory) {
                                    localHistory = AppComponent.this.historyRepository;
                                    if (localHistory instanceof MemoizedSentinel) {
                                        // Called while this thread holds the history sentinel's
                                        // lock; insectDao() may in turn build the database, so the
                                        // locks are taken history, then DAO, then database.
                                        BirdDao dao = insectDao();
                                        localHistory = new BirdRepository(dao);
                                        DoubleCheck.reentrantCheck(AppComponent.this.historyRepository, localHistory);
                                        AppComponent.this.historyRepository = localHistory;
                                    }
                                }
                            }
                            return (T) new HistoryViewModel(
                                    (BirdRepository) localHistory,
                                    savedStateHandle
                            );
                        }
                        case 6:
                            // Identify uses the DAO singleton directly rather than a repository;
                            // the first such call builds the DAO and the database.
                            return (T) new IdentifyViewModel(
                                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule),
                                    insectDao(),
                                    savedStateHandle
                            );
                        case 7:
                            return (T) new MoreResultDetailViewModel();
                        case 8:
                            return (T) new MoreResultViewModel();
                        case 9:
                            return (T) new PreviewViewModel();
                        case 10:
                            return (T) new ResultViewModel(savedStateHandle);
                        case 11:
                            // Scan takes the DAO first and the Application second, the reverse of
                            // the identify case, matching its constructor's order.
                            return (T) new ScanViewModel(
                                    insectDao(),
                                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule),
                                    savedStateHandle
                            );
                        case 12:
                            return (T) new SplashViewModel();
                        // Only reachable if a provider was made with an index that has no case
                        // here.
                        default:
                            throw new AssertionError(index);
                    }
                }
            }
        }

        /**
         * Holds the activity until build(); calling build() without activity() passes null on.
         */
        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

            public Activity activity;

            public ActivityComponentBuilder(SyntheticMarker syntheticMarker) {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Every build() makes a new ActivityComponent.
                return new ActivityComponent(activity);
            }
        }

        /**
         * Per-activity scope with no fields, so what it returns is either built fresh or taken
         * from the enclosing singletons.
         */
        public final class ActivityComponent extends ActivityComponentBase {

            public ActivityComponent(Activity activity) {
            }

            /**
             * A new fragment builder per call.
             */
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder(null);
            }

            /**
             * This key set must name the same 13 view model classes as the map in
             * ViewModelComponent.getHiltViewModelMap(). Keep the two lists in step.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // A new factory, key set and view model builder are made on every call, so nothing
                // here is cached between calls.
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule);
                // These seven keys are copied in after the first six set below; together they make
                // the 13 names.
                String[] otherKeys = {"com.selderen.identifier.bird.ui.identify.IdentifyViewModel",
                        "com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel",
                        "com.selderen.identifier.bird.ui.more.MoreResultViewModel",
                        "com.selderen.identifier.bird.ui.preview.PreviewViewModel",
                        "com.selderen.identifier.bird.ui.result.ResultViewModel",
                        "com.selderen.identifier.bird.ui.scan.ScanViewModel",
                        "com.selderen.identifier.bird.ui.splash.SplashViewModel"};
                Preconditions.checkArgument(true, "the total number of elements must fit in an int");
                // Sized for the six keys set directly plus the seven copied below.
                String[] keys = new String[13];
                keys[0] = "com.selderen.identifier.bird.ui.activity.ActivityViewModel";
                keys[1] = "com.selderen.identifier.bird.ui.album.AlbumViewModel";
                keys[2] = "com.selderen.identifier.bird.ui.delete.DeleteViewModel";
                keys[3] = "com.selderen.identifier.bird.ui.detail.DetailViewModel";
                keys[4] = "com.selderen.identifier.bird.ui.edit.EditViewModel";
                keys[5] = "com.selderen.identifier.bird.ui.history.HistoryViewModel";
                // Copies exactly seven entries into slots 6 to 12; a shorter otherKeys throws
                // ArrayIndexOutOfBoundsException, and entries past the seventh are left out.
                System.arraycopy(otherKeys, 0, keys, 6, 7);
                // copyOf keeps first-seen order and drops duplicates, so a repeated name would
                // shrink the set below 13 without any error.
                ImmutableSet<String> viewModelKeys = ImmutableSet.copyOf(keys);
                // The factory uses this builder to make a ViewModelComponent with each view
                // model's SavedStateHandle.
                ViewModelComponentBuilder builder = new ViewModelComponentBuilder(null);
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, builder);
            }

            /**
             * Empty body: nothing is injected into MainActivity through this method.
             */
            @Override
            public void injectMainActivity(MainActivity mainActivity) {
            }

            /**
             * Same shape as the activity builder: build() without fragment() passes null, and each
             * build() makes a new FragmentComponent.
             */
            public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

                public Fragment fragment;

                public FragmentComponentBuilder(SyntheticMarker syntheticMarker) {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponent(fragment);
                }
            }

            /**
             * Per-fragment scope with no state of its own.
             */
            public final class FragmentComponent extends FragmentComponentBase {

                public FragmentComponent(Fragment fragment) {
                }

                /**
                 * Delegates so fragments get the same key set and builder wiring as their
                 * activity; each call still builds a new factory.
                 */
                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    return ActivityComponent.this.getHiltInternalFactoryFactory();
                }

                /**
                 * All the inject methods from here down have empty bodies; they exist to meet the
                 * injector interfaces in FragmentComponentBase.
                 */
                @Override
                public void injectPreview(PreviewDialog previewDialog) {
                }

                @Override
                public void injectResult(ResultFragment resultFragment) {
                }

                @Override
                public void injectDetail(MoreResultDetailFragment moreResultDetailFragment) {
                }

                @Override
                public void injectDetailFragment(DetailFragment detailFragment) {
                }

                @Override
                public void inject(MoreResultFragment moreResultFragment) {
                }

                @Override
                public void inject(IdentifyDialog identifyDialog) {
                }

                @Override
                public void injectAlbumFragment(AlbumFragment albumFragment) {
                }

                @Override
                public void injectScan(ScanFragment scanFragment) {
                }

                @Override
                public void inject(EditFragment editFragment) {
                }

                @Override
                public void injectDeleteDialog(DeleteDialog deleteDialog) {
                }

                @Override
                public void inject(HistoryFragment historyFragment) {
                }

                @Override
                public void inject(SplashFragment splashFragment) {
                }
            }
        }

        /**
         * Each handle set here goes into a new ViewModelComponent; build() without
         * savedStateHandle() passes null to it.
         */
        public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            public SavedStateHandle savedStateHandle;

            public ViewModelComponentBuilder(SyntheticMarker syntheticMarker) {
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponent(savedStateHandle, null);
            }
        }

    }
}
