/*
 * Writes one ItemApplication inside a transaction, through the DAO's
 * applicationDeletionOrUpdateAdapter when mode is 0 and through its applicationInsertAdapter
 * otherwise. call only forwards to execute and returns Unit.
 */
package app.dao.items;

import androidx.room.RoomDatabase;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ItemApplicationTask implements Callable {
   /**
    * Set at construction and read by execute to pick the adapter.
    */
   public final int mode;
   public final ApplicationDao dao;
   public final ItemApplication itemApplication;

   public ItemApplicationTask(final ApplicationDao dao, final ItemApplication itemApplication, final int mode) {
      this.mode = mode;
      this.dao = dao;
      this.itemApplication = itemApplication;
   }

   // Mode 0 passes the item to the delete-or-update adapter, any other mode inserts it.
   public final Unit execute() {
      final Unit unit = Unit.INSTANCE;
      RoomDatabase database;
      // The default label comes first, but Java still sends mode 0 to case 0; each branch returns,
      // so nothing falls through.
      switch (this.mode) {
          default:{
              database = this.dao.database;
              database.beginTransaction();
              try {
                  this.dao.applicationInsertAdapter.insert(this.itemApplication);
                  // Success is marked only after the adapter returns. The finally then ends the
                  // transaction before the return takes effect, committing here or rolling back if
                  // the adapter threw.
                  database.setTransactionSuccessful();
                  return unit;
              }
              finally {
                  database.endTransaction();
              }
          }
          case 0: {
              database = this.dao.database;
              database.beginTransaction();
              try {
                  this.dao.applicationDeletionOrUpdateAdapter.handle(this.itemApplication);
                  database.setTransactionSuccessful();
                  return unit;
              }
              finally {
                  database.endTransaction();
              }
          }
      }
   }

   @Override
   public final Object call() {
      final Unit unit = Unit.INSTANCE;
      // Both branches make the same execute call, so the mode matters only inside execute.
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
