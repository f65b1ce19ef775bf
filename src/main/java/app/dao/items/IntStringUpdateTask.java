/*
 * Sets an integer value for one key through the DAO's shared updateCategoryStatement, running the
 * bound statement inside a transaction and releasing it afterwards.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IntStringUpdateTask implements Callable {
   public final ApplicationDao dao;
   public final int category;
   public final String key;

   public IntStringUpdateTask(final ApplicationDao dao, final int category, final String key) {
      this.dao = dao;
      this.category = category;
      this.key = key;
   }

   @Override
   public final Object call() {
      final SharedSQLiteStatement sharedStatement = this.dao.updateCategoryStatement;
      final RoomDatabase database = this.dao.database;
      final SupportSQLiteStatement statement = sharedStatement.acquire();
      // Parameter 1 takes the int widened to long and parameter 2 takes the key, since SQLite
      // binding indexes start at 1.
      statement.bindLong(1, (long)this.category);
      statement.bindString(2, this.key);
      try {
         database.beginTransaction();
         try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the change; if executeUpdateDelete
            // throws, this step is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         sharedStatement.release(statement);
      }
      return Unit.INSTANCE;
   }
}
