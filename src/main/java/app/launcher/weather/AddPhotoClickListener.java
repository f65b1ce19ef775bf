/*
 * Starts image picking for a PhotoCard's add button. On click it records the card on the host page
 * and stores the widget's size value on the launcher activity. Then it asks the activity to pick
 * an image with request value 3.
 */
package app.launcher.weather;

import android.view.View;

import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.launcher.LauncherViewCallback;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.ViewMarker;
import com.zentelin.launcherios.view.HomeScreenView;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final PhotoCard owner;

    public AddPhotoClickListener(PhotoCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BaseCard card = this.owner;
        HomeScreenCallback host = card.host;
        int sizeView = card.viewWidget.getApps().getSizeView();
        HomeScreenView homeScreen = host.page;
        homeScreen.targetCard = card;
        ViewMarker listener = homeScreen.orgResult;
        // The page's orgResult must be a LauncherViewCallback, and the cast reaches its activity.
        LauncherActivity activity = ((LauncherViewCallback) listener).activity;
        activity.pendingSizeView = sizeView;
        activity.pickImage(3);
    }
}
