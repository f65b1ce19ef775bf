/*
 * Runs one of several Room database operations for item DAOs, chosen by the integer kind, and
 * packages it as a Callable that other code can run. call() dispatches on kind. Kinds 0, 3 and 5
 * read application, folder and library rows, and kinds 1, 4 and 6 batch-insert application,
 * library and widget lists. Kind 2 inserts one folder and returns its row id, and any other kind
 * reads widget rows. The owner is the DAO whose database and adapters are used, and the payload is
 * the prepared query or the entities to write, so both must match the kind.
 */
package app.dao.items;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemLibrary;
import com.zentelin.launcherios.data.model.ItemType;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;
import com.zentelin.launcherios.data.model.widget.WidgetWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONException;

/**
 * The raw Callable makes call() return Object: an ArrayList for reads, a Long for kind 2, and
 * Kotlin's Unit for the batch inserts.
 */
public final class RoomItemCallable implements Callable {

    // Selects which DAO operation this callable runs.
    public final int kind;
    /**
     * For read kinds this is a RoomSQLiteQuery that gets released after one run; for kinds 1, 4
     * and 6 a List of entities; for kind 2 a single ItemFolder.
     */
    public final Object payload;
    /**
     * Cast to ApplicationDao, FolderDao, LibraryDao or WidgetDao depending on kind, so an owner of
     * the wrong type fails with ClassCastException when the cast runs.
     */
    public final Object owner;

    /**
     * Arguments arrive as kind, owner, payload, which differs from the order the fields are
     * declared in.
     */
    public RoomItemCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object call() throws JSONException {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds 1, 4 and 6 route to insert(), kind 2 is handled inline, and every other value,
        // including 0, 3, 5, 7 and negatives, goes to query(), which picks its branch by the same
        // kind.
        switch (i) {
            case 0:
                return query();
            case 1:
                insert();
                return unit;
            case 2:
                FolderDao folderDao_Impl = (FolderDao) this.owner;
                RoomDatabase roomDatabase = folderDao_Impl.database;
                // The single-folder insert runs in its own transaction so the returned id belongs
                // to a committed row.
                roomDatabase.beginTransaction();
                Long rowId;
                try {
                    // The adapter returns the new row's id as a Long, which becomes the result of
                    // call().
                    rowId = folderDao_Impl.folderInsertAdapter.insertAndReturnId((ItemFolder) this.payload);
                    folderDao_Impl.database.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; if the insert
                    // threw, the row is rolled back and the exception propagates instead of a row
                    // id.
                    roomDatabase.endTransaction();
                }
                return rowId;
            case 3:
                return query();
            case 4:
                insert();
                return unit;
            case 5:
                return query();
            case 6:
                insert();
                return unit;
            // Kind 7 or any other unlisted value reads widget rows through query()'s default
            // branch.
            default:
                return query();
        }
    }

    /**
     * Each branch runs its query, maps every cursor row into a model object in cursor order, and
     * returns the filled list, which is empty when no rows match.
     */
    public final ArrayList query() throws JSONException {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = ((ApplicationDao) this.owner).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.payload;
                // Runs the query on the calling thread with no cancellation signal.
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Column positions are resolved once by name before any row is read; a column
                    // missing from the result set throws IllegalArgumentException before the loop
                    // starts.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "pkg");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "appIconChange");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "className");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "imageDrawable");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "labelChange");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notificationCount");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "pathIcon");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "pathIconOriginal");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "isSystem");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "idFolder");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isHidden");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isAd");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "itemType");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "label");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "spanX");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "spanY");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "index");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "page");
                    // Presized to the row count so the list does not grow while filling.
                    ArrayList arrayList2 = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        // Only the name goes through the constructor; every other column is
                        // applied with a setter.
                        ItemApplication itemApplication = new ItemApplication(string);
                        int i = query.getInt(columnIndexOrThrow2);
                        itemApplication.setId(i);
                        itemApplication.setPkg(query.getString(columnIndexOrThrow3));
                        int i2 = query.getInt(columnIndexOrThrow4);
                        itemApplication.setAppIconChange(i2);
                        itemApplication.setCategory(query.getInt(columnIndexOrThrow5));
                        // Only className, labelChange, pathIcon and pathIconOriginal are
                        // null-checked here; other text columns are read directly.
                        itemApplication.setClassName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        itemApplication.setImageDrawable(query.getString(columnIndexOrThrow7));
                        itemApplication.setLabelChange(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                        int i3 = query.getInt(columnIndexOrThrow9);
                        itemApplication.setNotificationCount(i3);
                        itemApplication.setPathIcon(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                        itemApplication.setPathIconOriginal(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        // Boolean flags are stored as integers: 0 reads as false and any other
                        // value, such as 1 or 2, reads as true.
                        itemApplication.setSystem(query.getInt(columnIndexOrThrow12) != 0);
                        int i4 = query.getInt(columnIndexOrThrow13);
                        itemApplication.setIdFolder(i4);
                        itemApplication.setHidden(query.getInt(columnIndexOrThrow14) != 0);
                        itemApplication.setAd(query.getInt(columnIndexOrThrow15) != 0);
                        String string2 = query.getString(columnIndexOrThrow16);
                        ApplicationDao applicationDao_Impl = (ApplicationDao) this.owner;
                        // These getClass() calls only act as null checks: a null owner or a null
                        // itemType column throws NullPointerException here.
                        applicationDao_Impl.getClass();
                        string2.getClass();
                        // 65535 is the char form of -1 and means no known type matched.
                        char c = 65535;
                        // The hash picks a candidate and equals() confirms it, so another string
                        // with the same hash still ends as no match. For example, "APPLICATION"
                        // hashes to -587753168, passes equals, and sets c to 1.
                        switch (string2.hashCode()) {
                            case -1734717884:
                                if (string2.equals("WIDGET")) {
                                    c = 0;
                                    break;
                                }
                                break;
                            case -587753168:
                                if (string2.equals("APPLICATION")) {
                                    c = 1;
                                    break;
                                }
                                break;
                            case 2079330414:
                                if (string2.equals("FOLDER")) {
                                    c = 2;
                                    break;
                                }
                                break;
                        }
                        // Maps c 0, 1 and 2 to WIDGET, APPLICATION and FOLDER, and anything else
                        // to null.
                        ItemType itemType = c != 0 ? c != 1 ? c != 2 ? null : ItemType.FOLDER : ItemType.APPLICATION : ItemType.WIDGET;
                        if (itemType != null) {
                            itemApplication.setItemType(itemType);
                            itemApplication.setLabel(query.getString(columnIndexOrThrow17));
                            itemApplication.setSpanX(query.getInt(columnIndexOrThrow18));
                            itemApplication.setSpanY(query.getInt(columnIndexOrThrow19));
                            itemApplication.setIndex(query.getInt(columnIndexOrThrow20));
                            itemApplication.setPage(query.getInt(columnIndexOrThrow21));
                            arrayList2.add(itemApplication);
                        } else {
                            // Matching is exact and case-sensitive, so a stored value such as
                            // "folder" or "SHORTCUT" aborts the whole read and discards the rows
                            // collected so far; the finally block still closes the cursor.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string2));
                        }
                    }
                    return arrayList2;
                } finally {
                    // Runs on success and on any exception. Releasing returns the query to Room's
                    // pool, so each read instance is good for one call only.
                    query.close();
                    roomSQLiteQuery.release();
                }
            // Folder rows carry only the shared item columns and use the same exact-match type
            // conversion as application rows.
            case 3:
                RoomDatabase roomDatabase2 = ((FolderDao) this.owner).database;
                RoomSQLiteQuery roomSQLiteQuery2 = (RoomSQLiteQuery) this.payload;
                Cursor query2 = DBUtil.query(roomDatabase2, roomSQLiteQuery2, false, null);
                try {
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "itemType");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "label");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "spanX");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "spanY");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "index");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "page");
                    arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        ItemFolder itemFolder = new ItemFolder(query2.getString(columnIndexOrThrow22));
                        itemFolder.setId(query2.getInt(columnIndexOrThrow23));
                        FolderDao folderDao_Impl = (FolderDao) this.owner;
                        String string3 = query2.getString(columnIndexOrThrow24);
                        folderDao_Impl.getClass();
                        string3.getClass();
                        // -1 marks that no known type name matched.
                        int i9 = -1;
                        switch (string3.hashCode()) {
                            case -1734717884:
                                if (string3.equals("WIDGET")) {
                                    i9 = 0;
                                    break;
                                }
                                break;
                            case -587753168:
                                if (string3.equals("APPLICATION")) {
                                    i9 = 1;
                                    break;
                                }
                                break;
                            case 2079330414:
                                if (string3.equals("FOLDER")) {
                                    i9 = 2;
                                    break;
                                }
                                break;
                        }
                        // Same mapping as for applications: 0 is WIDGET, 1 is APPLICATION, 2 is
                        // FOLDER, and otherwise null, which leads to the exception below.
                        ItemType itemType2 = i9 != 0 ? i9 != 1 ? i9 != 2 ? null : ItemType.FOLDER : ItemType.APPLICATION : ItemType.WIDGET;
                        if (itemType2 != null) {
                            itemFolder.setItemType(itemType2);
                            itemFolder.setLabel(query2.getString(columnIndexOrThrow25));
                            itemFolder.setSpanX(query2.getInt(columnIndexOrThrow26));
                            itemFolder.setSpanY(query2.getInt(columnIndexOrThrow27));
                            itemFolder.setIndex(query2.getInt(columnIndexOrThrow28));
                            itemFolder.setPage(query2.getInt(columnIndexOrThrow29));
                            arrayList.add(itemFolder);
                        } else {
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string3));
                        }
                    }
                    return arrayList;
                } finally {
                    query2.close();
                    roomSQLiteQuery2.release();
                }
            // Library rows are built directly by the constructor, with no type conversion or null
            // checks.
            case 5:
                RoomDatabase roomDatabase4 = ((LibraryDao) this.owner).database;
                RoomSQLiteQuery roomSQLiteQuery3 = (RoomSQLiteQuery) this.payload;
                Cursor query3 = DBUtil.query(roomDatabase4, roomSQLiteQuery3, false, null);
                try {
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query3, "name");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query3, "category_id");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query3, "sort");
                    arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        // Constructor argument order is id, name, category_id, sort, which is not
                        // the order the column indexes were looked up in.
                        arrayList.add(new ItemLibrary(query3.getInt(columnIndexOrThrow30), query3.getString(columnIndexOrThrow31), query3.getInt(columnIndexOrThrow32), query3.getInt(columnIndexOrThrow33)));
                    }
                    return arrayList;
                } finally {
                    query3.close();
                    roomSQLiteQuery3.release();
                }
            // Widget read, reached for kind 7, negatives, and any other kind not listed above.
            default:
                RoomDatabase roomDatabase5 = ((WidgetDao) this.owner).database;
                RoomSQLiteQuery roomSQLiteQuery4 = (RoomSQLiteQuery) this.payload;
                Cursor query4 = DBUtil.query(roomDatabase5, roomSQLiteQuery4, false, null);
                try {
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query4, "id");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query4, "isPageWidget");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query4, "type");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query4, "widget");
                    arrayList = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        int i10 = query4.getInt(columnIndexOrThrow34);
                        // isPageWidget uses the same integer encoding as the other flags: any
                        // nonzero value is true.
                        boolean z = query4.getInt(columnIndexOrThrow35) != 0;
                        // The static helper on WidgetDao turns the stored type text into a
                        // WidgetType.
                        WidgetType parseWidgetType = WidgetDao.parseWidgetType((WidgetDao) this.owner, query4.getString(columnIndexOrThrow36));
                        // The widget column holds a serialized widget that the DAO's converters
                        // rebuild into an ItemWidget. Any exception from this conversion, such as
                        // the JSONException that call() declares, ends the read while finally
                        // still closes the cursor.
                        ItemWidget itemWidget = ((WidgetDao) this.owner).converters.toItemWidget(query4.getString(columnIndexOrThrow37));
                        // Each row becomes a wrapper holding its id, the page flag, the parsed
                        // type and the rebuilt widget.
                        arrayList.add(new WidgetWrapper(i10, z, parseWidgetType, itemWidget));
                    }
                    return arrayList;
                } finally {
                    query4.close();
                    roomSQLiteQuery4.release();
                }
        }
    }

    /**
     * Each branch inserts the whole payload list through the owner DAO's adapter inside one
     * transaction and returns Unit.
     */
    public final Unit insert() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 1:
                ApplicationDao applicationDao_Impl = (ApplicationDao) obj2;
                RoomDatabase roomDatabase = applicationDao_Impl.database;
                // Both locals refer to the same database, so the transaction is begun and ended on
                // the same instance.
                RoomDatabase roomDatabase2 = applicationDao_Impl.database;
                roomDatabase.beginTransaction();
                // If the adapter throws partway through the list, setTransactionSuccessful is
                // skipped and endTransaction rolls back every row of the batch, not only the
                // failing one.
                try {
                    ((ApplicationDao) obj2).applicationInsertAdapter.insert((List) obj);
                    ((ApplicationDao) obj2).database.setTransactionSuccessful();
                    // The return sits inside try, so the transaction is ended in finally before
                    // Unit reaches the caller.
                    return unit;
                } finally {
                    roomDatabase2.endTransaction();
                }
            // Library list insert, reached from call() for kind 4.
            case 4:
                LibraryDao libraryDao_Impl = (LibraryDao) obj2;
                RoomDatabase roomDatabase3 = libraryDao_Impl.database;
                RoomDatabase roomDatabase4 = libraryDao_Impl.database;
                roomDatabase3.beginTransaction();
                try {
                    ((LibraryDao) obj2).libraryInsertAdapter.insert((List) obj);
                    ((LibraryDao) obj2).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase4.endTransaction();
                }
            // Widget list insert. Through call() only kind 6 arrives here, but a direct insert()
            // call with any kind other than 1 or 4 also lands here.
            default:
                WidgetDao widgetDao_Impl = (WidgetDao) obj2;
                RoomDatabase roomDatabase5 = widgetDao_Impl.database;
                RoomDatabase roomDatabase6 = widgetDao_Impl.database;
                roomDatabase5.beginTransaction();
                try {
                    ((WidgetDao) obj2).widgetInsertAdapter.insert((List) obj);
                    ((WidgetDao) obj2).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase6.endTransaction();
                }
        }
    }
}
