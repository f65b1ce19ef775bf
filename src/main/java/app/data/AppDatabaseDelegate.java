/*
 * Tells Room how to build, tear down, open and check the on-disk schema of the app database, which
 * has four tables: applications, widgets, folders and library entries. For a new file Room calls
 * createAllTables and then onCreate. It calls onPreMigrate and onPostMigrate around migrations,
 * dropAllTables for a destructive migration, onValidateSchema to compare the file with the
 * expected layout, and onOpen once the file is ready. Each lifecycle hook passes the event to the
 * callback lists held by the shared database object, and onOpen also hands that object the open
 * connection.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zentelin.launcherios.data.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * The owning database: each hook reads its callback lists, and onOpen gives it the live
     * connection.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseDelegate(AppDatabase_Impl database) {
        // Schema version 2 goes to the base Delegate; if the table layout here changes without a
        // new version and migration, an existing file with the old layout no longer matches
        // onValidateSchema.
        super(2);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run without error on a file that already holds some
        // of the tables; validation matches columns by name, so the column order here need not
        // follow onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_application` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg` TEXT NOT NULL, `appIconChange` INTEGER NOT NULL, `category` INTEGER NOT NULL, `className` TEXT, `imageDrawable` TEXT NOT NULL, `labelChange` TEXT, `notificationCount` INTEGER NOT NULL, `pathIcon` TEXT, `pathIconOriginal` TEXT, `isSystem` INTEGER NOT NULL, `idFolder` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isAd` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `label` TEXT NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `index` INTEGER NOT NULL, `page` INTEGER NOT NULL)");
        // The unique index allows at most one row per pkg value, so inserting a duplicate pkg
        // raises a constraint conflict; onValidateSchema expects this exact index name,
        // uniqueness, column and ascending order.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_db_application_pkg` ON `db_application` (`pkg`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isPageWidget` INTEGER NOT NULL, `type` TEXT NOT NULL, `widget` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_folder` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemType` TEXT NOT NULL, `label` TEXT NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `index` INTEGER NOT NULL, `page` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_library` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL)");
        // The stored identity hash lets Room compare the file's schema with the compiled one on
        // later opens; OR REPLACE keeps a single row if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6d2d4e2da1b04f82fc1a29db9dc1748')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the four data tables so createAllTables can rebuild them; room_master_table is not
        // dropped here.
        db.execSQL("DROP TABLE IF EXISTS `db_application`");
        db.execSQL("DROP TABLE IF EXISTS `db_widget`");
        db.execSQL("DROP TABLE IF EXISTS `db_folder`");
        db.execSQL("DROP TABLE IF EXISTS `db_library`");
        // Callbacks hear onDestructiveMigration only after the tables are gone; a null list means
        // none are registered and is skipped.
        List list = AppDatabase_Impl.getDropCallbacks(this.database);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ((RoomDatabase.Callback) list.get(i)).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so each registered create callback works
        // against the freshly built tables.
        List list = AppDatabase_Impl.getCreateCallbacks(this.database);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ((RoomDatabase.Callback) list.get(i)).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        AppDatabase_Impl impl = this.database;
        // The connection is stored on the database before the invalidation tracker is set up and
        // before the open callbacks run, so both can use it.
        AppDatabase_Impl.setDatabase(impl, db);
        impl.internalInitInvalidationTracker(db);
        List list = AppDatabase_Impl.getOpenCallbacks(impl);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ((RoomDatabase.Callback) list.get(i)).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops the FTS content-sync triggers before any migration statements run against the
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes the name, declared type, not-null flag, primary key position (1 only
        // for id, 0 elsewhere), default value (none) and a final flag of 1; the map capacity
        // equals the 21 columns.
        HashMap hashMap = new HashMap(21);
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0, null, 1));
        hashMap.put("appIconChange", new TableInfo.Column("appIconChange", "INTEGER", true, 0, null, 1));
        hashMap.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        // className, labelChange, pathIcon and pathIconOriginal are the only nullable application
        // columns, matching the four columns without NOT NULL in createAllTables.
        hashMap.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        hashMap.put("imageDrawable", new TableInfo.Column("imageDrawable", "TEXT", true, 0, null, 1));
        hashMap.put("labelChange", new TableInfo.Column("labelChange", "TEXT", false, 0, null, 1));
        hashMap.put("notificationCount", new TableInfo.Column("notificationCount", "INTEGER", true, 0, null, 1));
        hashMap.put("pathIcon", new TableInfo.Column("pathIcon", "TEXT", false, 0, null, 1));
        hashMap.put("pathIconOriginal", new TableInfo.Column("pathIconOriginal", "TEXT", false, 0, null, 1));
        hashMap.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, 1));
        hashMap.put("idFolder", new TableInfo.Column("idFolder", "INTEGER", true, 0, null, 1));
        hashMap.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        hashMap.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, 1));
        hashMap.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
        hashMap.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        hashMap.put("spanX", new TableInfo.Column("spanX", "INTEGER", true, 0, null, 1));
        hashMap.put("spanY", new TableInfo.Column("spanY", "INTEGER", true, 0, null, 1));
        hashMap.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        hashMap.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        // No foreign keys are expected, and the single expected index must equal the unique pkg
        // index created in createAllTables.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_db_application_pkg", true, Arrays.asList(new String[]{"pkg"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo = new TableInfo("db_application", hashMap, hashSet, hashSet2);
        // Reads the actual columns, foreign keys and indices of the table from the file, so they
        // can be compared with the expected description.
        TableInfo read = TableInfo.read(db, "db_application");
        // A difference fails validation and the message prints the expected and found
        // descriptions. The checks stop at the first mismatching table, so later tables are not
        // read.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "db_application(com.zentelin.launcherios.data.model.ItemApplication).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("isPageWidget", new TableInfo.Column("isPageWidget", "INTEGER", true, 0, null, 1));
        hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap2.put("widget", new TableInfo.Column("widget", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        // The widget, folder and library tables expect no foreign keys and no indices, so both
        // sets are empty.
        TableInfo tableInfo2 = new TableInfo("db_widget", hashMap2, hashSet3, hashSet4);
        TableInfo read2 = TableInfo.read(db, "db_widget");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "db_widget(com.zentelin.launcherios.data.model.widget.WidgetWrapper).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(8);
        hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
        hashMap3.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        hashMap3.put("spanX", new TableInfo.Column("spanX", "INTEGER", true, 0, null, 1));
        hashMap3.put("spanY", new TableInfo.Column("spanY", "INTEGER", true, 0, null, 1));
        hashMap3.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        hashMap3.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("db_folder", hashMap3, hashSet5, hashSet6);
        TableInfo read3 = TableInfo.read(db, "db_folder");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, "db_folder(com.zentelin.launcherios.data.model.ItemFolder).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap4.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        hashMap4.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("db_library", hashMap4, hashSet7, hashSet8);
        TableInfo read4 = TableInfo.read(db, "db_library");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenHelper.ValidationResult(false, "db_library(com.zentelin.launcherios.data.model.ItemLibrary).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        // All four tables matched, so the success result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
