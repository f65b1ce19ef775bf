/*
 * Coroutine-facing data access for the db_application table: each suspending method wraps its work
 * in a task object and passes it to CoroutinesRoom.execute with the caller's continuation,
 * returning what that call returns. Writes run with the transaction flag set, while getAll builds
 * a zero-argument SELECT and runs it outside a transaction with a cancellation signal. The
 * constructor builds the insert adapter, the update adapter and five shared statements on one
 * database, and the tasks receive this DAO rather than those objects. itemTypeToString gives the
 * text stored in the itemType column.
 */
package app.dao.items;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemType;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The statements set labelChange, pathIcon, isHidden and category by pkg, and delete the
 * non-hidden rows.
 */
public final class ApplicationDao implements ApplicationDaoCalls {
   public final RoomDatabase database;
   public final EntityInsertAdapter applicationInsertAdapter;
   public final ApplicationUpdateAdapter applicationDeletionOrUpdateAdapter;
   public final ApplicationUpdateStatement updateTwoStringsStatement;
   public final ApplicationUpdateStatement updateTwoStringsAltStatement;
   public final ApplicationUpdateStatement updateHiddenStatement;
   public final ApplicationUpdateStatement updateCategoryStatement;
   public final ApplicationUpdateStatement deleteHiddenStatement;

   public ApplicationDao(RoomDatabase database) {
      this.database = database;
      this.applicationInsertAdapter = new EntityInsertAdapter(this, database, 0);
      this.applicationDeletionOrUpdateAdapter = new ApplicationUpdateAdapter(this, database);
      this.updateTwoStringsStatement = new ApplicationUpdateStatement(database, 0);
      this.updateTwoStringsAltStatement = new ApplicationUpdateStatement(database, 1);
      this.updateHiddenStatement = new ApplicationUpdateStatement(database, 2);
      this.updateCategoryStatement = new ApplicationUpdateStatement(database, 3);
      // Kind 4 falls to the default branch of ApplicationUpdateStatement, so this statement
      // deletes the rows whose isHidden is 0.
      this.deleteHiddenStatement = new ApplicationUpdateStatement(database, 4);
   }

   @Override
   public Object insertAll(List<ItemApplication> items, Continuation<? super kotlin.Unit> continuation) {
      // With the transaction flag set, Room rolls back the whole batch if the task throws part way
      // through the list.
      return CoroutinesRoom.execute(database, true, new RoomItemCallable(1, this, items), continuation);
   }

   @Override
   public Object getAll(Continuation<? super List<ItemApplication>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db_application", 0);
      // No transaction for a read; the cancellation signal lets Room stop the query when the
      // calling coroutine is cancelled.
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new RoomItemCallable(0, this, query), continuation);
   }

   @Override
   public Object insert(ItemApplication item, Continuation<? super kotlin.Unit> continuation) {
      // insert and update build the same task type and differ only in the trailing 1 or 0.
      return CoroutinesRoom.execute(database, true, new ItemApplicationTask(this, item, 1), continuation);
   }

   @Override
   public Object update(ItemApplication item, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new ItemApplicationTask(this, item, 0), continuation);
   }

   @Override
   public Object updateLabelApp(String labelChange, String pkg, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new TwoStringUpdateTask(this, labelChange, pkg, 0), continuation);
   }

   @Override
   public Object updateIconApp(String pathIcon, String pkg, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new TwoStringUpdateTask(this, pathIcon, pkg, 1), continuation);
   }

   @Override
   public Object updateBooleanString(boolean hidden, String pkg, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new BooleanStringUpdateTask(this, hidden, pkg), continuation);
   }

   @Override
   public Object updateIntString(int category, String pkg, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new IntStringUpdateTask(this, category, pkg), continuation);
   }

   @Override
   public Object deleteAllAppWithFolderAppUnHidden(Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new DeleteAllTask(this, 2), continuation);
   }

   /**
    * Maps each ItemType constant to its name, e.g. FOLDER to "FOLDER", for both application
    * adapters; any other constant throws IllegalArgumentException, and a null type throws
    * NullPointerException at the switch.
    */
   public static String itemTypeToString(ApplicationDao dao, ItemType type) {
      String name;
      switch(type) {
      case APPLICATION:
         name = "APPLICATION";
         break;
      case WIDGET:
         name = "WIDGET";
         break;
      case FOLDER:
         name = "FOLDER";
         break;
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
      }

      return name;
   }
}
