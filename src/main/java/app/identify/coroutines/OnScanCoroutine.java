/*
 * Coroutine body that turns a scan into a chain of WorkManager jobs. It first decides whether a
 * fresh token is needed. It then starts unique work with either a token-fetching request or an
 * identify request, appends an identify step only when a token is fetched first, and always
 * appends an info request last. The body has no suspension points, so it runs to completion in one
 * call. The result is one of two chains: GetTokenWorker, IdentifyWorker, InfoInsectWorker, or
 * IdentifyWorker, InfoInsectWorker.
 */
package app.identify.coroutines;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;

import app.insect.model.TokenApi;

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;
import com.selderen.identifier.bird.workers.GetTokenWorker;
import com.selderen.identifier.bird.workers.IdentifyWorker;
import com.selderen.identifier.bird.workers.InfoInsectWorker;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.identify.IdentifyViewModel$onScan$1", f = "IdentifyViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TokenApi insectToken;
    public final IdentifyViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance bound to the given completion and runs its body
        // directly, which always ends with Unit.
        OnScanCoroutine coroutine = new OnScanCoroutine(insectToken, viewModel, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(result);
        // A missing, empty or day-old token has to be fetched before identifying
        boolean needToken = insectToken == null || insectToken.token.length() == 0
                || System.currentTimeMillis() - insectToken.date >= 86400000L;
        OneTimeWorkRequest.Builder requestBuilder;
        // 86400000 ms is 24 hours. For example, a token dated 25 hours ago gives a difference of
        // 90000000, which is at least 86400000, so needToken is true.
        if (needToken) {
            requestBuilder = new OneTimeWorkRequest.Builder(GetTokenWorker.class);
            // Only the image uri goes to GetTokenWorker. No token is passed because none is
            // usable.
            Pair[] pairs = new Pair[]{new Pair<>("identify_insect", viewModel.uri)};
            Data.Builder dataBuilder = new Data.Builder();
            for (Pair pair : pairs) {
                dataBuilder.put((String) pair.getFirst(), pair.getSecond());
            }
            requestBuilder.setInputData(dataBuilder.build());
            // The tag lets observers find the token request through WorkManager's tag queries.
            requestBuilder.addTag("TokenReceived");
        } else {
            requestBuilder = new OneTimeWorkRequest.Builder(IdentifyWorker.class);
            // With a usable token, IdentifyWorker gets the uri and the token directly as input, so
            // no token step is needed.
            Pair[] pairs = new Pair[]{
                    new Pair<>("identify_insect", viewModel.uri),
                    new Pair<>("token_received", insectToken.token)
            };
            Data.Builder dataBuilder = new Data.Builder();
            for (Pair pair : pairs) {
                dataBuilder.put((String) pair.getFirst(), pair.getSecond());
            }
            requestBuilder.setInputData(dataBuilder.build());
        }
        OneTimeWorkRequest identifyRequest = requestBuilder.build();
        // REPLACE cancels any unfinished chain under this name, so only the most recent scan keeps
        // running.
        WorkContinuation continuation = viewModel.workManager.beginUniqueWork(
                "insect_identify_worker",
                ExistingWorkPolicy.REPLACE,
                identifyRequest
        );

        if (needToken) {
            // This IdentifyWorker has no input data set here. Under WorkManager's default input
            // merging it receives the output of GetTokenWorker instead.
            continuation = continuation.then(new OneTimeWorkRequest.Builder(IdentifyWorker.class).build());
        }
        OneTimeWorkRequest.Builder wikiBuilder = new OneTimeWorkRequest.Builder(InfoInsectWorker.class);
        wikiBuilder.addTag("Identify");
        OneTimeWorkRequest wikiRequest = wikiBuilder.build();

        // Nothing is scheduled until this enqueue, and the info request always runs after the
        // identify step.
        continuation.then(wikiRequest).enqueue();
        return Unit.INSTANCE;
    }

    public OnScanCoroutine(TokenApi insectToken, IdentifyViewModel viewModel, Continuation<? super OnScanCoroutine> completion) {
        super(2, (Continuation) completion);
        this.insectToken = insectToken;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnScanCoroutine(insectToken, viewModel, (Continuation) completion);
    }
}
