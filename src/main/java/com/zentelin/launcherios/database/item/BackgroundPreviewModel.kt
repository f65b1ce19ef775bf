/*
 * Carries two path strings and a selection flag so a preview can be passed between Android
 * components as a Parcelable.
 */
package com.zentelin.launcherios.database.item

import android.os.Parcel
import android.os.Parcelable

data class BackgroundPreviewModel(
    var pathLock: String = "",
    var pathLauncher: String = "",
    var isSelected: Boolean = false
):Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string in the parcel
     * makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathLock)
        parcel.writeString(pathLauncher)
        // The Boolean travels as an int: true is written as 1, and any nonzero value reads back as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundPreviewModel> {
        override fun createFromParcel(parcel: Parcel): BackgroundPreviewModel {
            return BackgroundPreviewModel(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundPreviewModel?> {
            return arrayOfNulls(size)
        }
    }
}
