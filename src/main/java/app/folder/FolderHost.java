package app.folder;

/**
 * The view that holds a folder's pages (FolderOverlay); FolderPagesView casts it back.
 */
public interface FolderHost {
}
