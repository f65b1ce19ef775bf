/*
 * Room database implementation for the launcher's four tables: db_application, db_widget,
 * db_folder and db_library. Each DAO accessor creates its DAO once, on first use, with
 * double-checked locking, and then hands back that same instance. createOpenHelper wraps an
 * AppDatabaseDelegate in a RoomOpenHelper along with two fixed hash strings. The platform helper
 * factory from the configuration then builds the real SQLite helper. The delegate lives in another
 * package and reaches back through the static bridge methods to get the callbacks and store the
 * open database. clearAllTables empties all four tables in one transaction.
 */
package com.zentelin.launcherios.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AppDatabaseDelegate;

import app.dao.items.ApplicationDao;
import app.dao.items.FolderDao;
import app.dao.items.LibraryDao;
import app.dao.items.WidgetDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so a thread that sees a non-null value on the unlocked fast path also sees a fully
   * built DAO; the other three fields work the same way.
   */
  public volatile ApplicationDao applicationDao;

  public volatile WidgetDao widgetDao;

  public volatile FolderDao folderDao;

  public volatile LibraryDao libraryDao;

  @Override
  public final ApplicationDao applicationDao() {
    if (applicationDao != null) return applicationDao;
    synchronized(this) {
      // Checked again under the lock, because two threads can both pass the unlocked check; only
      // the first one builds the DAO.
      if(applicationDao == null) {
        applicationDao = new ApplicationDao(this);
      }
      return applicationDao;
    }
  }

  @Override
  public final FolderDao folderDao() {
    if (folderDao != null) return folderDao;
    synchronized(this) {
      if(folderDao == null) {
        folderDao = new FolderDao(this);
      }
      return folderDao;
    }
  }

  @Override
  public final LibraryDao libraryDao() {
    if (libraryDao != null) return libraryDao;
    synchronized(this) {
      if(libraryDao == null) {
        libraryDao = new LibraryDao(this);
      }
      return libraryDao;
    }
  }

  @Override
  public final WidgetDao widgetDao() {
    if (widgetDao != null) return widgetDao;
    synchronized(this) {
      if(widgetDao == null) {
        widgetDao = new WidgetDao(this);
      }
      return widgetDao;
    }
  }

  // AppDatabaseDelegate sits in another package: it reaches the callbacks, the open database and
  // the tracker's start through these.
  public static List<? extends RoomDatabase.Callback> getCreateCallbacks(AppDatabase_Impl db) {
    // All three getters return the same mCallbacks list, so create, open and drop hooks all reach
    // the same callbacks.
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbacks(AppDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getDropCallbacks(AppDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) {
    db.mDatabase = database;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseDelegate(this), "b6d2d4e2da1b04f82fc1a29db9dc1748", "290601a7172d23e69daf1aaae11f3949");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides which helper implementation is built; this class only
    // supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. Only the four listed tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_application","db_widget","db_folder","db_library");
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so if one fails, none of them is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `db_application`");
      _db.execSQL("DELETE FROM `db_widget`");
      _db.execSQL("DELETE FROM `db_folder`");
      _db.execSQL("DELETE FROM `db_library`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failure: a FULL WAL checkpoint folds the log back into the
      // main file. VACUUM then runs only if no outer transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to an empty list: none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApplicationDao.class, Collections.emptyList());
    _typeConvertersMap.put(WidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    _typeConvertersMap.put(LibraryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs, and getAutoMigrations below likewise
    // returns no migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }
}
