/*
 * Coroutine access to the db_library table: getAll runs a zero-argument SELECT outside a
 * transaction with a cancellation signal, and insertAll runs in a transaction; both use
 * RoomItemCallable, told apart by kinds 5 and 4.
 */
package app.dao.items;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zentelin.launcherios.data.model.ItemLibrary;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class LibraryDao implements LibraryDaoCalls {
   public final RoomDatabase database;
   public final EntityInsertAdapter libraryInsertAdapter;

   public LibraryDao(RoomDatabase database) {
      this.database = database;
      // Kind 2 binds id, name, category and sort into an INSERT OR REPLACE where an id of 0
      // becomes NULL.
      this.libraryInsertAdapter = new EntityInsertAdapter(this, database, 2);
   }

   @Override
   public Object getAll(Continuation<? super List<ItemLibrary>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db_library", 0);
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new RoomItemCallable(5, this, query), continuation);
   }

   @Override
   public Object insertAll(List<ItemLibrary> items, Continuation<? super kotlin.Unit> continuation) {
      // Kind 4 inserts the whole list in one transaction.
      return CoroutinesRoom.execute(database, true, new RoomItemCallable(4, this, items), continuation);
   }
}
