/*
 * Handles clicks on the update dialog's two buttons, chosen by mode: 0 is update, any other value
 * is later.
 */
package dev.norletor.haki.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import dev.norletor.haki.extension.ViewExtensionsKt;

public final class UpdateClickListener implements View.OnClickListener {
	public final int mode;
	public final InAppUpdateDialog dialog;

	public UpdateClickListener(InAppUpdateDialog dialog, int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		switch (this.mode)
		{
			case 0:
			{
				InAppUpdateDialog dialog = this.dialog;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
				// Update logs the click event to Firebase Analytics and through FetchLogger, then
				// sets updated so the dismiss listener passes true to the callback.
				String eventName = "hk_app_update_click_update";
				Bundle params = new ParametersBuilder().getBundle();
				AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(eventName, params);
				new dev.norletor.haki.utils.FetchLogger("hk_app_update_click_update", null).log();
				dialog.updated = true;
				dialog.dismiss();
				break;
			}
			default:
			{
				InAppUpdateDialog dialog = this.dialog;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
				// Later only dismisses and leaves updated as it is, false unless the update branch
				// ran first.
				dialog.dismiss();
				break;
			}
		}

	}
}
