/*
 * Saved view state that carries one checked flag next to the superclass state, written as an int
 * after the superclass data and read back in the same order.
 */
package com.google.android.material.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import savedstate.StateCreator;

public final class a extends AbsSavedState {
    public static final Parcelable.Creator<a> CREATOR = new StateCreator(2);
    public boolean checked;

    public a(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Any value other than 1 restores as false. Because the superclass constructor consumes
        // its own data first, this read lines up with the writeInt in writeToParcel.
        this.checked = parcel.readInt() == 1;
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(checked ? 1 : 0);
    }

    public a(Parcelable parcelable) {
        super(parcelable);
    }
}
