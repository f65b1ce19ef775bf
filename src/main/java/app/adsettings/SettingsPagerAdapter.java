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
            return new AdActivateFragment();
        }
        if (i == 1) {
            return new AdGroupFragment();
        }
        // SettingsApp is the activation screen and AdPlacementFragment the placements list of AdGroupFragment.
        // Any position outside 0 to 2 falls back to the activation screen.
        return i != 2 ? new AdActivateFragment() : new AdGroupFragment();
    }
}
