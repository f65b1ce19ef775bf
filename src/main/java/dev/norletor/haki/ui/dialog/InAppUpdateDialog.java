/*
 * Shows an app-update prompt with a feature text and a version. onCreate inflates the layout,
 * checks each required child view, builds the binding, then logs a view event to Firebase
 * Analytics and through FetchLogger; onAttachedToWindow fills in both texts and wires the two
 * buttons. The binding field is shared between them and must be set by onCreate before
 * onAttachedToWindow reads it, or that method throws. The update button sets updated to true
 * before dismissing, and the dismiss listener hands updated to the callback, so the callback gets
 * true for update and false for later.
 */
package dev.norletor.haki.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function1;
import databinding.DialogInAppUpdateBinding;
import dev.norletor.haki.extension.ViewExtensionsKt;
import ios.launcher.launcherios.iphone.R;

public final class InAppUpdateDialog extends Dialog {
	/**
	 * Null until onCreate succeeds; each read in onAttachedToWindow rechecks it and throws
	 * UninitializedPropertyAccessException while it is null.
	 */
	public DialogInAppUpdateBinding binding;
	/**
	 * Starts false; only the update button sets it true, and the dismiss listener reports it.
	 */
	public boolean updated;
	public final String feature;
	public final String version;
	public final Function1<Boolean, kotlin.Unit> callback;

	public InAppUpdateDialog(String feature, String version, ComponentActivity activity, Function1<Boolean, kotlin.Unit> callback) {
		// Uses the app's dialog style; feature, version and activity must be non-null or
		// checkNotNullParameter throws NullPointerException.
		super(activity, R.style.Haki_Dialog_LoadingAd);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feature, "feature");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "version");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
		this.feature = feature;
		this.version = version;
		this.callback = callback;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = this.getWindow();
		if(window != null) {
			// match parent width, wrap content height
			window.setLayout(-1, -2);
		}

		// The dismiss listener reports updated to the callback; with cancelling off, back press
		// and outside touches can't close the dialog, leaving the buttons or an explicit dismiss.
		this.setOnDismissListener((OnDismissListener) new DismissCallbackListener(this));
		this.setCancelable(false);
		DialogInAppUpdateBinding binding = this.binding;
		if(binding == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		} else {
			binding.tvFeature.setText((CharSequence)this.feature);
			binding = this.binding;
			if(binding == null) {
				kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else {
				binding.tvVersion.setText((CharSequence)this.version);
				binding = this.binding;
				if(binding == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else {
					UpdateClickListener listener;
					// Mode 0 is the update action and mode 1 the later action, as
					// UpdateClickListener handles them.
					listener = new UpdateClickListener(this, 0);
					binding.btnSubmit.setOnClickListener(listener);
					binding = this.binding;
					if(binding == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					} else {
						listener = new UpdateClickListener(this, 1);
						binding.btnLater.setOnClickListener(listener);
					}
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent; viewId tracks the id being checked, so a failed lookup
		// reports the first missing view.
		View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_in_app_update, null, false);
		int viewId = R.id.btnLater;
		AppCompatButton laterButton = (AppCompatButton)ViewBindings.findChildViewById(view, R.id.btnLater);
		if(laterButton != null) {
			viewId = R.id.btnSubmit;
			AppCompatButton submitButton = (AppCompatButton)ViewBindings.findChildViewById(view, R.id.btnSubmit);
			if(submitButton != null) {
				viewId = R.id.image;
				ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
				if(image != null) {
					viewId = R.id.img;
					image = (ImageView)ViewBindings.findChildViewById(view, R.id.img);
					if(image != null) {
						viewId = R.id.title;
						AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.title);
						if(title != null) {
							viewId = R.id.tvFeature;
							AppCompatTextView featureText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvFeature);
							if(featureText != null) {
								viewId = R.id.tv_version;
								AppCompatTextView versionText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_version);
								if(versionText != null) {
									// The binding keeps the root and four views; title, image and
									// img are required but not stored.
									this.binding = new DialogInAppUpdateBinding((ConstraintLayout)view, laterButton, submitButton, featureText, versionText);
									this.setContentView(view);
									// Logs the view event once per creation, to Firebase Analytics
									// with no parameters and through FetchLogger under the same
									// name.
									String eventName = "hk_app_update_view";
									Bundle params = (new ParametersBuilder()).getBundle();
									AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(eventName, params);
									new dev.norletor.haki.utils.FetchLogger("hk_app_update_view", null).log();
									return;
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a lookup returned null; for example, if tvFeature is absent, viewId is
		// R.id.tvFeature and the message names that resource.
		String message = view.getResources().getResourceName(viewId);
		message = "Missing required view with ID: " + message;
		throw new NullPointerException(message);
	}
}
