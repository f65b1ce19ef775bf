package controlcenter.tiles;

/**
 * Takes the tap on the screen-record tile (ServiceListener asks for the microphone, then starts
 * or stops ServiceScreen).
 */
public interface RecordScreenResult {
    void onRecordClick();
}
