/*
 * Stores Book objects in the SQLite table `book` through Room and rebuilds them from query rows,
 * moving 53 columns each way in one fixed order. Writes go through adapters and shared statements
 * built once in the constructor. Inserts replace a row on conflict, updates match a row on id,
 * bookId and userId together, and the four nested values (tags, author info, discount info,
 * refresh rate) pass through JSON helper fields as text. Each blocking method first asserts it is
 * not inside a suspending transaction, and each blocking write runs in a transaction that commits
 * only if no exception escapes. Reads return the row with the newest durChapterTime, one row for a
 * bookId and userId pair, a per-user count, or a Flow of a user's rows that re-runs whenever the
 * table changes.
 */
package com.valvovia.readbook.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvovia.readbook.data.entities.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BookDao against one RoomDatabase. The adapters and shared statements are created once
 * per instance and reused by every call. Each blocking write therefore borrows a prepared
 * statement from Room, binds it, runs it inside a transaction, and then hands it back. Reads build
 * a fresh RoomSQLiteQuery per call and map each cursor row into a Book by calling its 53-argument
 * constructor. Column order, placeholder order and constructor argument order must all stay in
 * step with one another.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDaoImpl implements BookDao {
  // Database every statement in this class runs on. It also supplies the transaction calls, so the
  // adapters and shared statements below are all bound to this same instance.
  private final RoomDatabase __db;

  // Adapter for the insert method. It prepares the INSERT OR REPLACE statement once and binds one
  // Book to its 53 placeholders for each row written.
  private final EntityInsertionAdapter<Book> __insertAdapterOfBook;

  // Adapter whose statement deletes by the three key columns id, bookId and userId. It is built
  // together with the others in the constructor.
  private final EntityDeletionOrUpdateAdapter<Book> __deleteAdapterOfBook;

  // Adapter for the update method. It binds the 53 SET values and then the three key values of the
  // same Book for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  // Pooled DELETE statement for deleteByUser. It is acquired for each call and must be released
  // afterwards, so that later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  // Pooled DELETE statement for clearAll. It is acquired and released inside the transaction
  // callable in the same way.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the tag list into JSON text for the `tags` column on write, and parses that text back
  // into a list on read. The toJson and fromJson calls must agree on the format, or rows written
  // here will not read back.
  private final Book.Tag.TagJsonHelper __tagJsonHelper = new Book.Tag.TagJsonHelper();

  // Converts Book.AuthorInfo to and from the text stored in the `authorInfo` column.
  private final Book.AuthorInfo.AuthorInfoJsonHelper __authorInfoJsonHelper = new Book.AuthorInfo.AuthorInfoJsonHelper();

  // Converts Book.DiscountInfo to and from the text stored in the `discountInfo` column.
  private final Book.DiscountInfo.DiscountInfoJsonHelper __discountInfoJsonHelper = new Book.DiscountInfo.DiscountInfoJsonHelper();

  // Converts Book.NovelRefreshRate to and from the text stored in the `novelRefreshRate` column.
  private final Book.NovelRefreshRate.NovelRefreshRateJsonHelper __novelRefreshRateJsonHelper = new Book.NovelRefreshRate.NovelRefreshRateJsonHelper();

  // Builds every adapter and shared statement against the given database. Nothing here runs SQL.
  // Each statement is only compiled when a method first uses it, so construction costs no database
  // work.
  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter used by insert. Its bind method fills placeholders 1 to 53 in exactly the
    // order of the column list in createQuery.
    this.__insertAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // removes the old row and takes its place. Writing the same book twice therefore leaves
        // one row holding the later values, instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `book` (`title`,`coverUrl`,`description`,`uv`,`pv`,`isCollect`,`id`,`bookId`,`penName`,`type`,`tags`,`authorInfo`,`sort`,`language`,`channel`,`wordNum`,`chapterNum`,`completed`,`authorId`,`rating`,`businessName`,`bookStatus`,`chargeType`,`level`,`rateChapters`,`rateDate`,`rateType`,`startChargeChapter`,`discountInfo`,`createType`,`status`,`updateTime`,`novelRefreshRate`,`source`,`isFree`,`freeTime`,`isWaitFree`,`isLimitFree`,`waitTime`,`isBought`,`createTimestamp`,`updateTimestamp`,`signedTimestamp`,`isAdFree`,`userId`,`lastCheckCount`,`durChapterTitle`,`durChapterIndex`,`durChapterId`,`durChapterPos`,`durChapterPages`,`durChapterTime`,`isReadFinish`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps one Book onto the statement. Nullable text fields get bindNull when absent. Numeric
      // fields are bound directly as longs, because the getters return primitives. The four nested
      // values are first turned into JSON text, and that text is bound as a string or NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, Book entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCoverUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Primitive int getters such as uv and pv widen to long for bindLong, so they are stored
        // as SQLite integers with no range loss.
        statement.bindLong(4, entity.getUv());
        statement.bindLong(5, entity.getPv());
        // Flag-like values such as isCollect are stored as integers as given. The code does not
        // turn them into true or false.
        statement.bindLong(6, entity.isCollect());
        // Placeholders 7 and 8 carry id and bookId. Together with userId at 45, these are the
        // three columns the delete and update adapters match rows on.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getBookId());
        if (entity.getPenName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPenName());
        }
        statement.bindLong(10, entity.getType());
        // The converted text is checked rather than the Book field. A null result from the helper
        // is stored as SQL NULL, while any other string is stored as it is.
        final String _tmp = __tagJsonHelper.toJson(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = __authorInfoJsonHelper.toJson(entity.getAuthorInfo());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindLong(13, entity.getSort());
        statement.bindLong(14, entity.getLanguage());
        statement.bindLong(15, entity.getChannel());
        statement.bindLong(16, entity.getWordNum());
        statement.bindLong(17, entity.getChapterNum());
        statement.bindLong(18, entity.getCompleted());
        statement.bindLong(19, entity.getAuthorId());
        statement.bindLong(20, entity.getRating());
        if (entity.getBusinessName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBusinessName());
        }
        statement.bindLong(22, entity.getBookStatus());
        statement.bindLong(23, entity.getChargeType());
        statement.bindLong(24, entity.getLevel());
        statement.bindLong(25, entity.getRateChapters());
        statement.bindLong(26, entity.getRateDate());
        statement.bindLong(27, entity.getRateType());
        statement.bindLong(28, entity.getStartChargeChapter());
        // Discount info is converted the same way as tags and author info. Its text goes into
        // placeholder 29, matching the 29th column, `discountInfo`.
        final String _tmp_2 = __discountInfoJsonHelper.toJson(entity.getDiscountInfo());
        if (_tmp_2 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_2);
        }
        statement.bindLong(30, entity.getCreateType());
        statement.bindLong(31, entity.getStatus());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getUpdateTime());
        }
        // The refresh-rate object becomes text for placeholder 33. When reading, the text at
        // cursor column 32 (zero-based) is parsed back through the same helper.
        final String _tmp_3 = __novelRefreshRateJsonHelper.toJson(entity.getNovelRefreshRate());
        if (_tmp_3 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_3);
        }
        statement.bindLong(34, entity.getSource());
        statement.bindLong(35, entity.isFree());
        statement.bindLong(36, entity.getFreeTime());
        statement.bindLong(37, entity.isWaitFree());
        statement.bindLong(38, entity.isLimitFree());
        statement.bindLong(39, entity.getWaitTime());
        statement.bindLong(40, entity.isBought());
        statement.bindLong(41, entity.getCreateTimestamp());
        statement.bindLong(42, entity.getUpdateTimestamp());
        statement.bindLong(43, entity.getSignedTimestamp());
        statement.bindLong(44, entity.isAdFree());
        // userId is bound at 45 and forms part of the row key. Each user therefore keeps a
        // separate row for the same bookId.
        statement.bindLong(45, entity.getUserId());
        statement.bindLong(46, entity.getLastCheckCount());
        if (entity.getDurChapterTitle() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getDurChapterTitle());
        }
        // The durChapter fields at 47 to 52 record reading progress. durChapterTime at 52 is the
        // value that getLatestRead, getLatestReadBookId, observeByUser and deleteByUser all order
        // or compare by.
        statement.bindLong(48, entity.getDurChapterIndex());
        statement.bindLong(49, entity.getDurChapterId());
        statement.bindLong(50, entity.getDurChapterPos());
        statement.bindLong(51, entity.getDurChapterPages());
        statement.bindLong(52, entity.getDurChapterTime());
        // The last placeholder is 53, equal to the number of columns listed in createQuery. Adding
        // a column means extending the column list, the placeholder count and this bind sequence
        // together.
        statement.bindLong(53, entity.isReadFinish());
      }
    };
    // Deletion adapter keyed on id, bookId and userId. A Book passed to it removes only the row
    // whose three key values all match.
    this.__deleteAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold. For example, a Book with id 3, bookId 10 and userId 7
        // leaves untouched a row with id 3, bookId 10 and userId 8.
        return "DELETE FROM `book` WHERE `id` = ? AND `bookId` = ? AND `userId` = ?";
      }

      // Binds the three key columns in the same order as the WHERE clause: id to 1, bookId to 2,
      // userId to 3.
      @Override
      public void bind(SupportSQLiteStatement statement, Book entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBookId());
        statement.bindLong(3, entity.getUserId());
      }
    };
    // Update adapter used by update. It rewrites every column of the row that matches the Book's
    // own id, bookId and userId.
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The update
        // method then leaves its transaction without marking it successful, so the whole batch
        // rolls back.
        return "UPDATE OR ABORT `book` SET `title` = ?,`coverUrl` = ?,`description` = ?,`uv` = ?,`pv` = ?,`isCollect` = ?,`id` = ?,`bookId` = ?,`penName` = ?,`type` = ?,`tags` = ?,`authorInfo` = ?,`sort` = ?,`language` = ?,`channel` = ?,`wordNum` = ?,`chapterNum` = ?,`completed` = ?,`authorId` = ?,`rating` = ?,`businessName` = ?,`bookStatus` = ?,`chargeType` = ?,`level` = ?,`rateChapters` = ?,`rateDate` = ?,`rateType` = ?,`startChargeChapter` = ?,`discountInfo` = ?,`createType` = ?,`status` = ?,`updateTime` = ?,`novelRefreshRate` = ?,`source` = ?,`isFree` = ?,`freeTime` = ?,`isWaitFree` = ?,`isLimitFree` = ?,`waitTime` = ?,`isBought` = ?,`createTimestamp` = ?,`updateTimestamp` = ?,`signedTimestamp` = ?,`isAdFree` = ?,`userId` = ?,`lastCheckCount` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterId` = ?,`durChapterPos` = ?,`durChapterPages` = ?,`durChapterTime` = ?,`isReadFinish` = ? WHERE `id` = ? AND `bookId` = ? AND `userId` = ?";
      }

      // Fills the 53 SET placeholders in the same order and with the same null and JSON handling
      // as the insert adapter. It then fills the 3 WHERE placeholders.
      @Override
      public void bind(SupportSQLiteStatement statement, Book entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCoverUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getUv());
        statement.bindLong(5, entity.getPv());
        statement.bindLong(6, entity.isCollect());
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getBookId());
        if (entity.getPenName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPenName());
        }
        statement.bindLong(10, entity.getType());
        final String _tmp = __tagJsonHelper.toJson(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = __authorInfoJsonHelper.toJson(entity.getAuthorInfo());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindLong(13, entity.getSort());
        statement.bindLong(14, entity.getLanguage());
        statement.bindLong(15, entity.getChannel());
        statement.bindLong(16, entity.getWordNum());
        statement.bindLong(17, entity.getChapterNum());
        statement.bindLong(18, entity.getCompleted());
        statement.bindLong(19, entity.getAuthorId());
        statement.bindLong(20, entity.getRating());
        if (entity.getBusinessName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBusinessName());
        }
        statement.bindLong(22, entity.getBookStatus());
        statement.bindLong(23, entity.getChargeType());
        statement.bindLong(24, entity.getLevel());
        statement.bindLong(25, entity.getRateChapters());
        statement.bindLong(26, entity.getRateDate());
        statement.bindLong(27, entity.getRateType());
        statement.bindLong(28, entity.getStartChargeChapter());
        // The discount info is converted once more here, so the text written by update matches the
        // text written by insert for an equal Book.
        final String _tmp_2 = __discountInfoJsonHelper.toJson(entity.getDiscountInfo());
        if (_tmp_2 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_2);
        }
        statement.bindLong(30, entity.getCreateType());
        statement.bindLong(31, entity.getStatus());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getUpdateTime());
        }
        final String _tmp_3 = __novelRefreshRateJsonHelper.toJson(entity.getNovelRefreshRate());
        if (_tmp_3 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp_3);
        }
        statement.bindLong(34, entity.getSource());
        statement.bindLong(35, entity.isFree());
        statement.bindLong(36, entity.getFreeTime());
        statement.bindLong(37, entity.isWaitFree());
        statement.bindLong(38, entity.isLimitFree());
        statement.bindLong(39, entity.getWaitTime());
        statement.bindLong(40, entity.isBought());
        statement.bindLong(41, entity.getCreateTimestamp());
        statement.bindLong(42, entity.getUpdateTimestamp());
        statement.bindLong(43, entity.getSignedTimestamp());
        statement.bindLong(44, entity.isAdFree());
        statement.bindLong(45, entity.getUserId());
        statement.bindLong(46, entity.getLastCheckCount());
        if (entity.getDurChapterTitle() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getDurChapterTitle());
        }
        statement.bindLong(48, entity.getDurChapterIndex());
        statement.bindLong(49, entity.getDurChapterId());
        statement.bindLong(50, entity.getDurChapterPos());
        statement.bindLong(51, entity.getDurChapterPages());
        statement.bindLong(52, entity.getDurChapterTime());
        statement.bindLong(53, entity.isReadFinish());
        // The WHERE key values come from the same Book as the SET values. A Book whose id, bookId
        // or userId was changed in memory therefore matches the row carrying the new key, and the
        // row with the old key is not updated.
        statement.bindLong(54, entity.getId());
        statement.bindLong(55, entity.getBookId());
        statement.bindLong(56, entity.getUserId());
      }
    };
    // Shared statement that removes one user's rows for a single bookId. That bookId belongs to
    // the row with the smallest durChapterTime among the user's rows.
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The numbered parameter ?1 appears twice, so one bound value fills both the outer userId
        // and the subquery userId. For example, if user 7 has bookId 10 at time 100 and bookId 11
        // at time 50, the subquery yields 11, and every row of user 7 with bookId 11 is deleted.
        // With no rows for the user, the subquery is empty and nothing is deleted.
        final String _query = "DELETE FROM book WHERE userId = ?1 AND bookId IN (SELECT bookId FROM book WHERE userId = ?1 ORDER BY durChapterTime ASC LIMIT 1 )";
        return _query;
      }
    };
    // Shared statement that deletes every row in `book`, for every user.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book";
        return _query;
      }
    };
  }

  // Updates each given Book by its key inside one transaction. If any row fails, none of the batch
  // is kept. An empty argument list commits a transaction that changes nothing.
  @Override
  public void update(final Book... book) {
    // Throws if a blocking call is made while a suspending Room transaction is active. This stops
    // a synchronous call from running inside a coroutine transaction's scope.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per Book. Its count of changed rows is not returned to
      // the caller, so a Book with no matching row passes silently.
      __updateAdapterOfBook.handleMultiple(book);
      // Marking success before endTransaction is what lets the changes commit. Any exception skips
      // this line, and the finally block then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each given Book inside one transaction, so a batch is stored whole or not
  // at all.
  @Override
  public void insert(final Book... book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Book runs the same prepared INSERT OR REPLACE statement, filled by the adapter's bind
      // method.
      __insertAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the user's least recently read book, as chosen by the shared statement's subquery. All
  // of the user's rows with that bookId go in one transaction.
  @Override
  public void deleteByUser(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The statement must be acquired before binding and released in the finally block below.
    // Otherwise the pooled statement is not returned for later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    // Only index 1 is bound, because the query refers to the same parameter twice as ?1.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but discarded, so callers cannot tell whether
      // anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to the pool only once the
      // transaction has closed, whether it committed or rolled back.
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  // Returns the bookId of the row with the greatest durChapterTime across the whole table, for
  // every user. For example, times 100, 250 and 180 give the bookId of the 250 row. On an empty
  // table max() yields NULL, no row equals NULL, and the method returns null.
  @Override
  public Long getLatestReadBookId() {
    // If several rows share the maximum time, the query returns all of them, and the moveToFirst
    // branch below keeps only the first row SQLite returns.
    final String _sql = "SELECT bookId FROM book WHERE durChapterTime = (SELECT max(durChapterTime) FROM book)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no cancellation signal, so the caller
    // must be off the main thread according to the database's settings.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // A NULL bookId is checked for and turned into a null Long rather than a zero.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws. Releasing returns
      // the RoomSQLiteQuery object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending delete of every row. The Continuation parameter is the Kotlin suspend form, and the
  // return value is whatever CoroutinesRoom.execute gives back to the coroutine machinery.
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // Passing true asks Room to run the callable in its transaction context. The shared statement
    // is then acquired and released within that same call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete removes all rows at once, and its row count is dropped in favour
          // of returning Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Counts the rows stored for one user. COUNT(*) without GROUP BY always produces exactly one
  // row, so an unknown user gives 0 rather than null.
  @Override
  public Integer countByUser(final long userId) {
    final String _sql = "SELECT COUNT(*) FROM book WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder gets the userId at index 1. The query object was acquired with an
    // argument count of 1 to match.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst succeeds for a COUNT query, and getInt then narrows the SQLite integer to a
      // Java int.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the whole Book with the greatest durChapterTime in the table, regardless of user, or
  // null when the table is empty. It uses the same maximum test and first-row rule as
  // getLatestReadBookId.
  @Override
  public Book getLatestRead() {
    // Every column is listed and aliased in the Book constructor's order. Positions 0 to 52 are
    // therefore fixed, and the code below reads by position without looking up column names.
    final String _sql = "SELECT `book`.`title` AS `title`, `book`.`coverUrl` AS `coverUrl`, `book`.`description` AS `description`, `book`.`uv` AS `uv`, `book`.`pv` AS `pv`, `book`.`isCollect` AS `isCollect`, `book`.`id` AS `id`, `book`.`bookId` AS `bookId`, `book`.`penName` AS `penName`, `book`.`type` AS `type`, `book`.`tags` AS `tags`, `book`.`authorInfo` AS `authorInfo`, `book`.`sort` AS `sort`, `book`.`language` AS `language`, `book`.`channel` AS `channel`, `book`.`wordNum` AS `wordNum`, `book`.`chapterNum` AS `chapterNum`, `book`.`completed` AS `completed`, `book`.`authorId` AS `authorId`, `book`.`rating` AS `rating`, `book`.`businessName` AS `businessName`, `book`.`bookStatus` AS `bookStatus`, `book`.`chargeType` AS `chargeType`, `book`.`level` AS `level`, `book`.`rateChapters` AS `rateChapters`, `book`.`rateDate` AS `rateDate`, `book`.`rateType` AS `rateType`, `book`.`startChargeChapter` AS `startChargeChapter`, `book`.`discountInfo` AS `discountInfo`, `book`.`createType` AS `createType`, `book`.`status` AS `status`, `book`.`updateTime` AS `updateTime`, `book`.`novelRefreshRate` AS `novelRefreshRate`, `book`.`source` AS `source`, `book`.`isFree` AS `isFree`, `book`.`freeTime` AS `freeTime`, `book`.`isWaitFree` AS `isWaitFree`, `book`.`isLimitFree` AS `isLimitFree`, `book`.`waitTime` AS `waitTime`, `book`.`isBought` AS `isBought`, `book`.`createTimestamp` AS `createTimestamp`, `book`.`updateTimestamp` AS `updateTimestamp`, `book`.`signedTimestamp` AS `signedTimestamp`, `book`.`isAdFree` AS `isAdFree`, `book`.`userId` AS `userId`, `book`.`lastCheckCount` AS `lastCheckCount`, `book`.`durChapterTitle` AS `durChapterTitle`, `book`.`durChapterIndex` AS `durChapterIndex`, `book`.`durChapterId` AS `durChapterId`, `book`.`durChapterPos` AS `durChapterPos`, `book`.`durChapterPages` AS `durChapterPages`, `book`.`durChapterTime` AS `durChapterTime`, `book`.`isReadFinish` AS `isReadFinish` FROM book WHERE durChapterTime = (SELECT max(durChapterTime) FROM book)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Book _result;
      // Only the first matching row is mapped. Any further rows that tie on the maximum time are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(0)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(0);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(1)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(2)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(2);
        }
        final int _tmpUv;
        // Primitive columns are read without an isNull check, so the constructor always receives a
        // plain number for them.
        _tmpUv = _cursor.getInt(3);
        final int _tmpPv;
        _tmpPv = _cursor.getInt(4);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(5);
        final long _tmpId;
        _tmpId = _cursor.getLong(6);
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(7);
        final String _tmpPenName;
        if (_cursor.isNull(8)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(8);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(9);
        final List<Book.Tag> _tmpTags;
        final String _tmp;
        // The JSON columns are read as text or null first and then handed to the helper. A NULL
        // column therefore reaches fromJson as null.
        if (_cursor.isNull(10)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(10);
        }
        _tmpTags = __tagJsonHelper.fromJson(_tmp);
        final Book.AuthorInfo _tmpAuthorInfo;
        final String _tmp_1;
        if (_cursor.isNull(11)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(11);
        }
        _tmpAuthorInfo = __authorInfoJsonHelper.fromJson(_tmp_1);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(13);
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(14);
        final int _tmpWordNum;
        _tmpWordNum = _cursor.getInt(15);
        final int _tmpChapterNum;
        _tmpChapterNum = _cursor.getInt(16);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(17);
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(18);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(19);
        final String _tmpBusinessName;
        if (_cursor.isNull(20)) {
          _tmpBusinessName = null;
        } else {
          _tmpBusinessName = _cursor.getString(20);
        }
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(21);
        final int _tmpChargeType;
        _tmpChargeType = _cursor.getInt(22);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(23);
        final int _tmpRateChapters;
        _tmpRateChapters = _cursor.getInt(24);
        final long _tmpRateDate;
        // rateDate and rateType are read as longs. This matches the long types of the local
        // variables passed to the constructor.
        _tmpRateDate = _cursor.getLong(25);
        final long _tmpRateType;
        _tmpRateType = _cursor.getLong(26);
        final int _tmpStartChargeChapter;
        _tmpStartChargeChapter = _cursor.getInt(27);
        final Book.DiscountInfo _tmpDiscountInfo;
        final String _tmp_2;
        if (_cursor.isNull(28)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(28);
        }
        _tmpDiscountInfo = __discountInfoJsonHelper.fromJson(_tmp_2);
        final int _tmpCreateType;
        _tmpCreateType = _cursor.getInt(29);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(30);
        final String _tmpUpdateTime;
        if (_cursor.isNull(31)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(31);
        }
        final Book.NovelRefreshRate _tmpNovelRefreshRate;
        final String _tmp_3;
        if (_cursor.isNull(32)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(32);
        }
        // Position 32 is the refresh-rate column. Its text is parsed by the same helper that wrote
        // it in the adapters.
        _tmpNovelRefreshRate = __novelRefreshRateJsonHelper.fromJson(_tmp_3);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(33);
        final int _tmpIsFree;
        _tmpIsFree = _cursor.getInt(34);
        final long _tmpFreeTime;
        _tmpFreeTime = _cursor.getLong(35);
        final int _tmpIsWaitFree;
        _tmpIsWaitFree = _cursor.getInt(36);
        final int _tmpIsLimitFree;
        _tmpIsLimitFree = _cursor.getInt(37);
        final long _tmpWaitTime;
        _tmpWaitTime = _cursor.getLong(38);
        final int _tmpIsBought;
        _tmpIsBought = _cursor.getInt(39);
        final long _tmpCreateTimestamp;
        _tmpCreateTimestamp = _cursor.getLong(40);
        final long _tmpUpdateTimestamp;
        _tmpUpdateTimestamp = _cursor.getLong(41);
        final long _tmpSignedTimestamp;
        _tmpSignedTimestamp = _cursor.getLong(42);
        final int _tmpIsAdFree;
        _tmpIsAdFree = _cursor.getInt(43);
        final long _tmpUserId;
        // userId sits at position 44, one below its placeholder 45 in the insert adapter, because
        // cursor positions start at 0 and statement placeholders start at 1.
        _tmpUserId = _cursor.getLong(44);
        final int _tmpLastCheckCount;
        _tmpLastCheckCount = _cursor.getInt(45);
        final String _tmpDurChapterTitle;
        if (_cursor.isNull(46)) {
          _tmpDurChapterTitle = null;
        } else {
          _tmpDurChapterTitle = _cursor.getString(46);
        }
        final int _tmpDurChapterIndex;
        _tmpDurChapterIndex = _cursor.getInt(47);
        final long _tmpDurChapterId;
        _tmpDurChapterId = _cursor.getLong(48);
        final int _tmpDurChapterPos;
        _tmpDurChapterPos = _cursor.getInt(49);
        final int _tmpDurChapterPages;
        _tmpDurChapterPages = _cursor.getInt(50);
        final long _tmpDurChapterTime;
        _tmpDurChapterTime = _cursor.getLong(51);
        final int _tmpIsReadFinish;
        _tmpIsReadFinish = _cursor.getInt(52);
        // The 53 values are passed positionally. Reordering the SELECT list or the constructor
        // parameters without changing the other would put values into the wrong fields.
        _result = new Book(_tmpTitle,_tmpCoverUrl,_tmpDescription,_tmpUv,_tmpPv,_tmpIsCollect,_tmpId,_tmpBookId,_tmpPenName,_tmpType,_tmpTags,_tmpAuthorInfo,_tmpSort,_tmpLanguage,_tmpChannel,_tmpWordNum,_tmpChapterNum,_tmpCompleted,_tmpAuthorId,_tmpRating,_tmpBusinessName,_tmpBookStatus,_tmpChargeType,_tmpLevel,_tmpRateChapters,_tmpRateDate,_tmpRateType,_tmpStartChargeChapter,_tmpDiscountInfo,_tmpCreateType,_tmpStatus,_tmpUpdateTime,_tmpNovelRefreshRate,_tmpSource,_tmpIsFree,_tmpFreeTime,_tmpIsWaitFree,_tmpIsLimitFree,_tmpWaitTime,_tmpIsBought,_tmpCreateTimestamp,_tmpUpdateTimestamp,_tmpSignedTimestamp,_tmpIsAdFree,_tmpUserId,_tmpLastCheckCount,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterId,_tmpDurChapterPos,_tmpDurChapterPages,_tmpDurChapterTime,_tmpIsReadFinish);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the user's rows ordered newest durChapterTime first. Because the `book` table is passed
  // as the observed table, the query runs again and emits a fresh list whenever that table is
  // written.
  @Override
  public Flow<List<Book>> observeByUser(final long userId) {
    final String _sql = "SELECT * FROM book WHERE userId = ? order by durChapterTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query is bound once, when the Flow is created, and the same bound statement is reused
    // for every re-run of the callable.
    _statement.bindLong(_argIndex, userId);
    // false means the query is not run inside a transaction. Each emission reads the table as it
    // is when the query runs again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"book"}, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        // Each run opens a new cursor on the shared statement and closes it in the finally block.
        // The statement itself stays alive for later emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in the table's schema order, so positions are looked up by
          // name once per run. getColumnIndexOrThrow throws if a named column is missing.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUv = CursorUtil.getColumnIndexOrThrow(_cursor, "uv");
          final int _cursorIndexOfPv = CursorUtil.getColumnIndexOrThrow(_cursor, "pv");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAuthorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorInfo");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfWordNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wordNum");
          final int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNum");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
          final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
          final int _cursorIndexOfChargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "chargeType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfRateChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "rateChapters");
          final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
          final int _cursorIndexOfRateType = CursorUtil.getColumnIndexOrThrow(_cursor, "rateType");
          final int _cursorIndexOfStartChargeChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeChapter");
          final int _cursorIndexOfDiscountInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfo");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfNovelRefreshRate = CursorUtil.getColumnIndexOrThrow(_cursor, "novelRefreshRate");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
          final int _cursorIndexOfFreeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTime");
          final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
          final int _cursorIndexOfIsLimitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitFree");
          final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waitTime");
          final int _cursorIndexOfIsBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestamp");
          final int _cursorIndexOfSignedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "signedTimestamp");
          final int _cursorIndexOfIsAdFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdFree");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLastCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckCount");
          final int _cursorIndexOfDurChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitle");
          final int _cursorIndexOfDurChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterIndex");
          final int _cursorIndexOfDurChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterId");
          final int _cursorIndexOfDurChapterPos = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPos");
          final int _cursorIndexOfDurChapterPages = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPages");
          final int _cursorIndexOfDurChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTime");
          final int _cursorIndexOfIsReadFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadFinish");
          // The list is sized from the cursor's row count up front. A user with no rows yields an
          // empty list, not null.
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once in
          // the ORDER BY order.
          while (_cursor.moveToNext()) {
            final Book _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCoverUrl;
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpUv;
            _tmpUv = _cursor.getInt(_cursorIndexOfUv);
            final int _tmpPv;
            _tmpPv = _cursor.getInt(_cursorIndexOfPv);
            final int _tmpIsCollect;
            _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBookId;
            _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
            final String _tmpPenName;
            if (_cursor.isNull(_cursorIndexOfPenName)) {
              _tmpPenName = null;
            } else {
              _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<Book.Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // The tag text at the named column is parsed in each iteration, so every Book gets its
            // own parsed list.
            _tmpTags = __tagJsonHelper.fromJson(_tmp);
            final Book.AuthorInfo _tmpAuthorInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorInfo);
            }
            _tmpAuthorInfo = __authorInfoJsonHelper.fromJson(_tmp_1);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpLanguage;
            _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            final int _tmpChannel;
            _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
            final int _tmpWordNum;
            _tmpWordNum = _cursor.getInt(_cursorIndexOfWordNum);
            final int _tmpChapterNum;
            _tmpChapterNum = _cursor.getInt(_cursorIndexOfChapterNum);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final String _tmpBusinessName;
            if (_cursor.isNull(_cursorIndexOfBusinessName)) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            }
            final int _tmpBookStatus;
            _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
            final int _tmpChargeType;
            _tmpChargeType = _cursor.getInt(_cursorIndexOfChargeType);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpRateChapters;
            _tmpRateChapters = _cursor.getInt(_cursorIndexOfRateChapters);
            final long _tmpRateDate;
            _tmpRateDate = _cursor.getLong(_cursorIndexOfRateDate);
            final long _tmpRateType;
            _tmpRateType = _cursor.getLong(_cursorIndexOfRateType);
            final int _tmpStartChargeChapter;
            _tmpStartChargeChapter = _cursor.getInt(_cursorIndexOfStartChargeChapter);
            final Book.DiscountInfo _tmpDiscountInfo;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = __discountInfoJsonHelper.fromJson(_tmp_2);
            final int _tmpCreateType;
            _tmpCreateType = _cursor.getInt(_cursorIndexOfCreateType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final Book.NovelRefreshRate _tmpNovelRefreshRate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNovelRefreshRate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNovelRefreshRate);
            }
            _tmpNovelRefreshRate = __novelRefreshRateJsonHelper.fromJson(_tmp_3);
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpIsFree;
            _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
            final long _tmpFreeTime;
            _tmpFreeTime = _cursor.getLong(_cursorIndexOfFreeTime);
            final int _tmpIsWaitFree;
            _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree);
            final int _tmpIsLimitFree;
            _tmpIsLimitFree = _cursor.getInt(_cursorIndexOfIsLimitFree);
            final long _tmpWaitTime;
            _tmpWaitTime = _cursor.getLong(_cursorIndexOfWaitTime);
            final int _tmpIsBought;
            _tmpIsBought = _cursor.getInt(_cursorIndexOfIsBought);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final long _tmpSignedTimestamp;
            _tmpSignedTimestamp = _cursor.getLong(_cursorIndexOfSignedTimestamp);
            final int _tmpIsAdFree;
            _tmpIsAdFree = _cursor.getInt(_cursorIndexOfIsAdFree);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpLastCheckCount;
            _tmpLastCheckCount = _cursor.getInt(_cursorIndexOfLastCheckCount);
            final String _tmpDurChapterTitle;
            if (_cursor.isNull(_cursorIndexOfDurChapterTitle)) {
              _tmpDurChapterTitle = null;
            } else {
              _tmpDurChapterTitle = _cursor.getString(_cursorIndexOfDurChapterTitle);
            }
            final int _tmpDurChapterIndex;
            _tmpDurChapterIndex = _cursor.getInt(_cursorIndexOfDurChapterIndex);
            final long _tmpDurChapterId;
            _tmpDurChapterId = _cursor.getLong(_cursorIndexOfDurChapterId);
            final int _tmpDurChapterPos;
            _tmpDurChapterPos = _cursor.getInt(_cursorIndexOfDurChapterPos);
            final int _tmpDurChapterPages;
            _tmpDurChapterPages = _cursor.getInt(_cursorIndexOfDurChapterPages);
            final long _tmpDurChapterTime;
            _tmpDurChapterTime = _cursor.getLong(_cursorIndexOfDurChapterTime);
            final int _tmpIsReadFinish;
            _tmpIsReadFinish = _cursor.getInt(_cursorIndexOfIsReadFinish);
            // Arguments follow the same order as in getLatestRead, using name-based column
            // positions in place of fixed ones.
            _item = new Book(_tmpTitle,_tmpCoverUrl,_tmpDescription,_tmpUv,_tmpPv,_tmpIsCollect,_tmpId,_tmpBookId,_tmpPenName,_tmpType,_tmpTags,_tmpAuthorInfo,_tmpSort,_tmpLanguage,_tmpChannel,_tmpWordNum,_tmpChapterNum,_tmpCompleted,_tmpAuthorId,_tmpRating,_tmpBusinessName,_tmpBookStatus,_tmpChargeType,_tmpLevel,_tmpRateChapters,_tmpRateDate,_tmpRateType,_tmpStartChargeChapter,_tmpDiscountInfo,_tmpCreateType,_tmpStatus,_tmpUpdateTime,_tmpNovelRefreshRate,_tmpSource,_tmpIsFree,_tmpFreeTime,_tmpIsWaitFree,_tmpIsLimitFree,_tmpWaitTime,_tmpIsBought,_tmpCreateTimestamp,_tmpUpdateTimestamp,_tmpSignedTimestamp,_tmpIsAdFree,_tmpUserId,_tmpLastCheckCount,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterId,_tmpDurChapterPos,_tmpDurChapterPages,_tmpDurChapterTime,_tmpIsReadFinish);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable object is finalized, because it must stay
      // bound for every re-run while the Flow is in use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Finds the row whose bookId equals the id argument and whose userId matches. It returns null
  // when no such row exists.
  @Override
  public Book getBook(final long id, final long userId) {
    // The filter is on bookId and userId, not on the id column. If several rows share that pair
    // with different id values, only the first row returned is mapped.
    final String _sql = "SELECT * FROM book WHERE bookId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id argument goes to placeholder 1, which is the bookId condition, and userId goes to
    // placeholder 2.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name because the query selects *. A schema change that
      // drops a column makes this lookup throw, instead of reading a wrong column.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUv = CursorUtil.getColumnIndexOrThrow(_cursor, "uv");
      final int _cursorIndexOfPv = CursorUtil.getColumnIndexOrThrow(_cursor, "pv");
      final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfAuthorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "authorInfo");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfWordNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wordNum");
      final int _cursorIndexOfChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNum");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfChargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "chargeType");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRateChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "rateChapters");
      final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
      final int _cursorIndexOfRateType = CursorUtil.getColumnIndexOrThrow(_cursor, "rateType");
      final int _cursorIndexOfStartChargeChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeChapter");
      final int _cursorIndexOfDiscountInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfo");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfNovelRefreshRate = CursorUtil.getColumnIndexOrThrow(_cursor, "novelRefreshRate");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfFreeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTime");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsLimitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitFree");
      final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waitTime");
      final int _cursorIndexOfIsBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
      final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestamp");
      final int _cursorIndexOfSignedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "signedTimestamp");
      final int _cursorIndexOfIsAdFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdFree");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLastCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckCount");
      final int _cursorIndexOfDurChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitle");
      final int _cursorIndexOfDurChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterIndex");
      final int _cursorIndexOfDurChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterId");
      final int _cursorIndexOfDurChapterPos = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPos");
      final int _cursorIndexOfDurChapterPages = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPages");
      final int _cursorIndexOfDurChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTime");
      final int _cursorIndexOfIsReadFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadFinish");
      final Book _result;
      // The cursor is advanced once. An empty result skips all mapping and returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpUv;
        _tmpUv = _cursor.getInt(_cursorIndexOfUv);
        final int _tmpPv;
        _tmpPv = _cursor.getInt(_cursorIndexOfPv);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        final String _tmpPenName;
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<Book.Tag> _tmpTags;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are rebuilt through the same JSON helper the write adapters use, so a Book written
        // and then read here passes through one matching format.
        _tmpTags = __tagJsonHelper.fromJson(_tmp);
        final Book.AuthorInfo _tmpAuthorInfo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAuthorInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAuthorInfo);
        }
        _tmpAuthorInfo = __authorInfoJsonHelper.fromJson(_tmp_1);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpChannel;
        _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        final int _tmpWordNum;
        _tmpWordNum = _cursor.getInt(_cursorIndexOfWordNum);
        final int _tmpChapterNum;
        _tmpChapterNum = _cursor.getInt(_cursorIndexOfChapterNum);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpBusinessName;
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _tmpBusinessName = null;
        } else {
          _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        }
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final int _tmpChargeType;
        _tmpChargeType = _cursor.getInt(_cursorIndexOfChargeType);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final int _tmpRateChapters;
        _tmpRateChapters = _cursor.getInt(_cursorIndexOfRateChapters);
        final long _tmpRateDate;
        _tmpRateDate = _cursor.getLong(_cursorIndexOfRateDate);
        final long _tmpRateType;
        _tmpRateType = _cursor.getLong(_cursorIndexOfRateType);
        final int _tmpStartChargeChapter;
        _tmpStartChargeChapter = _cursor.getInt(_cursorIndexOfStartChargeChapter);
        final Book.DiscountInfo _tmpDiscountInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDiscountInfo);
        }
        _tmpDiscountInfo = __discountInfoJsonHelper.fromJson(_tmp_2);
        final int _tmpCreateType;
        _tmpCreateType = _cursor.getInt(_cursorIndexOfCreateType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final Book.NovelRefreshRate _tmpNovelRefreshRate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNovelRefreshRate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNovelRefreshRate);
        }
        _tmpNovelRefreshRate = __novelRefreshRateJsonHelper.fromJson(_tmp_3);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpIsFree;
        _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        final long _tmpFreeTime;
        _tmpFreeTime = _cursor.getLong(_cursorIndexOfFreeTime);
        final int _tmpIsWaitFree;
        _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree);
        final int _tmpIsLimitFree;
        _tmpIsLimitFree = _cursor.getInt(_cursorIndexOfIsLimitFree);
        final long _tmpWaitTime;
        _tmpWaitTime = _cursor.getLong(_cursorIndexOfWaitTime);
        final int _tmpIsBought;
        _tmpIsBought = _cursor.getInt(_cursorIndexOfIsBought);
        final long _tmpCreateTimestamp;
        _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
        final long _tmpUpdateTimestamp;
        _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
        final long _tmpSignedTimestamp;
        _tmpSignedTimestamp = _cursor.getLong(_cursorIndexOfSignedTimestamp);
        final int _tmpIsAdFree;
        _tmpIsAdFree = _cursor.getInt(_cursorIndexOfIsAdFree);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpLastCheckCount;
        _tmpLastCheckCount = _cursor.getInt(_cursorIndexOfLastCheckCount);
        final String _tmpDurChapterTitle;
        if (_cursor.isNull(_cursorIndexOfDurChapterTitle)) {
          _tmpDurChapterTitle = null;
        } else {
          _tmpDurChapterTitle = _cursor.getString(_cursorIndexOfDurChapterTitle);
        }
        final int _tmpDurChapterIndex;
        _tmpDurChapterIndex = _cursor.getInt(_cursorIndexOfDurChapterIndex);
        final long _tmpDurChapterId;
        _tmpDurChapterId = _cursor.getLong(_cursorIndexOfDurChapterId);
        final int _tmpDurChapterPos;
        _tmpDurChapterPos = _cursor.getInt(_cursorIndexOfDurChapterPos);
        final int _tmpDurChapterPages;
        _tmpDurChapterPages = _cursor.getInt(_cursorIndexOfDurChapterPages);
        final long _tmpDurChapterTime;
        _tmpDurChapterTime = _cursor.getLong(_cursorIndexOfDurChapterTime);
        final int _tmpIsReadFinish;
        _tmpIsReadFinish = _cursor.getInt(_cursorIndexOfIsReadFinish);
        // Builds the Book from the first row, with the arguments in the constructor order shared
        // by the other read methods.
        _result = new Book(_tmpTitle,_tmpCoverUrl,_tmpDescription,_tmpUv,_tmpPv,_tmpIsCollect,_tmpId,_tmpBookId,_tmpPenName,_tmpType,_tmpTags,_tmpAuthorInfo,_tmpSort,_tmpLanguage,_tmpChannel,_tmpWordNum,_tmpChapterNum,_tmpCompleted,_tmpAuthorId,_tmpRating,_tmpBusinessName,_tmpBookStatus,_tmpChargeType,_tmpLevel,_tmpRateChapters,_tmpRateDate,_tmpRateType,_tmpStartChargeChapter,_tmpDiscountInfo,_tmpCreateType,_tmpStatus,_tmpUpdateTime,_tmpNovelRefreshRate,_tmpSource,_tmpIsFree,_tmpFreeTime,_tmpIsWaitFree,_tmpIsLimitFree,_tmpWaitTime,_tmpIsBought,_tmpCreateTimestamp,_tmpUpdateTimestamp,_tmpSignedTimestamp,_tmpIsAdFree,_tmpUserId,_tmpLastCheckCount,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterId,_tmpDurChapterPos,_tmpDurChapterPages,_tmpDurChapterTime,_tmpIsReadFinish);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. No converter classes are declared, and the four JSON helpers are plain
  // fields created with the DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
