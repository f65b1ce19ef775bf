/*
 * Supplies the SQL for Room's shared, reusable statements on db_application, chosen by kind.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ApplicationUpdateStatement extends SharedSQLiteStatement {
   // Selects which of the application statements this instance runs
   public final int kind;

   public ApplicationUpdateStatement(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      // Kinds 0 to 3 take two arguments, the new value then the pkg, and change every row with
      // that pkg; any other kind gives the delete, which takes none, e.g. kind 4 in
      // ApplicationDao.
      String query;
      switch(this.kind) {
      case 0:
         query = "UPDATE db_application SET labelChange = ? WHERE pkg = ?";
         break;
      case 1:
         query = "UPDATE db_application SET pathIcon = ? WHERE pkg = ?";
         break;
      case 2:
         query = "UPDATE db_application SET isHidden = ? WHERE pkg = ?";
         break;
      case 3:
         query = "UPDATE db_application SET category = ? WHERE pkg = ?";
         break;
      default:
         query = "DELETE FROM db_application where isHidden = 0";
      }

      return query;
   }
}
