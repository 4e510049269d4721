package app.bird.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import c.v.g_2;
import c.v.j_2;
import c.v.k_2;
import c.v.p;
import c.v.t;
import c.x.a.f_2;

import app.insect.model.InsectModel;

import i.m_2;
import i.q.d_2;
import i.s.b.l_2;

import j.a.f2.c_2;
import j.a.f2.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BirdDaoImpl implements BirdDao {
  public final p __db;
  public final k_2<InsectModel> __insertionAdapterOfInsectModel;
  public final j_2<InsectModel> __updateAdapterOfInsectModel;

  /**
   * Both adapters bind placeholders 1 to 7 in the column order of their SQL, so the column list
   * and the binding order must change together.
   */
  public BirdDaoImpl(p __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsectModel = new k_2<InsectModel>(__db) {
      @Override
      public String b() {
        // An id of 0 is written as NULL through nullif. A row that breaks a constraint is skipped
        // without error rather than overwriting the existing row.
        return "INSERT OR IGNORE INTO `birds` (`name`,`urlPhoto`,`wikiUrl`,`date`,`id`,`isSelected`,`multiSelect`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 stmt, InsectModel value) {
        if (value.name == null) {
          stmt.A(1);
        } else {
          stmt.r(1, value.name);
        }
        if (value.urlPhoto == null) {
          stmt.A(2);
        } else {
          stmt.r(2, value.urlPhoto);
        }
        if (value.wikiUrl == null) {
          stmt.A(3);
        } else {
          stmt.r(3, value.wikiUrl);
        }
        stmt.W(4, value.date);
        stmt.W(5, value.id);
        // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
        final int _tmp = value.flagged ? 1 : 0;
        stmt.W(6, _tmp);
        final int _tmp_1 = value.saved ? 1 : 0;
        stmt.W(7, _tmp_1);
      }
    };
    this.__updateAdapterOfInsectModel = new j_2<InsectModel>(__db) {
      @Override
      public String b() {
        // OR REPLACE means a constraint conflict during the update deletes the conflicting row
        // instead of failing.
        return "UPDATE OR REPLACE `birds` SET `name` = ?,`urlPhoto` = ?,`wikiUrl` = ?,`date` = ?,`id` = ?,`isSelected` = ?,`multiSelect` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, InsectModel value) {
        if (value.name == null) {
          stmt.A(1);
        } else {
          stmt.r(1, value.name);
        }
        if (value.urlPhoto == null) {
          stmt.A(2);
        } else {
          stmt.r(2, value.urlPhoto);
        }
        if (value.wikiUrl == null) {
          stmt.A(3);
        } else {
          stmt.r(3, value.wikiUrl);
        }
        stmt.W(4, value.date);
        stmt.W(5, value.id);
        final int _tmp = value.flagged ? 1 : 0;
        stmt.W(6, _tmp);
        final int _tmp_1 = value.saved ? 1 : 0;
        stmt.W(7, _tmp_1);
        // Placeholder 8 is the WHERE id, bound from the same id as column 5, so the row keeps its
        // id.
        stmt.W(8, value.id);
      }
    };
  }

  @Override
  public Object insert(final InsectModel insect, d_2<? super m_2> p1) {
    return g_2.b(__db,true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfInsectModel.e(insect);
          // Reached only when the insert did not throw.
          __db.o();
          return m_2.a;
        } finally {
          __db.g();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, d_2<? super m_2> p1) {
    return g_2.b(__db,true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        // The loop below binds one argument per id starting at index 1. The list text built from
        // ids.size() must produce the same count, and ids must not change in between.
        StringBuilder _stringBuilder = d.a.b.a.a_2.A("DELETE FROM birds WHERE id in (");
        c.v.a0.c_2.a(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = __db.d(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // Null elements take their own branch; passing a null Integer to a numeric parameter
          // would throw on unboxing.
          if (_item == null) {
            _stmt.A(_argIndex);
          } else {
            _stmt.W(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The statement is built and bound before the transaction starts; only its execution runs
        // inside it.
        __db.c();
        try {
          _stmt.u();
          __db.o();
          return m_2.a;
        } finally {
          __db.g();
        }
      }
    }, p1);
  }

  @Override
  public Object upsert(final InsectModel insect, final boolean isUpdate, d_2<? super m_2> p2) {
    return c.u.a_2.h0(__db, new l_2<d_2<? super m_2>, Object>() {
      @Override
      public Object a(d_2<? super m_2> p1) {
        // All of the upsert logic, including how isUpdate is used, lives in this helper, which
        // receives this DAO.
        return d.d.b.d.a_2.d(BirdDaoImpl.this, insect, isUpdate, p1);
      }
    }, p2);
  }

  @Override
  public Object update(final InsectModel insect, d_2<? super m_2> p1) {
    return g_2.b(__db,true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        __db.c();
        try {
          final j_2<InsectModel> _adapter = __updateAdapterOfInsectModel;
          final f_2 _stmt = _adapter.a();
          try {
            _adapter.d(_stmt, insect);
            _stmt.u();
          } catch (Throwable _error) {
            _adapter.c(_stmt);
            throw _error;
          }
          // hand the shared statement back to the adapter
          if (_stmt == _adapter.c_4) {
            _adapter.a.set(false);
          }
          // Reached only when the update did not throw.
          __db.o();
          return m_2.a;
        } finally {
          __db.g();
        }
      }
    }, p1);
  }

  @Override
  public c_2<List<InsectModel>> observeAll() {
    // `group by id` collapses rows sharing an id into one. The result is ordered newest date
    // first.
    final t _statement = t.g("Select * from birds group by id order by date DESC", 0);
    final String[] _tableNames = new String[]{"birds"};
    final Callable<List<InsectModel>> _callable = new Callable<List<InsectModel>>() {
      @Override
      public void finalize() {
        _statement.p();
      }

      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = c.v.a0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = c.u.a_2.t(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = c.u.a_2.t(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = c.u.a_2.t(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = c.u.a_2.t(_cursor, "date");
          final int _cursorIndexOfId = c.u.a_2.t(_cursor, "id");
          final int _cursorIndexOfFlagged = c.u.a_2.t(_cursor, "isSelected");
          final int _cursorIndexOfSaved = c.u.a_2.t(_cursor, "multiSelect");
          // Columns are looked up by name, so the column order in the table does not matter.
          final List<InsectModel> _result = new ArrayList<InsectModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InsectModel _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrlPhoto;
            if (_cursor.isNull(_cursorIndexOfUrlPhoto)) {
              _tmpUrlPhoto = null;
            } else {
              _tmpUrlPhoto = _cursor.getString(_cursorIndexOfUrlPhoto);
            }
            final String _tmpWikiUrl;
            if (_cursor.isNull(_cursorIndexOfWikiUrl)) {
              _tmpWikiUrl = null;
            } else {
              _tmpWikiUrl = _cursor.getString(_cursorIndexOfWikiUrl);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The constructor takes only five fields; flagged and saved are set afterwards from
            // isSelected and multiSelect.
            _item = new InsectModel(_tmpName,_tmpUrlPhoto,_tmpWikiUrl,_tmpDate,_tmpId);
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item.flagged = _tmpFlagged;
            final boolean _tmpSaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp_1 != 0;
            _item.saved = _tmpSaved;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // The flow is tied to the `birds` table named above.
    final c.v.c_2 _flowBlock = new c.v.c_2(_tableNames, false, __db, _callable, null);
    return new i_2<>(_flowBlock);
  }

  @Override
  public Object findByUrlPhoto(final String urlPhoto, d_2<? super List<InsectModel>> p1) {
    final t _statement = t.g("Select * from birds where urlPhoto = ?", 1);
    int _argIndex = 1;
    // With a null argument, `urlPhoto = ?` matches no rows in SQL, so the result is empty.
    if (urlPhoto == null) {
      _statement.A(_argIndex);
    } else {
      _statement.r(_argIndex, urlPhoto);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return g_2.a(__db,false, _cancellationSignal, new Callable<List<InsectModel>>() {
      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = c.v.a0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = c.u.a_2.t(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = c.u.a_2.t(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = c.u.a_2.t(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = c.u.a_2.t(_cursor, "date");
          final int _cursorIndexOfId = c.u.a_2.t(_cursor, "id");
          final int _cursorIndexOfFlagged = c.u.a_2.t(_cursor, "isSelected");
          final int _cursorIndexOfSaved = c.u.a_2.t(_cursor, "multiSelect");
          final List<InsectModel> _result = new ArrayList<InsectModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InsectModel _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrlPhoto;
            if (_cursor.isNull(_cursorIndexOfUrlPhoto)) {
              _tmpUrlPhoto = null;
            } else {
              _tmpUrlPhoto = _cursor.getString(_cursorIndexOfUrlPhoto);
            }
            final String _tmpWikiUrl;
            if (_cursor.isNull(_cursorIndexOfWikiUrl)) {
              _tmpWikiUrl = null;
            } else {
              _tmpWikiUrl = _cursor.getString(_cursorIndexOfWikiUrl);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new InsectModel(_tmpName,_tmpUrlPhoto,_tmpWikiUrl,_tmpDate,_tmpId);
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item.flagged = _tmpFlagged;
            final boolean _tmpSaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp_1 != 0;
            _item.saved = _tmpSaved;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query: the statement is released as soon as the cursor is closed.
          _statement.p();
        }
      }
    }, p1);
  }

  /**
   * Not part of BirdDao. It returns a list, even though a single id is given.
   */
  public Object findById(final int id, d_2<? super List<InsectModel>> p1) {
    final t _statement = t.g("Select * from birds where id = ?", 1);
    int _argIndex = 1;
    _statement.W(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return g_2.a(__db,false, _cancellationSignal, new Callable<List<InsectModel>>() {
      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = c.v.a0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = c.u.a_2.t(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = c.u.a_2.t(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = c.u.a_2.t(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = c.u.a_2.t(_cursor, "date");
          final int _cursorIndexOfId = c.u.a_2.t(_cursor, "id");
          final int _cursorIndexOfFlagged = c.u.a_2.t(_cursor, "isSelected");
          final int _cursorIndexOfSaved = c.u.a_2.t(_cursor, "multiSelect");
          final List<InsectModel> _result = new ArrayList<InsectModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InsectModel _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrlPhoto;
            if (_cursor.isNull(_cursorIndexOfUrlPhoto)) {
              _tmpUrlPhoto = null;
            } else {
              _tmpUrlPhoto = _cursor.getString(_cursorIndexOfUrlPhoto);
            }
            final String _tmpWikiUrl;
            if (_cursor.isNull(_cursorIndexOfWikiUrl)) {
              _tmpWikiUrl = null;
            } else {
              _tmpWikiUrl = _cursor.getString(_cursorIndexOfWikiUrl);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new InsectModel(_tmpName,_tmpUrlPhoto,_tmpWikiUrl,_tmpDate,_tmpId);
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item.flagged = _tmpFlagged;
            final boolean _tmpSaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp_1 != 0;
            _item.saved = _tmpSaved;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, p1);
  }
}
