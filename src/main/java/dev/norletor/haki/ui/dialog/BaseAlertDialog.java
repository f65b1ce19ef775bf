package dev.norletor.haki.ui.dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Abstract base that offers only a no-argument constructor.
 */
public abstract class BaseAlertDialog extends AlertDialog {
	public static final int DEFAULT_KIND = 0;

	protected BaseAlertDialog() {
		// Hands a null context to AlertDialog, because no constructor here accepts one.
		super(null);
	}
}
