/*
 * Implements ShelfDao over Room for the shelf table. The constructor builds three reusable
 * statements once, an INSERT OR REPLACE adapter and two DELETEs, and the methods acquire and
 * release them per call. getShelfPage blocks on the calling thread, while the writes are suspend
 * calls run through CoroutinesRoom.execute, each in its own transaction. replaceNovels and the
 * list form of deleteBook run the interface's default bodies inside withTransaction, so whatever
 * those bodies do commits or rolls back together.
 */
package com.valvovia.readbook.data.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvovia.readbook.data.entities.LibsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the `shelf` table that AppDatabase_Impl creates: the cached bookshelf, one
 * row per book and user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShelfDaoImpl implements ShelfDao {
  // Shared by every statement here; the write methods use it both to open transactions and to run
  // work off the caller's coroutine.
  private final RoomDatabase __db;

  // Binds a LibsItem to the 17 placeholders in column order, and insert(list) runs the statement
  // once per item.
  private final EntityInsertionAdapter<LibsItem> __insertionAdapterOfLibsItem;

  // SharedSQLiteStatement hands out one compiled statement and compiles again only when that one
  // is already in use, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  public ShelfDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OnConflictStrategy.REPLACE: a book already cached for the user is overwritten.
    this.__insertionAdapterOfLibsItem = new EntityInsertionAdapter<LibsItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shelf` (`bookId`,`title`,`coverUrl`,`currentChapter`,`totalChapter`,`lastUpdateTime`,`hasUnRead`,`isFree`,`freeTime`,`isWaitFree`,`waitTime`,`discount`,`isAdFree`,`page`,`hasMore`,`userId`,`recommend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LibsItem entity) {
        // Placeholder index follows the column list in createQuery, so moving a column there means
        // moving its bind too.
        statement.bindLong(1, entity.getBookId());
        // title and coverUrl are the only fields bound as nullable; the rest are bound as numbers.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCoverUrl());
        }
        statement.bindLong(4, entity.getCurrentChapter());
        statement.bindLong(5, entity.getTotalChapter());
        statement.bindLong(6, entity.getLastUpdateTime());
        statement.bindLong(7, entity.getHasUnRead());
        statement.bindLong(8, entity.isFree());
        statement.bindLong(9, entity.getFreeTime());
        statement.bindLong(10, entity.isWaitFree());
        statement.bindLong(11, entity.getWaitTime());
        statement.bindLong(12, entity.getDiscount());
        statement.bindLong(13, entity.isAdFree());
        statement.bindLong(14, entity.getPage());
        statement.bindLong(15, entity.getHasMore());
        statement.bindLong(16, entity.getUserId());
        // recommend is stored as 1 or 0, and getShelfPage reads it back as != 0.
        statement.bindLong(17, entity.getRecommend() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears one user's whole shelf; other users' rows stay.
        return "DELETE FROM shelf WHERE userId = ?";
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one book for one user; both keys are needed because the table holds a row per
        // book and user.
        return "DELETE FROM shelf WHERE userId = ? AND bookId = ?";
      }
    };
  }

  // 25 rows a page, the most recently updated first; page is zero-based.
  @Override
  public List<LibsItem> getShelfPage(final long userId, final long page) {
    // The offset is computed in SQL from the bound page: page 2 binds 2 and skips 50 rows,
    // returning rows 51 to 75 of the sorted shelf.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shelf WHERE userId = ? ORDER BY lastUpdateTime DESC LIMIT 25 OFFSET ? * 25", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, page);
    // Room refuses a blocking query run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfCurrentChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapter");
      final int _cursorIndexOfTotalChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChapter");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfHasUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnRead");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfFreeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTime");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waitTime");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsAdFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdFree");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
      // The list is presized to the row count, so an empty page returns an empty list, never null.
      final List<LibsItem> _result = new ArrayList<LibsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow LibsItem's constructor order, not the cursor's; the column indexes
        // above map each value by name.
        final LibsItem _item = new LibsItem(_cursor.getLong(_cursorIndexOfBookId),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl),
            _cursor.getInt(_cursorIndexOfCurrentChapter), _cursor.getInt(_cursorIndexOfTotalChapter),
            _cursor.getInt(_cursorIndexOfLastUpdateTime), _cursor.getInt(_cursorIndexOfHasUnRead),
            _cursor.getInt(_cursorIndexOfIsFree), _cursor.getLong(_cursorIndexOfFreeTime),
            _cursor.getInt(_cursorIndexOfIsWaitFree), _cursor.getLong(_cursorIndexOfWaitTime),
            _cursor.getInt(_cursorIndexOfDiscount), _cursor.getInt(_cursorIndexOfIsAdFree),
            _cursor.getLong(_cursorIndexOfPage), _cursor.getInt(_cursorIndexOfHasMore),
            _cursor.getLong(_cursorIndexOfUserId), _cursor.getInt(_cursorIndexOfRecommend) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertAll(final List<LibsItem> novels, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable on Room's transaction executor, and the caller suspends
    // until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction wraps the whole list, so a failure on any item rolls back the ones
        // already inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLibsItem.insert(novels);
          // Without this mark endTransaction rolls back, so an exception before it leaves the
          // table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByUser(final long userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens and released in finally, so the next
        // call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
        _stmt.bindLong(1, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBook(final long userId, final long bookId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
        // userId binds first and bookId second, matching the order of the placeholders in the
        // DELETE.
        _stmt.bindLong(1, userId);
        _stmt.bindLong(2, bookId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBook.release(_stmt);
        }
      }
    }, continuation);
  }

  // The @Transaction bodies are the interface's own, run inside one Room transaction.
  @Override
  public Object replaceNovels(final long userId, final List<LibsItem> novels, final Continuation<? super Unit> continuation) {
    // withTransaction keeps the coroutine in one transaction until the default body returns, so
    // its steps commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ShelfDao.DefaultImpls.replaceNovels(ShelfDaoImpl.this, userId, novels, __cont), continuation);
  }

  @Override
  public Object deleteBook(final long userId, final List<LibsItem> novels, final Continuation<? super Unit> continuation) {
    // Same wrapping for the list overload of deleteBook; callers reach it by passing a List
    // instead of a single bookId.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ShelfDao.DefaultImpls.deleteBook(ShelfDaoImpl.this, userId, novels, __cont), continuation);
  }

  // No type converters, since every column maps to a built-in SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
