/*
 * Reads and writes the birds table for InsectModel objects, turning them into rows and back.
 * Writes (insert, update, deleteByIds) go through CoroutinesRoom.execute and wrap their statement
 * in an explicit begin, setTransactionSuccessful and end block. upsert hands the interface's
 * default body to withTransaction. Reads either return a one-shot list from a suspend call or, for
 * observeAll, a Flow that reruns its query when the birds table changes. Every read finds columns
 * by name: isSelected holds flagged and multiSelect holds saved, both stored as 0 or 1.
 */
package app.bird.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.insect.model.InsectModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BirdDaoImpl implements BirdDao {
  /**
   * Database that every statement is compiled and run against; both adapters below are bound to it
   * too.
   */
  public final RoomDatabase __db;
  /**
   * Prebuilt insert statement used by insert; its bind fills the seven placeholders in column
   * order.
   */
  public final EntityInsertionAdapter<InsectModel> __insertionAdapterOfInsectModel;
  /**
   * Prebuilt update statement used by update; its bind adds an eighth value for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<InsectModel> __updateAdapterOfInsectModel;

  public BirdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsectModel = new EntityInsertionAdapter<InsectModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint instead of failing the call.
        // nullif turns an id of 0 into NULL, so an entity with id 0 gets whatever id the table
        // assigns when its id column generates one.
        return "INSERT OR IGNORE INTO `birds` (`name`,`urlPhoto`,`wikiUrl`,`date`,`id`,`isSelected`,`multiSelect`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsectModel value) {
        // Nullable text fields are bound as SQL NULL when absent, here and in the update adapter.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.urlPhoto == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.urlPhoto);
        }
        if (value.wikiUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.wikiUrl);
        }
        stmt.bindLong(4, value.date);
        stmt.bindLong(5, value.id);
        // Booleans are stored as 1 or 0; flagged goes to isSelected and saved to multiSelect, the
        // same pairing the read paths use.
        final int _tmp = value.flagged ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.saved ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__updateAdapterOfInsectModel = new EntityDeletionOrUpdateAdapter<InsectModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an update that collides with another row's unique value replace that row
        // rather than fail.
        return "UPDATE OR REPLACE `birds` SET `name` = ?,`urlPhoto` = ?,`wikiUrl` = ?,`date` = ?,`id` = ?,`isSelected` = ?,`multiSelect` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsectModel value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.urlPhoto == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.urlPhoto);
        }
        if (value.wikiUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.wikiUrl);
        }
        stmt.bindLong(4, value.date);
        stmt.bindLong(5, value.id);
        final int _tmp = value.flagged ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.saved ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Placeholder 8 is the WHERE id, so the row is found by the entity's own id, and
        // placeholder 5 writes that same value back.
        stmt.bindLong(8, value.id);
      }
    };
  }

  @Override
  public Object insert(final InsectModel insect, Continuation<? super Unit> p1) {
    // true asks Room to run the callable as a write transaction; the explicit begin and end inside
    // it decide whether the insert commits.
    return CoroutinesRoom.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsectModel.insert(insect);
          // Must come before endTransaction; if insert throws, this is skipped and the finally
          // rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list gets one placeholder per id. Example: ids [3, 7] gives DELETE FROM birds
        // WHERE id in (?,?) with 3 bound at index 1 and 7 at index 2.
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM birds WHERE id in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element binds SQL NULL, which matches no row under IN.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding is done before the transaction starts; only the execute step runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object upsert(final InsectModel insect, final boolean isUpdate, Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // Runs the interface's default upsert body inside one Room transaction, passing this
        // instance so the DAO calls that body makes run in that transaction.
        return BirdDao.DefaultImpls.upsert(BirdDaoImpl.this, insect, isUpdate, p1);
      }
    }, p2);
  }

  @Override
  public Object update(final InsectModel insect, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db,true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // binds, runs and hands the shared statement back to the adapter
          __updateAdapterOfInsectModel.handle(insect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Flow<List<InsectModel>> observeAll() {
    // Grouping by id leaves one row per id, and date DESC puts the newest first; the query takes
    // no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from birds group by id order by date DESC", 0);
    final String[] _tableNames = new String[]{"birds"};
    final Callable<List<InsectModel>> _callable = new Callable<List<InsectModel>>() {
      // The flow reuses the same statement on every rerun, so it is released only when the
      // callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the table's column order does not matter, and
          // a missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSelect");
          // Sized to the row count so the list need not grow while it fills.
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
            // The constructor takes five fields; flagged and saved are set afterwards from the two
            // 0/1 columns, and any nonzero value reads as true.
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
    // Room reruns the callable and emits a new list whenever the birds table is written; false
    // means the query is not wrapped in a transaction.
    final Flow<List<InsectModel>> _flowBlock = CoroutinesRoom.createFlow(__db, false, _tableNames, _callable);
    return _flowBlock;
  }

  @Override
  public Object findByUrlPhoto(final String urlPhoto, Continuation<? super List<InsectModel>> p1) {
    // Exact match on urlPhoto; a null argument binds NULL, and urlPhoto = NULL matches no row, so
    // the result is then an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from birds where urlPhoto = ?", 1);
    int _argIndex = 1;
    if (urlPhoto == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlPhoto);
    }
    // Lets Room cancel the running query if the calling coroutine is cancelled; false runs the
    // read without a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db,false, _cancellationSignal, new Callable<List<InsectModel>>() {
      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSelect");
          // Rows are turned into InsectModel objects the same way as in observeAll.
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
          // This is a one-shot query, so the statement goes back to Room's pool as soon as the
          // cursor is closed.
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns a list rather than one entity, and it is empty when no row has the id.
   */
  public Object findById(final int id, Continuation<? super List<InsectModel>> p1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from birds where id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Like findByUrlPhoto, this read runs without a transaction and can be cancelled with the
    // calling coroutine.
    return CoroutinesRoom.execute(__db,false, _cancellationSignal, new Callable<List<InsectModel>>() {
      @Override
      public List<InsectModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPhoto");
          final int _cursorIndexOfWikiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wikiUrl");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "multiSelect");
          // Each row is turned into an InsectModel the same way as in observeAll, with the two 0/1
          // columns read back as booleans.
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
          // Released here too, since the statement is used for a single query only.
          _statement.release();
        }
      }
    }, p1);
  }
}
