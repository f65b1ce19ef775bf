package app.dao.items;

import androidx.room.RoomDatabase;

public final class LibraryDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter libraryInsertAdapter;

   public LibraryDao(RoomDatabase database) {
      this.database = database;
      // Kind 2 selects the db_library insert; a library id of 0 gets a new id.
      this.libraryInsertAdapter = new EntityInsertAdapter(this, database, 2);
   }
}
