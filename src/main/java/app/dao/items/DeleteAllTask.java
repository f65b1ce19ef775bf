/*
 * Runs one bulk delete on a Room DAO as a Callable that returns Unit. For type 2 the target is
 * cast to ApplicationDao and for any other type to FolderDao, so a mismatched pair throws
 * ClassCastException. Each branch acquires the DAO's shared statement and runs it inside a
 * transaction on that DAO's database. The transaction is marked successful only after the delete
 * has returned.
 */
package app.dao.items;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

// The delete kinds moved here from the merged app.task.BillingTask: 2 deletes the applications
// that are not hidden, any other type every folder.
public final class DeleteAllTask implements Callable {
  public final int type;
  public final Object target;

  public DeleteAllTask(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Type 2 deletes through the ApplicationDao statement, and every other type through the
   * FolderDao one. The statement is released in the outer finally even if the delete or the
   * transaction throws.
   */
  public final Unit runDeleteTransaction() {
    Unit unit = Unit.INSTANCE;
    int type = this.type;
    Object target = this.target;
    switch (type) {
      default: {
        FolderDao folder = (FolderDao) target;
        SharedSQLiteStatement deleteFolderStatement = folder.deleteFolderStatement;
        SharedSQLiteStatement releaseStatement = folder.deleteFolderStatement;
        // Acquiring before the try means a failed acquire leaves nothing to release.
        SupportSQLiteStatement statement = deleteFolderStatement.acquire();
        try {
          ((FolderDao) target).database.beginTransaction();
          try {
            // The row count returned here is dropped. If this throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back.
            statement.executeUpdateDelete();
            ((FolderDao) target).database.setTransactionSuccessful();
          } finally {
            ((FolderDao) target).database.endTransaction();
          }
        } finally {
          releaseStatement.release(statement);
        }
        return unit;
      }
      case 2: {
        ApplicationDao dao = (ApplicationDao) target;
        SharedSQLiteStatement deleteHiddenStatement = dao.deleteHiddenStatement;
        SharedSQLiteStatement releaseStatement = dao.deleteHiddenStatement;
        SupportSQLiteStatement statement = deleteHiddenStatement.acquire();
        try {
          ((ApplicationDao) target).database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            ((ApplicationDao) target).database.setTransactionSuccessful();
          } finally {
            ((ApplicationDao) target).database.endTransaction();
          }
        } finally {
          releaseStatement.release(statement);
        }
        return unit;
      }
    }
  }


  /**
   * Delegating lets the delete be handed to anything that takes a Callable.
   */
  @Override
  public final Object call() {
    return runDeleteTransaction();
  }
}
