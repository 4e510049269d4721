/*
 * Builds the state of a result screen from the saved-state handle: the photo Uri, the identify
 * results, and text fields copied from the first result. Each text field takes the empty string
 * when results is empty, and hasMultiple tells whether more than one result exists. Screen events
 * for info, see more and back are stateless ResultAction singletons, sent over a rendezvous
 * channel and read through actions.
 */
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
     * The same handle the constructor read from, kept in a public field for reads and writes after
     * construction.
     */
    public SavedStateHandle savedState;

    public ResultViewModel(SavedStateHandle state) {
        super();
        this.savedState = state;
        // The "uri" entry is stored as a string. A missing entry falls back to Uri.parse(""), an
        // empty Uri, so uri is never null.
        String stringUri = (String) state.get("uri");
        Uri uri = null;
        if (stringUri != null) {
            uri = Uri.parse(stringUri);
        }
        this.uri = uri == null ? Uri.parse("") : uri;

        // results starts empty, so at construction the first-result branches below are skipped,
        // the four text fields are empty strings and hasMultiple is false.
        this.results = new ArrayList<>();

        this.title = "";

        if (!this.results.isEmpty()) {
            ViewExtensionsKt.handleResultKey(CollectionsKt.first(this.results).name);
        }
        // Field mapping from the first result: family takes species, order takes commonName,
        // species takes name, and summary takes extract.
        this.family = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).species;
        this.order = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).commonName;
        this.species = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).name;
        this.summary = this.results.isEmpty() ? "" : CollectionsKt.first(this.results).extract;

        this.hasMultiple = this.results.size() > 1;
        // Capacity 0 with SUSPEND means each send waits until a collector of actions receives it.
        this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.actions = FlowKt.receiveAsFlow(this.actionChannel);
    }

    public static abstract class ResultAction {

        public static final class ViewInfoClicked extends ResultAction {
            public static final ResultViewModel.ResultAction.ViewInfoClicked instance = new ResultViewModel.ResultAction.ViewInfoClicked();
            public ViewInfoClicked() {
            }
        }

        public static final class SeeMoreClicked extends ResultAction {
            public static final ResultViewModel.ResultAction.SeeMoreClicked instance = new ResultViewModel.ResultAction.SeeMoreClicked();
            public SeeMoreClicked() {
            }
        }

        public static final class BackClicked extends ResultAction {
            public static final ResultViewModel.ResultAction.BackClicked instance = new ResultViewModel.ResultAction.BackClicked();
            public BackClicked() {
            }
        }


    }




}
