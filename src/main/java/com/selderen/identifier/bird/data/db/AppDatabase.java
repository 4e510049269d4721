package com.selderen.identifier.bird.data.db;

import c.v.p;

import app.bird.dao.BirdDao;

public abstract class AppDatabase extends p {
    public abstract BirdDao birdDao();
}
