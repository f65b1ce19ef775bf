package app.dao.items;

import androidx.room.RoomDatabase;

public final class FolderDao {
   public final RoomDatabase database;
   public final DeleteStatement folderInsertAdapter_2__delete;
   public final EntityInsertAdapter folderInsertAdapter_1;

   public FolderDao(RoomDatabase database) {
      this.database = database;
      this.folderInsertAdapter_1 = new EntityInsertAdapter(this, database, 1);
      // Kind 2 takes the default branch, which deletes every row of db_folder.
      this.folderInsertAdapter_2__delete = new DeleteStatement(this, database, 2);
   }
}
