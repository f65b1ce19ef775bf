/*
 * On dismissal, passes the owning update dialog's updated flag to its callback, so the callback
 * learns whether the update button closed the dialog.
 */
package dev.norletor.haki.ui.dialog;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
	public final InAppUpdateDialog owner;

	public DismissCallbackListener(InAppUpdateDialog owner) {
		this.owner = owner;
	}

	public final void onDismiss(DialogInterface dialogInterface) {
		InAppUpdateDialog dialog = this.owner;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
		Boolean updated = dialog.updated;
		dialog.callback.invoke(updated);
	}
}
