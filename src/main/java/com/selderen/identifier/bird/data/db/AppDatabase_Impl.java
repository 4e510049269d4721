package com.selderen.identifier.bird.data.db;

import android.content.Context;

import c.v.a0.d_2;
import c.v.h_2;
import c.v.o;
import c.v.s;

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
    public volatile BirdDao _birdDao;

    // builds the open helper for the birds database
    @Override
    public c.x.a.c_2 f(h_2 configuration) {
        s _openCallback = new s(configuration, new s.a_2(1) {
            // creates the tables
            @Override
            public void a(c.x.a.b_2 _db) {
                _db.q("CREATE TABLE IF NOT EXISTS `birds` (`name` TEXT NOT NULL, `urlPhoto` TEXT NOT NULL, `wikiUrl` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelected` INTEGER NOT NULL, `multiSelect` INTEGER NOT NULL)");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc75c5370f507577a026434a64857692')");
            }

            // drops the tables
            @Override
            public void b(c.x.a.b_2 _db) {
                _db.q("DROP TABLE IF EXISTS `birds`");
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // database created
            @Override
            public void c(c.x.a.b_2 _db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // database opened
            @Override
            public void d(c.x.a.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.l(_db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            // before migration
            @Override
            public void e(c.x.a.b_2 _db) {
            }

            // after migration
            @Override
            public void f(c.x.a.b_2 _db) {
                c.v.a0.b_2.a(_db);
            }

            // checks the stored schema against the expected one
            @Override
            public s.b_2 g(c.x.a.b_2 _db) {
                HashMap<String, d_2.a_2> _columnsBirds = new HashMap<>(7);
                _columnsBirds.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsBirds.put("urlPhoto", new d_2.a_2("urlPhoto", "TEXT", true, 0, null, 1));
                _columnsBirds.put("wikiUrl", new d_2.a_2("wikiUrl", "TEXT", true, 0, null, 1));
                _columnsBirds.put("date", new d_2.a_2("date", "INTEGER", true, 0, null, 1));
                _columnsBirds.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsBirds.put("isSelected", new d_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                _columnsBirds.put("multiSelect", new d_2.a_2("multiSelect", "INTEGER", true, 0, null, 1));
                HashSet<d_2.b_2> _foreignKeysBirds = new HashSet<>(0);
                HashSet<d_2.d_3> _indicesBirds = new HashSet<>(0);
                d_2 _infoBirds = new d_2("birds", _columnsBirds, _foreignKeysBirds, _indicesBirds);
                d_2 _existingBirds = d_2.a(_db, "birds");
                if (_infoBirds.equals(_existingBirds)) {
                    return new s.b_2(true, null);
                }
                return new s.b_2(false, "birds(com.selderen.identifier.bird.data.InsectModel).\n Expected:\n" + _infoBirds + "\n" + " Found:\n" + _existingBirds);
            }
        }, "bc75c5370f507577a026434a64857692", "86dc6a0dbec6e0f074fde3c2eacdb324");
        Context _context = configuration.b;
        String _name = configuration.c;
        if (_context != null) {
            return configuration.a.a(new c.x.a.c_2.b_2(_context, _name, _openCallback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // type converters required by each dao
    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BirdDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // invalidation tracker for the birds table
    @Override
    public o e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new o(this, _shadowTablesMap, _viewTables, "birds");
    }

    @Override
    public BirdDao birdDao() {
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
