/*
 * Implements TrackDao over Room for the track table, with every method blocking on the calling
 * thread. Events are inserted one at a time, read back newest first, and counted. They are removed
 * either by id list or by trimming to the newest rows, each write in its own transaction.
 */
package com.valvovia.readbook.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.track.Track2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `track` table that AppDatabase_Impl creates: one row per queued tracker
 * event, its JSON in `content`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDaoImpl implements TrackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track2> __insertionAdapterOfTrack2;

  // Compiled once and reused by deleteLast; the id-list delete cannot be shared because its
  // placeholder count changes per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLast;

  public TrackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A plain @Insert aborts on a clashing id.
    this.__insertionAdapterOfTrack2 = new EntityInsertionAdapter<Track2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `track` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Track2 entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getContent());
      }
    };
    this.__preparedStmtOfDeleteLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest keep ids and deletes the rest. With ids 1 to 10 and keep 3, ids 1 to 7
        // go, and keep 0 empties the table.
        return "DELETE FROM track WHERE id NOT IN (SELECT id FROM track ORDER BY id DESC LIMIT ?)";
      }
    };
  }

  @Override
  public void insert(final Track2 track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clashing id throws out of insert before the success mark, so the transaction ends
      // without writing anything.
      __insertionAdapterOfTrack2.insert(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLast(final int keep) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLast.acquire();
    _stmt.bindLong(1, keep);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLast.release(_stmt);
    }
  }

  @Override
  public List<Track2> getAll() {
    // Newest first by id, the same order deleteLast uses to choose what it keeps.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM track ORDER BY id DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<Track2> _result = new ArrayList<Track2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Track2(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfContent)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM track", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always yields one non-null row, so an empty table gives 0 here rather than null.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<Long> ids) {
    // Unboxes each Long into the array form deleteById takes; a null element would throw here.
    final long[] _ids = new long[ids.size()];
    for (int _i = 0; _i < _ids.length; _i++) {
      _ids[_i] = ids.get(_i);
    }
    deleteById(_ids);
  }

  // One placeholder per id, as Room builds an IN list; no ids gives `IN ()`, which matches nothing.
  @Override
  public void deleteById(final long... id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM track WHERE id IN (");
    // With three ids this yields IN (?,?,?), bound in list order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, id.length);
    _stringBuilder.append(")");
    // Compiled fresh on each call and not pooled, since the text depends on the id count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    for (int _i = 0; _i < id.length; _i++) {
      _stmt.bindLong(_i + 1, id[_i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters, since both columns map to built-in SQLite types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
