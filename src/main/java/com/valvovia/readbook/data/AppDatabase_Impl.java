/*
 * Opens and checks a Room SQLite database holding three tables (book, track and shelf) and hands
 * out one data-access object per table. createOpenHelper wraps a RoomOpenHelper delegate whose
 * methods create or drop the tables, forward lifecycle events to registered callbacks, and compare
 * each live table against an expected definition. The same three table names feed the invalidation
 * tracker, which onOpen starts on the connection before callbacks run. The DAO accessors build
 * their implementation on first use under a lock on this instance, and clearAllTables empties all
 * three tables inside one transaction.
 */
package com.valvovia.readbook.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The schema text in createAllTables, the expected maps in onValidateSchema and the table list in
 * createInvalidationTracker describe the same three tables and must change together.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until the first bookDao() call; volatile so that the unlocked read in bookDao() sees a
   * fully built object published by another thread.
   */
  public volatile BookDao bookDao;

  /**
   * Filled lazily by shelfDao() with the same pattern and lock as bookDao.
   */
  public volatile ShelfDao shelfDao;

  /**
   * Filled lazily by trackDao(); once set, the same instance is returned for the life of this
   * database object.
   */
  public volatile TrackDao trackDao;

  /**
   * Builds the helper used to reach SQLite; the delegate passed below carries schema version 2.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Both hash strings are fixed per schema, and the first one must equal the identity hash that
    // createAllTables inserts into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs for a new database file; every statement uses IF NOT EXISTS, so a table that already
      // exists keeps its definition and rows.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here needs a matching entry in the book map built by onValidateSchema,
        // with the same type, nullability and key position, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `uv` INTEGER NOT NULL, `pv` INTEGER NOT NULL, `isCollect` INTEGER NOT NULL, `id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `penName` TEXT, `type` INTEGER NOT NULL, `tags` TEXT, `authorInfo` TEXT, `sort` INTEGER NOT NULL, `language` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `wordNum` INTEGER NOT NULL, `chapterNum` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `businessName` TEXT, `bookStatus` INTEGER NOT NULL, `chargeType` INTEGER NOT NULL, `level` INTEGER NOT NULL, `rateChapters` INTEGER NOT NULL, `rateDate` INTEGER NOT NULL, `rateType` INTEGER NOT NULL, `startChargeChapter` INTEGER NOT NULL, `discountInfo` TEXT, `createType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updateTime` TEXT, `novelRefreshRate` TEXT, `source` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `freeTime` INTEGER NOT NULL, `isWaitFree` INTEGER NOT NULL, `isLimitFree` INTEGER NOT NULL, `waitTime` INTEGER NOT NULL, `isBought` INTEGER NOT NULL, `createTimestamp` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `signedTimestamp` INTEGER NOT NULL, `isAdFree` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lastCheckCount` INTEGER NOT NULL, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL, `durChapterId` INTEGER NOT NULL, `durChapterPos` INTEGER NOT NULL, `durChapterPages` INTEGER NOT NULL, `durChapterTime` INTEGER NOT NULL, `isReadFinish` INTEGER NOT NULL, PRIMARY KEY(`id`, `bookId`, `userId`))");
        // track is keyed by id alone, and content must be non-null text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `track` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // shelf uses a composite key of bookId then userId, so the same book can have one row per
        // user; title and coverUrl are its only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shelf` (`bookId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `currentChapter` INTEGER NOT NULL, `totalChapter` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `hasUnRead` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `freeTime` INTEGER NOT NULL, `isWaitFree` INTEGER NOT NULL, `waitTime` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `isAdFree` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `userId`))");
        // A single row with the fixed id 42 holds the identity hash, and INSERT OR REPLACE
        // overwrites that row on repeated runs instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c8e38440269dec4ec566934f4d207df')");
      }

      // Drops the three data tables, then calls onDestructiveMigration on each callback, so
      // callbacks see the database after the tables are gone; room_master_table is not dropped
      // here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `book`");
        _db.execSQL("DROP TABLE IF EXISTS `track`");
        _db.execSQL("DROP TABLE IF EXISTS `shelf`");
        // mCallbacks may be null, and then no callbacks run. The size is read once, before the loop
        // starts.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Creates nothing itself and only forwards the creation event to each callback in list
      // order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker and the callbacks run, so it already holds this
        // connection when they are called.
        AppDatabase_Impl.this.mDatabase = _db;
        // Registers change tracking on this connection for the tables named in
        // createInvalidationTracker, before any onOpen callback can run queries.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Does nothing once a migration completes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run; no table here is an FTS table, which
        // matches the empty shadow-table map in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the order book, track, shelf and returns at the first mismatch, so a
      // broken book table hides any problem in track or shelf. A table matches only if its
      // columns, foreign keys and indices all equal the expected ones.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 53 equals the column count. Each Column gives the name, the declared type,
        // whether it is NOT NULL, its 1-based position in the primary key (0 meaning not part of
        // the key) and a null default value.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(53);
        _columnsBook.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBook.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
        _columnsBook.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsBook.put("uv", new TableInfo.Column("uv", "INTEGER", true, 0, null, 1));
        _columnsBook.put("pv", new TableInfo.Column("pv", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, 1));
        // id, bookId and userId carry key positions 1, 2 and 3, the same order as PRIMARY
        // KEY(`id`, `bookId`, `userId`); swapping two of these numbers would fail validation even
        // though the columns are the same.
        _columnsBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, 1));
        // false here matches penName being declared TEXT without NOT NULL; the nullable entries in
        // this map are exactly the columns lacking NOT NULL in the CREATE statement.
        _columnsBook.put("penName", new TableInfo.Column("penName", "TEXT", false, 0, null, 1));
        _columnsBook.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsBook.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsBook.put("authorInfo", new TableInfo.Column("authorInfo", "TEXT", false, 0, null, 1));
        _columnsBook.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsBook.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, 1));
        _columnsBook.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, 1));
        _columnsBook.put("wordNum", new TableInfo.Column("wordNum", "INTEGER", true, 0, null, 1));
        _columnsBook.put("chapterNum", new TableInfo.Column("chapterNum", "INTEGER", true, 0, null, 1));
        _columnsBook.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        _columnsBook.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        _columnsBook.put("businessName", new TableInfo.Column("businessName", "TEXT", false, 0, null, 1));
        _columnsBook.put("bookStatus", new TableInfo.Column("bookStatus", "INTEGER", true, 0, null, 1));
        _columnsBook.put("chargeType", new TableInfo.Column("chargeType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateChapters", new TableInfo.Column("rateChapters", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateDate", new TableInfo.Column("rateDate", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rateType", new TableInfo.Column("rateType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("startChargeChapter", new TableInfo.Column("startChargeChapter", "INTEGER", true, 0, null, 1));
        _columnsBook.put("discountInfo", new TableInfo.Column("discountInfo", "TEXT", false, 0, null, 1));
        _columnsBook.put("createType", new TableInfo.Column("createType", "INTEGER", true, 0, null, 1));
        _columnsBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBook.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, 1));
        _columnsBook.put("novelRefreshRate", new TableInfo.Column("novelRefreshRate", "TEXT", false, 0, null, 1));
        _columnsBook.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("freeTime", new TableInfo.Column("freeTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isWaitFree", new TableInfo.Column("isWaitFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isLimitFree", new TableInfo.Column("isLimitFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("waitTime", new TableInfo.Column("waitTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isBought", new TableInfo.Column("isBought", "INTEGER", true, 0, null, 1));
        _columnsBook.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("signedTimestamp", new TableInfo.Column("signedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isAdFree", new TableInfo.Column("isAdFree", "INTEGER", true, 0, null, 1));
        _columnsBook.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, 1));
        _columnsBook.put("lastCheckCount", new TableInfo.Column("lastCheckCount", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterTitle", new TableInfo.Column("durChapterTitle", "TEXT", false, 0, null, 1));
        _columnsBook.put("durChapterIndex", new TableInfo.Column("durChapterIndex", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterId", new TableInfo.Column("durChapterId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterPos", new TableInfo.Column("durChapterPos", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterPages", new TableInfo.Column("durChapterPages", "INTEGER", true, 0, null, 1));
        _columnsBook.put("durChapterTime", new TableInfo.Column("durChapterTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isReadFinish", new TableInfo.Column("isReadFinish", "INTEGER", true, 0, null, 1));
        // With both sets empty, the live book table must have no foreign keys and no indices,
        // since any extra one makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        // Reads the table's current definition from the open database for comparison with the
        // expected one built above.
        final TableInfo _existingBook = TableInfo.read(_db, "book");
        if (!_infoBook.equals(_existingBook)) {
          // The message names the table and its entity class and prints both definitions, so a
          // failure shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "book(com.valvovia.readbook.data.entities.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        // Two columns, with id as the only key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(2);
        _columnsTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrack.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(_db, "track");
        if (!_infoTrack.equals(_existingTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "track(com.valvovia.readbook.data.entities.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        // Seventeen columns; bookId has key position 1 and userId has position 2, following
        // PRIMARY KEY(`bookId`, `userId`). The failure message below names LibsItem as the entity
        // for this table.
        final HashMap<String, TableInfo.Column> _columnsShelf = new HashMap<String, TableInfo.Column>(17);
        _columnsShelf.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsShelf.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsShelf.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        _columnsShelf.put("currentChapter", new TableInfo.Column("currentChapter", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("totalChapter", new TableInfo.Column("totalChapter", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("hasUnRead", new TableInfo.Column("hasUnRead", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("freeTime", new TableInfo.Column("freeTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isWaitFree", new TableInfo.Column("isWaitFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("waitTime", new TableInfo.Column("waitTime", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("isAdFree", new TableInfo.Column("isAdFree", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, 1));
        _columnsShelf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsShelf.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShelf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShelf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShelf = new TableInfo("shelf", _columnsShelf, _foreignKeysShelf, _indicesShelf);
        final TableInfo _existingShelf = TableInfo.read(_db, "shelf");
        if (!_infoShelf.equals(_existingShelf)) {
          return new RoomOpenHelper.ValidationResult(false, "shelf(com.valvovia.readbook.data.entities.LibsItem).\n"
                  + " Expected:\n" + _infoShelf + "\n"
                  + " Found:\n" + _existingShelf);
        }
        // Reached only when all three tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c8e38440269dec4ec566934f4d207df", "bc77896aec149dbe4ff9230c39912858");
    // Takes the database name and context from config and sets the RoomOpenHelper as the callback,
    // so creation, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in config decides which SQLite helper implementation is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS table or view is declared; the tracker watches book,
    // track and shelf directly by name, and these names must match the ones in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book","track","shelf");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the spec map passed in is not read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a new empty set on each call because no auto-migration spec classes are required.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread through RoomDatabase before a writable connection is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All three DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back, so either all tables are emptied or none
    // are. Table definitions stay and only rows are removed.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `book`");
      _db.execSQL("DELETE FROM `track`");
      _db.execSQL("DELETE FROM `shelf`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys each DAO interface to the converter classes its implementation reports needing, giving
    // three entries, one per DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShelfDao.class, ShelfDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, TrackDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked locking. The unlocked volatile read returns an existing DAO at once;
   * otherwise the method locks this instance and checks again, so two threads racing here build
   * only one BookDaoImpl, which receives this database.
   */
  @Override
  public BookDao bookDao() {
    if (bookDao != null) {
      return bookDao;
    } else {
      synchronized(this) {
        if(bookDao == null) {
          bookDao = new BookDaoImpl(this);
        }
        return bookDao;
      }
    }
  }

  /**
   * Same pattern as bookDao() and locks the same instance, so creating one DAO for the first time
   * briefly blocks first-time creation of another.
   */
  @Override
  public ShelfDao shelfDao() {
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
   * Same pattern; after the first call every caller gets the same TrackDaoImpl.
   */
  @Override
  public TrackDao trackDao() {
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
