package app.dao.items;

import androidx.room.RoomDatabase;

import com.zentelin.launcherios.data.model.ItemType;

/**
 * The numbered field suffixes don't match the kinds. _1 sets labelChange, _2 pathIcon, _3
 * isHidden, _4 category, and _5 deletes the non-hidden rows.
 */
public final class ApplicationDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertionAdapterOfItemApplication;
   public final ApplicationUpdateAdapter updateAdapterOfItemApplication;
   public final ApplicationUpdateStatement updateAdapterOfItemApplication_1;
   public final ApplicationUpdateStatement updateAdapterOfItemApplication_2;
   public final ApplicationUpdateStatement updateAdapterOfItemApplication_3;
   public final ApplicationUpdateStatement updateAdapterOfItemApplication_4;
   public final ApplicationUpdateStatement updateAdapterOfItemApplication_5__delete;

   public ApplicationDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapterOfItemApplication = new EntityInsertAdapter(this, database, 0);
      this.updateAdapterOfItemApplication = new ApplicationUpdateAdapter(this, database);
      this.updateAdapterOfItemApplication_1 = new ApplicationUpdateStatement(database, 0);
      this.updateAdapterOfItemApplication_2 = new ApplicationUpdateStatement(database, 1);
      this.updateAdapterOfItemApplication_3 = new ApplicationUpdateStatement(database, 2);
      this.updateAdapterOfItemApplication_4 = new ApplicationUpdateStatement(database, 3);
      this.updateAdapterOfItemApplication_5__delete = new ApplicationUpdateStatement(database, 4);
   }

   /**
    * dao is not read here. A null type throws NullPointerException because of the enum switch. Any
    * other unmapped value throws IllegalArgumentException.
    */
   public static String itemTypeToString(ApplicationDao dao, ItemType type) {
      String name;
      switch(type) {
      case APPLICATION:
         name = "APPLICATION";
         break;
      case WIDGET:
         name = "WIDGET";
         break;
      case FOLDER:
         name = "FOLDER";
         break;
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
      }

      return name;
   }
}
