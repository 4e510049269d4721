/*
 * Declares the Room database type, whose only accessor hands out the BirdDao for the birds table.
 */
package com.selderen.identifier.bird.data.db;

import androidx.room.RoomDatabase;

import app.bird.dao.BirdDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract BirdDao birdDao();
}
