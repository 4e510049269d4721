/*
 * Implements the Room database for a single `birds` table. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and hands it to the
 * configured SQLite open-helper factory. The invalidation tracker watches only `birds`, and
 * clearAllTables empties that table inside a transaction. birdDao lazily builds one BirdDaoImpl
 * bound to this database and caches it in a volatile field for later calls.
 */
package com.selderen.identifier.bird.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bird.dao.BirdDao;
import app.bird.dao.BirdDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written once under the lock in birdDao; volatile so a thread that reads it outside the lock
     * sees a fully built instance.
     */
    public volatile BirdDao _birdDao;

    // builds the open helper for the birds database
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; the two hash strings passed after the delegate
        // are what Room compares to tell whether the stored schema matches this code.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // creates the tables
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Seven non-null columns; `id` is the autoincrement primary key, so an insert
                // without an id gets the next number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `birds` (`name` TEXT NOT NULL, `urlPhoto` TEXT NOT NULL, `wikiUrl` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelected` INTEGER NOT NULL, `multiSelect` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single master-table row stores the identity hash that Room checks on later
                // opens.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc75c5370f507577a026434a64857692')");
            }

            // drops the tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping the table discards every stored bird row.
                _db.execSQL("DROP TABLE IF EXISTS `birds`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // database created
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // database opened
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the invalidation tracker is initialised and before
                // callbacks run, so both work against the opened database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // before migration
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // after migration
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers left by a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // checks the stored schema against the expected one
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, not-null flag, primary-key position (0
                // means not in the key, 1 the first key column), default value and creation
                // source; they must mirror createAllTables exactly or validation fails.
                HashMap<String, TableInfo.Column> _columnsBirds = new HashMap<>(7);
                _columnsBirds.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBirds.put("urlPhoto", new TableInfo.Column("urlPhoto", "TEXT", true, 0, null, 1));
                _columnsBirds.put("wikiUrl", new TableInfo.Column("wikiUrl", "TEXT", true, 0, null, 1));
                _columnsBirds.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsBirds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBirds.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsBirds.put("multiSelect", new TableInfo.Column("multiSelect", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index present on the stored table
                // also makes the comparison fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysBirds = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBirds = new HashSet<>(0);
                TableInfo _infoBirds = new TableInfo("birds", _columnsBirds, _foreignKeysBirds, _indicesBirds);
                // Reads the live table definition and compares it field by field with the expected
                // one.
                TableInfo _existingBirds = TableInfo.read(_db, "birds");
                if (_infoBirds.equals(_existingBirds)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On mismatch, the message carries both the expected and the found definition so
                // the difference shows in the failure.
                return new RoomOpenHelper.ValidationResult(false, "birds(com.selderen.identifier.bird.data.InsectModel).\n Expected:\n" + _infoBirds + "\n" + " Found:\n" + _existingBirds);
            }
        }, "bc75c5370f507577a026434a64857692", "86dc6a0dbec6e0f074fde3c2eacdb324");
        Context _context = configuration.context;
        String _name = configuration.name;
        // A null context cannot build the helper configuration, so the method throws instead of
        // returning.
        if (_context != null) {
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // type converters required by each dao
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // BirdDao needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(BirdDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // invalidation tracker for the birds table
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables exist, so the tracker observes the `birds` table alone.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "birds");
    }

    // empties the birds table
    @Override
    public void clearAllTables() {
        // Calling this on the main thread is refused before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `birds`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public BirdDao birdDao() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // second check inside the lock stops two threads from each building an instance.
        if (_birdDao != null) {
            return _birdDao;
        } else {
            synchronized (this) {
                if (_birdDao == null) {
                    _birdDao = new BirdDaoImpl(this);
                }
                return _birdDao;
            }
        }
    }
}
