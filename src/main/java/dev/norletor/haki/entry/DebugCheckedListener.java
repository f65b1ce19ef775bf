/*
 * Saves a debug switch's new checked state into one of two HakiDebugger preferences, chosen by
 * variant. Each write passes HakiDebugger.INSTANCE and the matching KProperty from
 * delegatedProperties, as a Kotlin delegate setter expects.
 */
package dev.norletor.haki.entry;

import android.widget.CompoundButton;

import kotlin.reflect.KProperty;

public final class DebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0: fullscreen popup preference, other: inline popup preference
    public final int variant;

    public DebugCheckedListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.variant) {
            case 0: {
                HakiDebugger debugger = HakiDebugger.INSTANCE;
                Boolean value = isChecked;
                // Index 1 must be the property backed by popupFullscreenPref; index 0 is the one
                // DebugDismissListener uses.
                KProperty<?> property = HakiDebugger.delegatedProperties[1];
                HakiDebugger.popupFullscreenPref.writePreference(debugger, property, value);
                return;
            }
            default: {
                HakiDebugger debugger = HakiDebugger.INSTANCE;
                Boolean value = isChecked;
                // Index 2 pairs with popupInlinePref, so reordering the delegated properties would
                // pass the wrong KProperty.
                KProperty<?> property = HakiDebugger.delegatedProperties[2];
                HakiDebugger.popupInlinePref.writePreference(debugger, property, value);
                return;
            }
        }
    }
}
