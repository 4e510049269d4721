/*
 * Coroutine body that copies the history view model's current birds value into its birdList. It
 * clears birdList first and treats a null value as empty, so afterwards birdList holds exactly the
 * current records. With no suspension point, it finishes in one invokeSuspend call.
 */
package app.history.tasks;

import kotlin.ResultKt;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import app.insect.model.InsectModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.history.HistoryViewModel$saveData$1", f = "HistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveDataContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HistoryViewModel viewModel;

    public SaveDataContinuation(HistoryViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a fresh instance on the same view model for each launch.
        return (Continuation<Unit>) (Continuation) new SaveDataContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SaveDataContinuation) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the list is touched.
        ResultKt.throwOnFailure(obj);
        // Clearing first avoids duplicates: three saved items and a current value of three leave
        // three, not six.
        this.viewModel.birdList.clear();
        List<InsectModel> list = this.viewModel.birdList;
        List<InsectModel> current = this.viewModel.birds.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        list.addAll(current);
        return Unit.INSTANCE;
    }
}
