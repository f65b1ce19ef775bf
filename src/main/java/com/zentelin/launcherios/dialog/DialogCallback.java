/*
 * Callback through which a dialog reports whether the user confirmed or cancelled.
 */
package com.zentelin.launcherios.dialog;

public interface DialogCallback {
	void onConfirm();

	void onCancel();
}
