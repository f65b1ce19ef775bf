/*
 * Runs one of two shared two-string statements held by the DAO, picked by mode: 0 uses
 * updateTwoStringsStatement and any other value uses updateTwoStringsAltStatement. In both paths
 * the statement is acquired, bound with the two strings, executed in a transaction and released.
 * call only forwards to execute and returns Unit.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TwoStringUpdateTask implements Callable {
   /**
    * Set at construction; execute only tells 0 apart from every other value.
    */
   public final int mode;
   public final ApplicationDao dao;
   public final String firstValue;
   public final String secondValue;

   public TwoStringUpdateTask(final ApplicationDao dao, final String firstValue, final String secondValue, final int mode) {
      this.mode = mode;
      this.dao = dao;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   // Mode 0 runs one two-string statement, any other mode runs the other one.
   public final Unit execute() {
      final Unit unit = Unit.INSTANCE;
      SharedSQLiteStatement sharedStatement;
      RoomDatabase database;
      switch (this.mode) {
          case 0: {
              sharedStatement = this.dao.updateTwoStringsStatement;
              database = this.dao.database;
              final SupportSQLiteStatement statement = sharedStatement.acquire();
              // firstValue fills parameter 1 and secondValue fills parameter 2, so swapping the
              // constructor arguments swaps their places in the SQL.
              statement.bindString(1, this.firstValue);
              statement.bindString(2, this.secondValue);
              try {
                  database.beginTransaction();
                  try {
                      statement.executeUpdateDelete();
                      // If executeUpdateDelete throws, success is never marked and endTransaction
                      // rolls the change back.
                      database.setTransactionSuccessful();
                  }
                  finally {
                      database.endTransaction();
                  }
              }
              finally {
                  // The release runs whether the transaction commits or fails, freeing the
                  // statement for the next acquire of the same shared statement.
                  sharedStatement.release(statement);
              }
              return unit;
          }
          default: {
              // Same sequence as case 0, except that it takes updateTwoStringsAltStatement.
              sharedStatement = this.dao.updateTwoStringsAltStatement;
              database = this.dao.database;
              final SupportSQLiteStatement statement = sharedStatement.acquire();
              statement.bindString(1, this.firstValue);
              statement.bindString(2, this.secondValue);
              try {
                  database.beginTransaction();
                  try {
                      statement.executeUpdateDelete();
                      database.setTransactionSuccessful();
                  }
                  finally {
                      database.endTransaction();
                  }
              }
              finally {
                  sharedStatement.release(statement);
              }
              return unit;
          }
      }
   }

   @Override
   public final Object call() {
      final Unit unit = Unit.INSTANCE;
      // Both branches make the same execute call; the statement is chosen only inside execute.
      switch (this.mode) {
          case 0:{
              this.execute();
              return unit;
          }
          default:{
              this.execute();
              return unit;
          }
      }
   }
}
