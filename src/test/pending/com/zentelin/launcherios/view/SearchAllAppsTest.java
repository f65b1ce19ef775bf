package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;

import com.zentelin.launcherios.launcher.HomeHost;

import app.view.AppItemView;

import org.junit.Test;
import org.junit.runner.RunWith;

// Pending: SearchBar.setData feeds AppResultView only the library's recent apps (the group without a category), so an app never opened is not found; SuggestionView holds all the groups.
/** Job 19: the pulled-down search finds an installed app by its name. */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class SearchAllAppsTest {

    @Test
    public void typedNameFindsAnAppNeverOpened() {
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.maps", "Maps");
        HomeHost.startProcess();
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        HomeHost.showPage(home, 1);
        HomeHost.swipe(home, 0f, 400f);

        home.getViewSearch().setTextSearch("Map");
        HomeHost.idle(1000);

        AppItemView row = (AppItemView) home.getViewSearch().appResult.getChildAt(0);
        assertEquals("com.example.maps", row.getApp().getPkg());
    }
}
