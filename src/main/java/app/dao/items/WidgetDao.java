/*
 * Coroutine access to the db_widget table. insertAll and getAllWidgets go through RoomItemCallable
 * with kinds 6 and 7, while the two deletes go through DeleteCallable, which runs one of the two
 * shared DeleteStatements held here in its own transaction. The Converters instance is read by the
 * widget branch of EntityInsertAdapter to turn each ItemWidget into the string stored in the
 * widget column, and parseWidgetType turns stored type names back into WidgetType.
 */
package app.dao.items;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zentelin.launcherios.data.model.widget.Converters;
import com.zentelin.launcherios.data.model.widget.WidgetType;
import com.zentelin.launcherios.data.model.widget.WidgetWrapper;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class WidgetDao implements WidgetDaoCalls {
   public final Converters converters = new Converters();
   public final RoomDatabase database;
   public final EntityInsertAdapter widgetInsertAdapter;
   /**
    * DeleteCallable reads these two fields and the database directly, so renaming or retyping them
    * breaks it.
    */
   public final DeleteStatement deletePageWidgetsStatement;
   public final DeleteStatement deleteNonPageWidgetsStatement;

   public WidgetDao(RoomDatabase database) {
      this.database = database;
      this.widgetInsertAdapter = new EntityInsertAdapter(this, database, 3);
      this.deletePageWidgetsStatement = new DeleteStatement(this, database, 0);
      this.deleteNonPageWidgetsStatement = new DeleteStatement(this, database, 1);
   }

   @Override
   public Object insertAll(List<WidgetWrapper> widgets, Continuation<? super kotlin.Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new RoomItemCallable(6, this, widgets), continuation);
   }

   @Override
   public Object getAllWidgets(Continuation<? super List<WidgetWrapper>> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db_widget", 0);
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new RoomItemCallable(7, this, query), continuation);
   }

   // Page widgets are the ones saved with page -1.
   @Override
   public Object deleteAll(Continuation<? super kotlin.Unit> continuation) {
      // Kind 0 runs DELETE FROM db_widget WHERE isPageWidget = 1, so rows with isPageWidget = 0
      // stay.
      return CoroutinesRoom.execute(database, true, new DeleteCallable(this, 0), continuation);
   }

   @Override
   public Object deleteAllWidgets(Continuation<? super kotlin.Unit> continuation) {
      // Kind 1 removes only rows with isPageWidget = 0; page widgets are kept.
      return CoroutinesRoom.execute(database, true, new DeleteCallable(this, 1), continuation);
   }

   /**
    * Inverse of the type naming in EntityInsertAdapter: the match is exact and case-sensitive,
    * e.g. "CLOCK" gives CLOCK but "clock" throws IllegalArgumentException, and a null value throws
    * NullPointerException at the switch.
    */
   public static WidgetType parseWidgetType(WidgetDao dao, String value) {
      WidgetType type;
      switch(value) {
      case "ANALOG":
         type = WidgetType.ANALOG;
         break;
      case "COLOR_CLOCK":
         type = WidgetType.COLOR_CLOCK;
         break;
      case "CALENDAR":
         type = WidgetType.CALENDAR;
         break;
      case "COUNT_DOWN":
         type = WidgetType.COUNT_DOWN;
         break;
      case "CLOCK":
         type = WidgetType.CLOCK;
         break;
      case "CONTACT":
         type = WidgetType.CONTACT;
         break;
      case "BATTERY":
         type = WidgetType.BATTERY;
         break;
      case "DAY_COUNTER":
         type = WidgetType.DAY_COUNTER;
         break;
      case "PHOTO":
         type = WidgetType.PHOTO;
         break;
      case "WEATHER":
         type = WidgetType.WEATHER;
         break;
      case "SYSTEM":
         type = WidgetType.SYSTEM;
         break;
      default:
         throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }

      return type;
   }
}
