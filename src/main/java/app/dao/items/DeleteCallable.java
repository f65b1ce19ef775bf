/*
 * Runs one of WidgetDao's two shared widget delete statements inside its own database transaction
 * and returns Unit, as a Callable that WidgetDao hands to CoroutinesRoom.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCallable implements Callable {
   // 0 deletes page widgets, anything else deletes non-page widgets
   public final int kind;
   public final WidgetDao dao;

   public DeleteCallable(WidgetDao dao, int kind) {
      this.kind = kind;
      this.dao = dao;
   }

   /**
    * Both branches follow the same steps and differ only in the statement used.
    */
   public final Unit execute() {
      Unit result = Unit.INSTANCE;
      WidgetDao widgetDao = this.dao;
      switch(this.kind) {
      case 0: {
         SharedSQLiteStatement deleteStatement = widgetDao.deletePageWidgetsStatement;
         RoomDatabase database = widgetDao.database;
         // Acquired before both try blocks, so the outer finally returns it to the shared
         // statement even when beginTransaction or the delete throws.
         SupportSQLiteStatement statement = deleteStatement.acquire();

         try {
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               // Reached only if the delete did not throw; without it endTransaction rolls the
               // delete back.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            deleteStatement.release(statement);
         }

         return result;
      }
      default: {
         SharedSQLiteStatement deleteStatement = widgetDao.deleteNonPageWidgetsStatement;
         RoomDatabase database = widgetDao.database;
         SupportSQLiteStatement statement = deleteStatement.acquire();

         try {
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            deleteStatement.release(statement);
         }

         return result;
      }
      }
   }

   /**
    * Either kind ends in execute, which picks the statement itself; the result is always Unit.
    */
   @Override
   public final Object call() {
      Unit result = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         this.execute();
         break;
      default:
         this.execute();
      }

      return result;
   }
}
