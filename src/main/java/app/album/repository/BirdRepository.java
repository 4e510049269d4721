/*
 * Holds the BirdDao it is given, and Kotlin's not-null check rejects a null one at construction.
 */
package app.album.repository;

import app.bird.dao.BirdDao;

import kotlin.jvm.internal.Intrinsics;

public final class BirdRepository {
    public final BirdDao birdDao;

    public BirdRepository(BirdDao insectDao) {
        Intrinsics.checkNotNullParameter(insectDao, "insectDao");
        this.birdDao = insectDao;
    }
}
