/*
 * Runs one update through the DAO's shared updateHiddenStatement. The call binds the flag and the
 * key, executes the statement inside a database transaction, and then hands the statement back to
 * its holder.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BooleanStringUpdateTask implements Callable {
   public final ApplicationDao dao;
   public final boolean hidden;
   public final String key;

   public BooleanStringUpdateTask(final ApplicationDao dao, final boolean hidden, final String key) {
      this.dao = dao;
      this.hidden = hidden;
      this.key = key;
   }

   @Override
   public final Object call() {
      final SharedSQLiteStatement sharedStatement = this.dao.updateHiddenStatement;
      final RoomDatabase database = this.dao.database;
      // Each acquire is matched by the release in the outer finally, so the shared statement is
      // given back even if the update throws.
      final SupportSQLiteStatement statement = sharedStatement.acquire();
      int n;
      // The flag goes in through bindLong, so true becomes 1 and false becomes 0.
      if (this.hidden) {
         n = 1;
      }
      else {
         n = 0;
      }
      statement.bindLong(1, n);
      statement.bindString(2, this.key);
      try {
         database.beginTransaction();
         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         sharedStatement.release(statement);
      }
      // The affected-row count from executeUpdateDelete is not kept; callers get Kotlin's Unit.
      return Unit.INSTANCE;
   }
}
