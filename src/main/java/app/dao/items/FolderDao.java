/*
 * Coroutine access to the db_folder table: inserts and reads go through RoomItemCallable and the
 * bulk delete through DeleteAllTask, each run by CoroutinesRoom.execute, writes in a transaction
 * and the read outside one with a cancellation signal.
 */
package app.dao.items;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zentelin.launcherios.data.model.ItemFolder;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class FolderDao implements FolderDaoCalls {
   public final RoomDatabase database;
   public final DeleteStatement deleteFolderStatement;
   public final EntityInsertAdapter folderInsertAdapter;

   public FolderDao(RoomDatabase database) {
      this.database = database;
      this.folderInsertAdapter = new EntityInsertAdapter(this, database, 1);
      // Kind 2 yields DELETE FROM db_folder, which removes every folder row.
      this.deleteFolderStatement = new DeleteStatement(this, database, 2);
   }

   @Override
   public Object insert(ItemFolder folder, Continuation<? super Long> continuation) {
      // The continuation expects a Long, which the task produces from the insert.
      return CoroutinesRoom.execute(database, true, new RoomItemCallable(2, this, folder), continuation);
   }

   @Override
   public Object getAll(Continuation<? super List<ItemFolder>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db_folder", 0);
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new RoomItemCallable(3, this, query), continuation);
   }

   @Override
   public Object deleteAllFolderWithFolderApp(Continuation<? super kotlin.Unit> continuation) {
      // Kind 1 of DeleteAllTask; ApplicationDao uses the same task type with 2.
      return CoroutinesRoom.execute(database, true, new DeleteAllTask(this, 1), continuation);
   }
}
