/*
 * The field initializers give the defaults until stored settings replace them: high quality, and
 * mono audio at 128 kbps and 44.1 kHz. Video is 8 Mbps at 30 frames a second. The fields are
 * public, and the getters return them unchanged.
 */
package model;

import android.media.CamcorderProfile;

/**
 * Screen-recording settings stored as JSON under "record". Unless custom, the camcorder profile
 * of the quality gives bit rate and frame rate.
 */
public class RecordData {
    public boolean custom;
    /**
     * QUALITY_HIGH selects the device's highest available camcorder profile.
     */
    public int quality = CamcorderProfile.QUALITY_HIGH;
    public boolean recordAudio = true;
    public int audioChannels = 1;
    public int videoBitRate = 8000000;
    public int frameRate = 30;
    public int audioBitRate = 128000;
    public int sampleRate = 44100;

    public boolean isCustom() {
        return custom;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
