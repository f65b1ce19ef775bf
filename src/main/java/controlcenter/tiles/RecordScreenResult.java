/*
 * The single callback the record tile calls when it is tapped while its state is recording.
 */
package controlcenter.tiles;

/**
 * Takes the tap that stops a recording on the screen-record tile (ServiceListener, which also
 * starts the video when the tile's countdown ends).
 */
public interface RecordScreenResult {
    void onRecordClick();
}
