/*
 * Coroutine body that publishes every identify result except the first to the view model and
 * renumbers their ranks from zero. For example, items [A, B, C] give the list [B, C] with B.rank 0
 * and C.rank 1. An empty or one-element input publishes an empty list. The body never suspends, so
 * invoke runs it to completion at once.
 */
package app.ui.more;

import app.insect.model.IdentifyResult;

import com.selderen.identifier.bird.ui.more.MoreResultViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.more.MoreResultViewModel$updateData$1", f = "MoreResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<IdentifyResult> items;
    public final MoreResultViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object completion) {
        UpdateDataCoroutine coroutine = new UpdateDataCoroutine(items, viewModel, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Every result but the first one
        List<IdentifyResult> list;
        if (!items.isEmpty()) {
            // The copy gives a new list, but its elements are the same IdentifyResult objects held
            // in items. Changing rank below therefore also changes those objects as seen through
            // items.
            list = CollectionsKt.toMutableList(items.subList(1, items.size()));
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            // Each rank is set to its position in the shortened list, not its position in items.
            list.get(i).rank = i;
        }
        viewModel.results.setValue(list);
        return Unit.INSTANCE;
    }

    public UpdateDataCoroutine(List<IdentifyResult> items, MoreResultViewModel viewModel, Continuation<? super UpdateDataCoroutine> completion) {
        super(2, (Continuation) completion);
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateDataCoroutine(items, viewModel, (Continuation) completion);
    }
}
