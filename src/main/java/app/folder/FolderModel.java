package app.folder;

/**
 * What an open folder reports to: the home screen's HomeScreenCallback, which the folder views
 * cast it back to.
 */
public interface FolderModel {
}
