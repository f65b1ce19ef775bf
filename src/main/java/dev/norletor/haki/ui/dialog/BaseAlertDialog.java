package dev.norletor.haki.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Abstract base whose constructor takes the dialog's context.
 */
public abstract class BaseAlertDialog extends AlertDialog {
	public static final int DEFAULT_KIND = 0;

	protected BaseAlertDialog(Context context) {
		super(context);
	}
}
