package com.selderen.identifier.bird.ui.result;

import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;

import app.insect.model.IdentifyResult;
import app.base.BaseViewModel;
import app.utils.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.List;

public final class ResultViewModel extends BaseViewModel {

    public final Uri uri;
    public final Channel<ResultAction> actionChannel;
    public final Flow<ResultAction> actions;
    public String title;
    public final List<IdentifyResult> results;
    public String family;
    public String order;
    public String species;
    public String summary;
    public boolean hasMultiple;


    public boolean isSaved;
    /**
     * The constructor's state is kept here so it can be used after construction.
     */
    public SavedStateHandle savedState;

    public ResultViewModel(SavedStateHandle state) {
        super();
        this.savedState = state;
        // The "uri" value must be a String, or the cast throws ClassCastException.
        String stringUri = (String) state.get("uri");
        Uri uri = null;
        if (stringUri != null) {
            uri = Uri.parse(stringUri);
        }
        // An absent uri becomes Uri.parse(""), so uri is never null.
        this.uri = uri == null ? Uri.parse("") : uri;

        this.results = new ArrayList<>();

        this.title = "";

        if (!this.results.isEmpty()) {
            ViewExtensionsKt.handleResultKey(CollectionsKt.first(this.results).name);
        }
        // Each text field falls back to "" when results is empty, so none of them is null.
        this.family = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).species;
        this.order = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).commonName;
        this.species = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).name;
        this.summary = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).extract;

        // Set once here, so adding results later does not change it.
        this.hasMultiple = this.results.size() > 1;
        this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        // Derived from actionChannel, which must therefore be assigned first.
        this.actions = FlowKt.receiveAsFlow(this.actionChannel);
    }

    public static abstract class ResultAction {

        public static final class HomeClicked extends ResultAction {
            /**
             * Action singletons have no equals, so they are matched by identity with these
             * instances.
             */
            public static final ResultViewModel.ResultAction.HomeClicked instance = new ResultViewModel.ResultAction.HomeClicked();
            public HomeClicked() {
            }
        }

        public static final class SaveClicked extends ResultAction {
            public static final ResultViewModel.ResultAction.SaveClicked instance = new ResultViewModel.ResultAction.SaveClicked();
            public SaveClicked() {
            }
        }

        public static final class Share extends ResultAction {
            public static final ResultViewModel.ResultAction.Share instance = new ResultViewModel.ResultAction.Share();
            public Share() {
            }
        }


    }




}
