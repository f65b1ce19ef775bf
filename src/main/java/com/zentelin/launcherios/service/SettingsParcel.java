/*
 * Parcelable holder for two flags and three strings, written and read in one fixed order.
 */
package com.zentelin.launcherios.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel implements Parcelable {
    
    /**
     * Reads fields in exactly the order writeToParcel writes them: enabled, tag, packageName,
     * label, locked; changing one side alone corrupts every later field.
     */
    public static final android.os.Parcelable.Creator<SettingsParcel> CREATOR = new android.os.Parcelable.Creator<SettingsParcel>() {
        @Override
        public SettingsParcel createFromParcel(Parcel in) {
            SettingsParcel settings = new SettingsParcel();
            // Booleans travel as single bytes; any non-zero byte reads as true.
            settings.enabled = in.readByte() != 0;
            settings.tag = in.readString();
            settings.packageName = in.readString();
            settings.label = in.readString();
            settings.locked = in.readByte() != 0;
            return settings;
        }

        @Override
        public SettingsParcel[] newArray(int size) {
            return new SettingsParcel[size];
        }
    };
    
    public boolean enabled;

    public String tag;

    public String packageName;

    public String label;

    public boolean locked;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int out) {
        parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
        parcel.writeString(tag);
        parcel.writeString(packageName);
        parcel.writeString(label);
        parcel.writeByte(locked ? (byte) 1 : (byte) 0);
    }


}
