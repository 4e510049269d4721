/*
 * Coroutine body that leaves the history screen's selection mode: it clears selectMode and
 * allSelected on the view model, then calls refreshSelection. With no suspension point, a single
 * invokeSuspend call runs it to completion and returns Unit.
 */
package app.history.tasks;

import kotlin.ResultKt;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.history.HistoryViewModel$disableSelect$1", f = "HistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class DisableSelectContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HistoryViewModel viewModel;

    public DisableSelectContinuation(HistoryViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each launch gets a fresh instance bound to the same view model and the new completion.
        return (Continuation<Unit>) (Continuation) new DisableSelectContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((DisableSelectContinuation) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure(obj);
        this.viewModel.selectMode = false;
        this.viewModel.allSelected = false;
        // Runs after both flags are cleared so the refresh sees the new state.
        HistoryViewModel.refreshSelection(this.viewModel);
        return Unit.INSTANCE;
    }
}
