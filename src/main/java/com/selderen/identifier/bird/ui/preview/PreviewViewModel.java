/*
 * Holds the photo list shown by a preview screen and starts the background load that fills it.
 * loadPreviewCoroutine hands the identify results and this view model to PreviewLoadCoroutine, and
 * observers of insects see whatever it posts. BackPressed is the only action; it is sent over a
 * rendezvous channel and read through actions.
 */
package com.selderen.identifier.bird.ui.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.insect.model.IdentifyResult;
import app.insect.model.UrlPhoto;
import app.base.BaseViewModel;
import app.preview.coroutines.PreviewLoadCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

public final class PreviewViewModel extends BaseViewModel {

    public final MutableLiveData<List<UrlPhoto>> insects;
    public final Channel<PreviewAction> actionChannel;
    public final Flow<PreviewAction> actions;

    public PreviewViewModel() {
        super();
        this.insects = new MutableLiveData<>();
        // Capacity 0 with SUSPEND means a send waits until a collector of actions receives it.
        this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.actions = FlowKt.receiveAsFlow(this.actionChannel);
    }

    /**
     * Fills insects with the extra photos of the first result.
     */
    public final Job loadPreviewCoroutine(List<IdentifyResult> items) {
        // Launching in viewModelScope cancels the load when the view model is cleared, and the
        // returned Job lets a caller cancel or await it sooner.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewLoadCoroutine(items, this, null));
    }

    public static abstract class PreviewAction {

        public static final class BackPressed extends PreviewAction {
            public static final PreviewViewModel.PreviewAction.BackPressed instance = new PreviewViewModel.PreviewAction.BackPressed();
            public BackPressed() {
            }
        }


    }



}
