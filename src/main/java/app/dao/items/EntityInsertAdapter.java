/*
 * Serves as Room's insert adapter for four tables, chosen by kind: createQuery gives an INSERT OR
 * REPLACE for db_application, db_folder, db_library or db_widget, and bind fills its placeholders
 * from one entity. Room reuses the compiled query and calls bind for each inserted item, so each
 * branch of bind must bind exactly the placeholders, in column order, of the matching branch of
 * createQuery. The owning DAO is stored untyped and cast back in the application and widget
 * branches, so kind 0 needs an ApplicationDao and the widget branch a WidgetDao, as the DAOs in
 * this package supply.
 */
package app.dao.items;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemLibrary;
import com.zentelin.launcherios.data.model.ItemType;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.data.model.widget.WidgetType;
import com.zentelin.launcherios.data.model.widget.WidgetWrapper;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
   // 0 = application, 1 = folder, 2 = library, anything else = widget
   public final int kind;
   public final Object dao;

   public EntityInsertAdapter(Object dao, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch(this.kind) {
      case 0: {
         // Same 21 values and encoding as ApplicationUpdateAdapter, without the trailing WHERE id.
         ItemApplication application = (ItemApplication)entity;
         statement.bindString(1, application.getName());
         // Goes through nullif(?, 0) in the query, so an id of 0 is inserted as NULL and the
         // database picks the key, while e.g. id 12 is stored as 12 and, with OR REPLACE, any row
         // it conflicts with is replaced.
         statement.bindLong(2, application.getId());
         statement.bindString(3, application.getPkg());
         statement.bindLong(4, application.getAppIconChange());
         statement.bindLong(5, application.getCategory());
         if (application.getClassName() == null) {
            statement.bindNull(6);
         } else {
            statement.bindString(6, application.getClassName());
         }

         statement.bindString(7, application.getImageDrawable());
         if (application.getLabelChange() == null) {
            statement.bindNull(8);
         } else {
            statement.bindString(8, application.getLabelChange());
         }

         statement.bindLong(9, application.getNotificationCount());
         if (application.getPathIcon() == null) {
            statement.bindNull(10);
         } else {
            statement.bindString(10, application.getPathIcon());
         }

         if (application.getPathIconOriginal() == null) {
            statement.bindNull(11);
         } else {
            statement.bindString(11, application.getPathIconOriginal());
         }

         // A null isSystem, like a null isPageWidget below, throws NullPointerException on
         // unboxing; true is stored as 1 and false as 0.
         Boolean system = application.isSystem();
         byte trueFlag = 1;
         byte flag;
         if (system) {
            flag = 1;
         } else {
            flag = 0;
         }

         statement.bindLong(12, (long)flag);
         statement.bindLong(13, (long)application.getIdFolder());
         if (application.isHidden()) {
            flag = 1;
         } else {
            flag = 0;
         }

         statement.bindLong(14, (long)flag);
         if (application.isAd()) {
            flag = trueFlag;
         } else {
            flag = 0;
         }

         statement.bindLong(15, (long)flag);
         statement.bindString(16, ApplicationDao.itemTypeToString((ApplicationDao)this.dao, application.getItemType()));
         statement.bindString(17, application.getLabel());
         statement.bindLong(18, (long)application.getSpanX());
         statement.bindLong(19, (long)application.getSpanY());
         statement.bindLong(20, (long)application.getIndex());
         statement.bindLong(21, (long)application.getPage());
         break;
      }
      case 1: {
         ItemFolder folder = (ItemFolder)entity;
         statement.bindString(1, folder.getName());
         statement.bindLong(2, folder.getId());
         // Converted inline to the same names ApplicationDao.itemTypeToString produces; an unknown
         // constant throws IllegalArgumentException.
         ItemType itemType = folder.getItemType();
         String itemTypeName;
         switch(itemType) {
         case APPLICATION:
            itemTypeName = "APPLICATION";
            break;
         case WIDGET:
            itemTypeName = "WIDGET";
            break;
         case FOLDER:
            itemTypeName = "FOLDER";
            break;
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + itemType);
         }

         statement.bindString(3, itemTypeName);
         statement.bindString(4, folder.getLabel());
         statement.bindLong(5, (long)folder.getSpanX());
         statement.bindLong(6, (long)folder.getSpanY());
         statement.bindLong(7, (long)folder.getIndex());
         statement.bindLong(8, (long)folder.getPage());
         break;
      }
      case 2: {
         ItemLibrary library = (ItemLibrary)entity;
         // The id is bound first here, matching the column order id, name, category_id, sort;
         // category goes into category_id.
         statement.bindLong(1, library.getId());
         statement.bindString(2, library.getName());
         statement.bindLong(3, library.getCategory());
         statement.bindLong(4, (long)library.getSort());
         break;
      }
      default: {
         WidgetWrapper wrapper = (WidgetWrapper)entity;
         statement.bindLong(1, wrapper.getId());
         // isPageWidget is what the widget delete statements filter on: a row stored with 1 is
         // removed by DeleteStatement kind 0, one with 0 by kind 1.
         Boolean pageWidget = wrapper.isPageWidget();
         byte flag;
         if (pageWidget) {
            flag = 1;
         } else {
            flag = 0;
         }

         statement.bindLong(2, (long)flag);
         WidgetDao widgetDao = (WidgetDao)this.dao;
         // Stored by constant name, the same strings WidgetDao.parseWidgetType reads back, e.g.
         // WEATHER.
         WidgetType type = wrapper.getType();
         String typeName;
         switch(type) {
         case ANALOG:
            typeName = "ANALOG";
            break;
         case BATTERY:
            typeName = "BATTERY";
            break;
         case CALENDAR:
            typeName = "CALENDAR";
            break;
         case CLOCK:
            typeName = "CLOCK";
            break;
         case COLOR_CLOCK:
            typeName = "COLOR_CLOCK";
            break;
         case CONTACT:
            typeName = "CONTACT";
            break;
         case COUNT_DOWN:
            typeName = "COUNT_DOWN";
            break;
         case DAY_COUNTER:
            typeName = "DAY_COUNTER";
            break;
         case PHOTO:
            typeName = "PHOTO";
            break;
         case SYSTEM:
            typeName = "SYSTEM";
            break;
         case WEATHER:
            typeName = "WEATHER";
            break;
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
         }

         statement.bindString(3, typeName);
         ItemWidget widget = wrapper.getWidget();
         // The ItemWidget is stored as the single string that the owning WidgetDao's Converters
         // produce from it.
         statement.bindString(4, widgetDao.converters.fromItemWidget(widget));
      }
      }

   }

   @Override
   public final String createQuery() {
      String query;
      // Each id placeholder is wrapped in nullif(?, 0), so an id of 0 never reaches a table as 0;
      // the id is the second column in db_application and db_folder and the first in db_library
      // and db_widget.
      switch(this.kind) {
      case 0:
         query = "INSERT OR REPLACE INTO `db_application` (`name`,`id`,`pkg`,`appIconChange`,`category`,`className`,`imageDrawable`,`labelChange`,`notificationCount`,`pathIcon`,`pathIconOriginal`,`isSystem`,`idFolder`,`isHidden`,`isAd`,`itemType`,`label`,`spanX`,`spanY`,`index`,`page`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 1:
         query = "INSERT OR REPLACE INTO `db_folder` (`name`,`id`,`itemType`,`label`,`spanX`,`spanY`,`index`,`page`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
         break;
      case 2:
         query = "INSERT OR REPLACE INTO `db_library` (`id`,`name`,`category_id`,`sort`) VALUES (nullif(?, 0),?,?,?)";
         break;
      default:
         query = "INSERT OR REPLACE INTO `db_widget` (`id`,`isPageWidget`,`type`,`widget`) VALUES (nullif(?, 0),?,?,?)";
      }

      return query;
   }
}
