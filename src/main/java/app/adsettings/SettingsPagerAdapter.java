package app.adsettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SettingsPagerAdapter extends FragmentStateAdapter {
    public SettingsPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Must match the positions createFragment handles, 0 through 2.
     */
    public int getItemCount() {
        return 3;
    }

    public Fragment createFragment(int i) {
        if (i == 0) {
            return new SettingsApp();
        }
        if (i == 1) {
            return new AdGroupFragment();
        }
        // Any position outside 0 to 2 falls back to SettingsApp.
        return i != 2 ? new SettingsApp() : new AdPlacementFragment();
    }
}
