/*
 * Binds one ItemApplication to a full-row UPDATE of db_application keyed by id, for Room's
 * EntityDeletionOrUpdateAdapter, which reuses the compiled createQuery and calls bind for each
 * entity. Placeholders 1 to 21 follow the SET column order and 22 is the WHERE id; the column
 * order and value encoding match the kind-0 branch of EntityInsertAdapter.
 */
package app.dao.items;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentelin.launcherios.data.model.ItemApplication;

public final class ApplicationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public final ApplicationDao dao;

   public ApplicationUpdateAdapter(ApplicationDao dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      ItemApplication application = (ItemApplication)entity;
      statement.bindString(1, application.getName());
      // The id is bound both here and at 22, so the row keeps its id, e.g. id 7 gives SET id = 7
      // ... WHERE id = 7.
      statement.bindLong(2, application.getId());
      statement.bindString(3, application.getPkg());
      statement.bindLong(4, application.getAppIconChange());
      statement.bindLong(5, (long)application.getCategory());
      // className, labelChange, pathIcon and pathIconOriginal are the nullable columns and get
      // bindNull; the other strings are bound directly.
      if(application.getClassName() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, application.getClassName());
      }

      statement.bindString(7, application.getImageDrawable());
      if(application.getLabelChange() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, application.getLabelChange());
      }

      statement.bindLong(9, (long)application.getNotificationCount());
      if(application.getPathIcon() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, application.getPathIcon());
      }

      if(application.getPathIconOriginal() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, application.getPathIconOriginal());
      }

      // Unboxing throws NullPointerException if isSystem returns null; booleans are stored as 1
      // for true and 0 for false.
      Boolean system = application.isSystem();
      byte trueFlag = 1;
      byte flag;
      if(system) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(12, (long)flag);
      statement.bindLong(13, (long)application.getIdFolder());
      if(application.isHidden()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(14, (long)flag);
      if(application.isAd()) {
         flag = trueFlag;
      } else {
         flag = 0;
      }

      statement.bindLong(15, (long)flag);
      // Stored as the enum constant's name, e.g. APPLICATION.
      statement.bindString(16, ApplicationDao.itemTypeToString(this.dao, application.getItemType()));
      statement.bindString(17, application.getLabel());
      statement.bindLong(18, (long)application.getSpanX());
      statement.bindLong(19, (long)application.getSpanY());
      statement.bindLong(20, (long)application.getIndex());
      statement.bindLong(21, (long)application.getPage());
      // WHERE `id` = ?
      statement.bindLong(22, (long)application.getId());
   }

   /**
    * UPDATE OR REPLACE makes SQLite delete any other row whose unique constraint the new values
    * would violate, instead of failing the update.
    */
   @Override
   public final String createQuery() {
      return "UPDATE OR REPLACE `db_application` SET `name` = ?,`id` = ?,`pkg` = ?,`appIconChange` = ?,`category` = ?,`className` = ?,`imageDrawable` = ?,`labelChange` = ?,`notificationCount` = ?,`pathIcon` = ?,`pathIconOriginal` = ?,`isSystem` = ?,`idFolder` = ?,`isHidden` = ?,`isAd` = ?,`itemType` = ?,`label` = ?,`spanX` = ?,`spanY` = ?,`index` = ?,`page` = ? WHERE `id` = ?";
   }
}
