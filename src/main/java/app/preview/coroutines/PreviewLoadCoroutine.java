/*
 * Coroutine body that builds the preview photo list from the first identify result and posts it to
 * PreviewViewModel.insects. invoke uses create to build a fresh copy bound to the given
 * completion, then runs invokeSuspend on that copy. The copy carries the same items and view
 * model.
 */
package app.preview.coroutines;

import kotlin.ResultKt;
import com.selderen.identifier.bird.ui.preview.PreviewViewModel;

import app.insect.model.IdentifyResult;
import app.insect.model.UrlPhoto;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.preview.PreviewViewModel$onLoadData$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class PreviewLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<IdentifyResult> items;
    public final PreviewViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PreviewLoadCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(result);
        ArrayList<UrlPhoto> list = new ArrayList<UrlPhoto>();
        // Skips the first image of the first result and keeps at most nine of the rest.
        if (!this.items.isEmpty()
                && this.items.get(0).listImage.size() > 1) {
            for (String s : CollectionsKt.distinct(this.items.get(0).listImage
                    .subList(1, this.items.get(0).listImage.size()))) {
                // The loop still visits the rest of the images after the cap, but stops adding.
                if (list.size() < 9) {
                    list.add(new UrlPhoto(s));
                }
            }
        }
        // postValue hands the list to LiveData from any thread, and observers get it on the main
        // thread.
        this.viewModel.insects.postValue(list);
        return Unit.INSTANCE;
    }

    public PreviewLoadCoroutine(List<IdentifyResult> items, PreviewViewModel viewModel,
                         Continuation<? super PreviewLoadCoroutine> completion) {
        // Arity 2 matches the scope and completion parameters that invoke takes.
        super(2, (Continuation) completion);
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreviewLoadCoroutine(this.items, this.viewModel, (Continuation) completion);
    }

}
