/*
 * Click listener that dismisses its dialog; both mode branches do the same thing, so the mode
 * value does not change the outcome.
 */
package dev.norletor.haki.ui.dialog;

import android.view.View;

import android.app.Dialog;

public final class DismissOnClickListener implements View.OnClickListener {
	public final int mode;
	public final Dialog dialog;

	public DismissOnClickListener(Dialog dialog, int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		switch (this.mode)
		{
			case 0:
			{
				// Throws NullPointerException if the dialog is null, before any dismissal.
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.dialog, "$this_apply");
				this.dialog.dismiss();
				break;
			}
			default:
			{
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.dialog, "$this_apply");
				this.dialog.dismiss();
				break;
			}
		}

	}
}
