/*
 * Handles a Dexter multi-permission report in one of two ways chosen by type. Type 0 expects a
 * WeatherSettingView container, and any other type expects a WidgetPreviewCard, or the cast fails.
 */
package app.dynamic.settings;

import android.view.ViewGroup;
import android.widget.Toast;

import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.launcher.LauncherViewCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.ViewMarker;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import app.widget.setup.WidgetPreviewCard;

public final class PermissionListener2 implements MultiplePermissionsListener {

	public final int type;
	public final ViewGroup container;

	public PermissionListener2(ViewGroup viewGroup, int i) {
		this.type = i;
		this.container = viewGroup;
	}

	@Override
	public final void onPermissionRationaleShouldBeShown(
		List<PermissionRequest> list, final PermissionToken permissionToken) {
		// Both branches continue the request, so no rationale is shown for any type.
		switch (this.type) {
			default: {
				permissionToken.continuePermissionRequest();
				return;
			}
			case 0: {
				permissionToken.continuePermissionRequest();
				return;
			}
		}
	}

	@Override
	public final void onPermissionsChecked(final MultiplePermissionsReport multiplePermissionsReport) {
		switch (this.type) {
			case 0: {
				final WeatherSettingView settingView = (WeatherSettingView) this.container;
				if (multiplePermissionsReport.areAllPermissionsGranted()) {
					// The permission status is refreshed before weather is loaded.
					settingView.refreshPermissionStatus();
					settingView.loadWeather();
				}
				return;
			}
			// After a full grant, the widget's size view is stored on the launcher activity before
			// pickImage(3) is called. This requires the home screen's orgResult to be a
			// LauncherViewCallback. A partial grant shows only a toast.
			default: {
				final WidgetPreviewCard card = (WidgetPreviewCard) this.container;
				if (multiplePermissionsReport.areAllPermissionsGranted()) {
					final HomeScreenView homeScreen = card.launcher;
					final int sizeView = card.itemWidget.getSizeView();
					final ViewMarker orgResult = homeScreen.orgResult;
					final LauncherActivity activity = ((LauncherViewCallback) orgResult).activity;
					activity.pendingSizeView = sizeView;
					activity.pickImage(3);
				}
				else {
					Toast.makeText(card.getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
