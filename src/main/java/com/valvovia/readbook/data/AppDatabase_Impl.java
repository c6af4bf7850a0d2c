package com.valvovia.readbook.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.room.q_2;
import androidx.room.x_2;

import com.valvovia.readbook.data.dao.BookDao;
import com.valvovia.readbook.data.dao.BookDaoImpl;
import com.valvovia.readbook.data.dao.ShelfDao;
import com.valvovia.readbook.data.dao.ShelfDaoImpl;
import com.valvovia.readbook.data.dao.TrackDao;
import com.valvovia.readbook.data.dao.TrackDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t0.g_2;
import t0.h_2;

/**
 * This subclass of AppDatabase defines three tables (book, track, shelf) plus room_master_table.
 * It creates each DAO lazily, at most once per database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so the unlocked read in the getters sees a fully constructed
   * instance published by another thread.
   */
  public volatile BookDao bookDao;

  public volatile ShelfDao shelfDao;

  public volatile TrackDao trackDao;

  @Override
  public h_2 h(i_2 config) {
    // Both hash strings are fixed per schema, and the first one must equal the identity hash that
    // the method named a inserts into room_master_table.
    final x_2 _openCallback = new x_2(config, new x_2.b_2(2) {
      @Override
      public void a(g_2 _db) {
        // Every column here needs a matching entry in the book map built by the method named g,
        // with the same type, nullability and key position, or validation fails on open.
        _db.A("CREATE TABLE IF NOT EXISTS `book` (`title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `uv` INTEGER NOT NULL, `pv` INTEGER NOT NULL, `isCollect` INTEGER NOT NULL, `id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `penName` TEXT, `type` INTEGER NOT NULL, `tags` TEXT, `authorInfo` TEXT, `sort` INTEGER NOT NULL, `language` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `wordNum` INTEGER NOT NULL, `chapterNum` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `businessName` TEXT, `bookStatus` INTEGER NOT NULL, `chargeType` INTEGER NOT NULL, `level` INTEGER NOT NULL, `rateChapters` INTEGER NOT NULL, `rateDate` INTEGER NOT NULL, `rateType` INTEGER NOT NULL, `startChargeChapter` INTEGER NOT NULL, `discountInfo` TEXT, `createType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updateTime` TEXT, `novelRefreshRate` TEXT, `source` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `freeTime` INTEGER NOT NULL, `isWaitFree` INTEGER NOT NULL, `isLimitFree` INTEGER NOT NULL, `waitTime` INTEGER NOT NULL, `isBought` INTEGER NOT NULL, `createTimestamp` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `signedTimestamp` INTEGER NOT NULL, `isAdFree` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lastCheckCount` INTEGER NOT NULL, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL, `durChapterId` INTEGER NOT NULL, `durChapterPos` INTEGER NOT NULL, `durChapterPages` INTEGER NOT NULL, `durChapterTime` INTEGER NOT NULL, `isReadFinish` INTEGER NOT NULL, PRIMARY KEY(`id`, `bookId`, `userId`))");
        _db.A("CREATE TABLE IF NOT EXISTS `track` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS `shelf` (`bookId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `currentChapter` INTEGER NOT NULL, `totalChapter` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `hasUnRead` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `freeTime` INTEGER NOT NULL, `isWaitFree` INTEGER NOT NULL, `waitTime` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `isAdFree` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `userId`))");
        // IF NOT EXISTS lets this run on a file that already has the table. The DROP statements
        // below never remove this table.
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always has id 42, so INSERT OR REPLACE keeps a single identity row however often
        // this runs.
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c8e38440269dec4ec566934f4d207df')");
      }

      @Override
      public void b(g_2 _db) {
        // Only the three entity tables are dropped, and room_master_table is left in place. The
        // registered callbacks run after the drops.
        _db.A("DROP TABLE IF EXISTS `book`");
        _db.A("DROP TABLE IF EXISTS `track`");
        _db.A("DROP TABLE IF EXISTS `shelf`");
        // h_4 may be null, and then no callbacks run. The size is read once, before the loop
        // starts.
        if (AppDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) AppDatabase_Impl.this.h_4.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        if (AppDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) AppDatabase_Impl.this.h_4.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The field a is assigned before x and the callbacks run, so it already holds this
        // connection when they are called.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.x(_db);
        if (AppDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) AppDatabase_Impl.this.h_4.get(_i)).c(_db);
          }
        }
      }

      // This override is intentionally empty.
      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        s0.b_2.a(_db);
      }

      // Validation returns on the first table that differs, checking book, then track, then shelf,
      // so a failure reports only one table even if several are out of date.
      @Override
      public x_2.c_2 g(g_2 _db) {
        // The initial capacity 53 equals the number of book columns put below. The third argument
        // is true exactly where the CREATE statement says NOT NULL, for example false for penName,
        // tags and authorInfo.
        final HashMap<String, s0.e_2.a_2> _columnsBook = new HashMap<String, s0.e_2.a_2>(53);
        _columnsBook.put("title", new s0.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsBook.put("coverUrl", new s0.e_2.a_2("coverUrl", "TEXT", true, 0, null, 1));
        _columnsBook.put("description", new s0.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsBook.put("uv", new s0.e_2.a_2("uv", "INTEGER", true, 0, null, 1));
        _columnsBook.put("pv", new s0.e_2.a_2("pv", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isCollect", new s0.e_2.a_2("isCollect", "INTEGER", true, 0, null, 1));
        // The fourth argument is the column's position in the primary key, with 0 meaning not part
        // of it: id is 1, bookId is 2 and userId is 3, matching PRIMARY KEY(`id`, `bookId`,
        // `userId`). Reordering the key in the CREATE statement means renumbering these.
        _columnsBook.put("id", new s0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBook.put("bookId", new s0.e_2.a_2("bookId", "INTEGER", true, 2, null, 1));
        _columnsBook.put("penName", new s0.e_2.a_2("penName", "TEXT", false, 0, null, 1));
        _columnsBook.put("type", new s0.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsBook.put("tags", new s0.e_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsBook.put("authorInfo", new s0.e_2.a_2("authorInfo", "TEXT", false, 0, null, 1));
        _columnsBook.put("sort", new s0.e_2.a_2("sort", "INTEGER", true, 0, null, 1));
        _columnsBook.put("language", new s0.e_2.a_2("language", "INTEGER", true, 0, null, 1));
        _columnsBook.put("channel", new s0.e_2.a_2("channel", "INTEGER", true, 0, null, 1));
        _columnsBook.put("wordNum", new s0.e_2.a_2("wordNum", "INTEGER", true, 0, null, 1));
        _columnsBook.put("chapterNum", new s0.e_2.a_2("chapterNum", "INTEGER", true, 0, null, 1));
        _columnsBook.put("completed", new s0.e_2.a_2("completed", "INTEGER", true, 0, null, 1));
        _columnsBook.put("authorId", new s0.e_2.a_2("authorId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rating", new s0.e_2.a_2("rating", "INTEGER", true, 0, null, 1));
        _columnsBook.put("businessName", new s0.e_2.a_2("businessName", "TEXT", false, 0, null, 1));
        _columnsBook.put("bookStatus", new s0.e_2.a_2("bookStatus", "INTEGER", true, 0, null, 1));
        _columnsBook.put("chargeType", new s0.e_2.a_2("chargeType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("level", new s0.e_2.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateChapters", new s0.e_2.a_2("rateChapters", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateDate", new s0.e_2.a_2("rateDate", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateType", new s0.e_2.a_2("rateType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("startChargeChapter", new s0.e_2.a_2("startChargeChapter", "INTEGER", true, 0, null, 1));
        _columnsBook.put("discountInfo", new s0.e_2.a_2("discountInfo", "TEXT", false, 0, null, 1));
        _columnsBook.put("createType", new s0.e_2.a_2("createType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("status", new s0.e_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsBook.put("updateTime", new s0.e_2.a_2("updateTime", "TEXT", false, 0, null, 1));
        _columnsBook.put("novelRefreshRate", new s0.e_2.a_2("novelRefreshRate", "TEXT", false, 0, null, 1));
        _columnsBook.put("source", new s0.e_2.a_2("source", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isFree", new s0.e_2.a_2("isFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("freeTime", new s0.e_2.a_2("freeTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isWaitFree", new s0.e_2.a_2("isWaitFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isLimitFree", new s0.e_2.a_2("isLimitFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("waitTime", new s0.e_2.a_2("waitTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isBought", new s0.e_2.a_2("isBought", "INTEGER", true, 0, null, 1));
        _columnsBook.put("createTimestamp", new s0.e_2.a_2("createTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("updateTimestamp", new s0.e_2.a_2("updateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("signedTimestamp", new s0.e_2.a_2("signedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isAdFree", new s0.e_2.a_2("isAdFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("userId", new s0.e_2.a_2("userId", "INTEGER", true, 3, null, 1));
        _columnsBook.put("lastCheckCount", new s0.e_2.a_2("lastCheckCount", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterTitle", new s0.e_2.a_2("durChapterTitle", "TEXT", false, 0, null, 1));
        _columnsBook.put("durChapterIndex", new s0.e_2.a_2("durChapterIndex", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterId", new s0.e_2.a_2("durChapterId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterPos", new s0.e_2.a_2("durChapterPos", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterPages", new s0.e_2.a_2("durChapterPages", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterTime", new s0.e_2.a_2("durChapterTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isReadFinish", new s0.e_2.a_2("isReadFinish", "INTEGER", true, 0, null, 1));
        final HashSet<s0.e_2.c_2> _foreignKeysBook = new HashSet<s0.e_2.c_2>(0);
        final HashSet<s0.e_2.e_3> _indicesBook = new HashSet<s0.e_2.e_3>(0);
        final s0.e_2 _infoBook = new s0.e_2("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final s0.e_2 _existingBook = s0.e_2.a(_db, "book");
        // The message names the table and its entity class, then prints the expected and found
        // descriptions so the differing column can be read off.
        if (!_infoBook.equals(_existingBook)) {
          return new x_2.c_2(false, "book(com.valvovia.readbook.data.entities.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, s0.e_2.a_2> _columnsTrack = new HashMap<String, s0.e_2.a_2>(2);
        // id is the single key column (position 1), and content is NOT NULL, so the third argument
        // is true for both.
        _columnsTrack.put("id", new s0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTrack.put("content", new s0.e_2.a_2("content", "TEXT", true, 0, null, 1));
        final HashSet<s0.e_2.c_2> _foreignKeysTrack = new HashSet<s0.e_2.c_2>(0);
        final HashSet<s0.e_2.e_3> _indicesTrack = new HashSet<s0.e_2.e_3>(0);
        final s0.e_2 _infoTrack = new s0.e_2("track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final s0.e_2 _existingTrack = s0.e_2.a(_db, "track");
        if (!_infoTrack.equals(_existingTrack)) {
          return new x_2.c_2(false, "track(com.valvovia.readbook.data.entities.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, s0.e_2.a_2> _columnsShelf = new HashMap<String, s0.e_2.a_2>(17);
        // bookId is key position 1 and userId is position 2, as in PRIMARY KEY(`bookId`,
        // `userId`); 17 entries match the capacity above.
        _columnsShelf.put("bookId", new s0.e_2.a_2("bookId", "INTEGER", true, 1, null, 1));
        _columnsShelf.put("title", new s0.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsShelf.put("coverUrl", new s0.e_2.a_2("coverUrl", "TEXT", false, 0, null, 1));
        _columnsShelf.put("currentChapter", new s0.e_2.a_2("currentChapter", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("totalChapter", new s0.e_2.a_2("totalChapter", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("lastUpdateTime", new s0.e_2.a_2("lastUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("hasUnRead", new s0.e_2.a_2("hasUnRead", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isFree", new s0.e_2.a_2("isFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("freeTime", new s0.e_2.a_2("freeTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isWaitFree", new s0.e_2.a_2("isWaitFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("waitTime", new s0.e_2.a_2("waitTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("discount", new s0.e_2.a_2("discount", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isAdFree", new s0.e_2.a_2("isAdFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("page", new s0.e_2.a_2("page", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("hasMore", new s0.e_2.a_2("hasMore", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("userId", new s0.e_2.a_2("userId", "INTEGER", true, 2, null, 1));
        _columnsShelf.put("recommend", new s0.e_2.a_2("recommend", "INTEGER", true, 0, null, 1));
        final HashSet<s0.e_2.c_2> _foreignKeysShelf = new HashSet<s0.e_2.c_2>(0);
        final HashSet<s0.e_2.e_3> _indicesShelf = new HashSet<s0.e_2.e_3>(0);
        final s0.e_2 _infoShelf = new s0.e_2("shelf", _columnsShelf, _foreignKeysShelf, _indicesShelf);
        final s0.e_2 _existingShelf = s0.e_2.a(_db, "shelf");
        if (!_infoShelf.equals(_existingShelf)) {
          return new x_2.c_2(false, "shelf(com.valvovia.readbook.data.entities.LibsItem).\n"
                  + " Expected:\n" + _infoShelf + "\n"
                  + " Found:\n" + _existingShelf);
        }
        // This is reached only when all three tables match.
        return new x_2.c_2(true, null);
      }
    }, "5c8e38440269dec4ec566934f4d207df", "bc77896aec149dbe4ff9230c39912858");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public q_2 g() {
    // No shadow tables or views are declared, so both maps are empty. The names passed after them
    // must match the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "book","track","shelf");
  }

  @Override
  public List<r0.a_2> j(
      @NonNull Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty and the specs map is not read.
    return Arrays.asList(new r0.a_2[0]);
  }

  @Override
  public Set<Class<Object>> p() {
    // This returns a fresh empty set on every call.
    return new HashSet<Class<Object>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    // Each DAO interface is keyed to the converter list its implementation reports. A new DAO
    // needs an entry here as well.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShelfDao.class, ShelfDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, TrackDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * This is double-checked locking: the unlocked read handles the common case, and the second null
   * check inside the lock stops two threads from each building a BookDaoImpl.
   */
  @Override
  public BookDao getBookDao() {
    if (bookDao != null) {
      return bookDao;
    } else {
      // All three getters lock on this same object, so creating one DAO briefly blocks creation of
      // the others.
      synchronized(this) {
        if(bookDao == null) {
          bookDao = new BookDaoImpl(this);
        }
        return bookDao;
      }
    }
  }

  @Override
  public ShelfDao getShelfDao() {
    if (shelfDao != null) {
      return shelfDao;
    } else {
      synchronized(this) {
        if(shelfDao == null) {
          shelfDao = new ShelfDaoImpl(this);
        }
        return shelfDao;
      }
    }
  }

  /**
   * This getter returns the TrackDao and follows the same lazy, once-only pattern as the other
   * two.
   */
  @Override
  public TrackDao getChapterDao() {
    if (trackDao != null) {
      return trackDao;
    } else {
      synchronized(this) {
        if(trackDao == null) {
          trackDao = new TrackDaoImpl(this);
        }
        return trackDao;
      }
    }
  }
}
