package screenrecord;

/**
 * Shows what a capture produced (ServiceImagePresenter); VideoThumbnailView and the recorders
 * hold it.
 */
public interface EndResultListener {
}
