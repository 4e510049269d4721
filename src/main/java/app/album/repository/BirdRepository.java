package app.album.repository;

import app.bird.dao.BirdDao;

import i.s.c.j_2;

public final class BirdRepository {
    /**
     * Set once in the constructor and never reassigned afterwards.
     */
    public final BirdDao birdDao;

    public BirdRepository(BirdDao insectDao) {
        j_2.e(insectDao, "insectDao");
        this.birdDao = insectDao;
    }
}
