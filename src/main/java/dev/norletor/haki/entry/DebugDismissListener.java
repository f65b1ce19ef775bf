/*
 * On dialog dismissal, clears HakiDebugger's weakly held activity by writing null through its
 * delegate, with slot 0 of delegatedProperties as the property argument.
 */
package dev.norletor.haki.entry;

import android.content.DialogInterface;

import android.app.Activity;

import dev.norletor.haki.extension.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

public final class DebugDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        KProperty<?> property = HakiDebugger.delegatedProperties[0];
        WeakReferenceDelegate<Activity> holder = HakiDebugger.shakeConfig;
        holder.setValue(HakiDebugger.INSTANCE, property, null);
    }
}
