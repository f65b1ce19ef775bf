/*
 * Supplies the SQL for Room's shared delete statements on db_widget and db_folder; none of the
 * statements takes bind arguments.
 */
package app.dao.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
   // 0 = page widgets, 1 = non-page widgets, anything else = all folders
   public final int kind;
   public final Object dao;

   public DeleteStatement(Object dao, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // WidgetDao builds kinds 0 and 1 and FolderDao kind 2, so its delete empties db_folder.
      String query;
      switch(this.kind) {
      case 0:
         query = "DELETE FROM db_widget WHERE isPageWidget = 1";
         break;
      case 1:
         query = "DELETE FROM db_widget WHERE isPageWidget = 0";
         break;
      default:
         query = "DELETE FROM db_folder";
      }

      return query;
   }
}
