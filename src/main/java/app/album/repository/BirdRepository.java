package app.album.repository;

import app.bird.dao.BirdDao;
import app.insect.model.InsectModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class BirdRepository {
    /**
     * Set once in the constructor and never reassigned afterwards.
     */
    public final BirdDao birdDao;

    public BirdRepository(BirdDao insectDao) {
        Intrinsics.checkNotNullParameter(insectDao, "insectDao");
        this.birdDao = insectDao;
    }

    /**
     * Suspend function (the continuation is the last parameter): copies the saved and flagged
     * state of each old entry onto the new entry with the same id, on the IO dispatcher.
     */
    public final Object updateData(List<InsectModel> oldList, List<InsectModel> newList, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new HistoryUpdateContinuation(oldList, newList, null), continuation);
    }
}
