package dev.norletor.haki.entry;

import android.content.DialogInterface;

import app.widget.editor.ActivityHolder;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

/**
 * On dismiss, the shake holder gets an empty WeakReference, so it no longer refers to any
 * activity.
 */
public final class DebugDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        KProperty<?> property = HakiDebugger.$$delegatedProperties[0];
        ActivityHolder holder = HakiDebugger.shakeConfig;
        holder.reference = new WeakReference<>(null);
    }
}
