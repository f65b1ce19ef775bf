/*
 * The home screen's search overlay, which holds the query field and the result views and animates
 * itself in and out. show and hide pair their fades with keyboard changes posted as SearchAction
 * steps, and the last step of hide restores the home page once the fade completes. The field,
 * result views, resultsView and actionHandler are assigned from outside and must be set before
 * show, hide, setData or setTextSearch run.
 */
package search;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.launcher.drawer.SuggestGroupView;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.customView.ClickableImageView;
import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.service.ServiceGestureAdapter;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.SwipeTouchListener;

import app.preview.ActivityResultHandler;
import ios.launcher.launcherios.iphone.R;
import searchresult.AppResultView;
import searchresult.ContactResultView;
import searchresult.SettingResultView;
import searchresult.SuggestionView;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

public final class SearchBar extends RelativeLayout {

    public final int width;
    public final View footer;
    public int showState;
    public ContactResultView contactResult;

    public PhonePanel panel;

    public SettingResultView settingResult;

    public AppResultView appResult;

    public int mode;

    public SuggestionView suggestView;

    public EditText searchEditText;

    public LazyBlurImageView resultsView;

    public ClickableImageView suggestionsView;

    public ActivityResultHandler actionHandler;

    /** The drawable the voice button shows: the microphone, or delete while there is text. */
    public int iconRes = R.drawable.ic_microphone;


    public SearchBar(Context context) {
        super(context);
        // 70% of the screen width: 1080 px gives 756 px, and the footer is at least half of that,
        // 378 px.
        this.width = getResources().getDisplayMetrics().widthPixels * 70 / 100;
        this.footer = new View(context);
        this.footer.setMinimumHeight(this.width / 2);
        // Swipes on the footer go to a ServiceGestureAdapter bound to this bar.
        this.footer.setOnTouchListener(new SwipeTouchListener(context, new ServiceGestureAdapter(this, 1)));
    }

    public final void refresh() {
        if (this.appResult != null) {
            // The theme is read once and applied to all four result views. They are only touched
            // when appResult is non-null.
            boolean it = LauncherUtils.isLauncherThemeEnabled(getContext());
            this.appResult.applyTheme(it);
            this.suggestView.applyTheme(it);
            this.settingResult.applyTheme(it);
            this.contactResult.applyTheme(it);
        }
    }

    public final void hide() {
        animate().alpha(0.0f).setDuration(300).withEndAction(new SearchAction(this, 1)).start();
        // The results fade out only when the bar was shown with a nonzero showState. The keyboard
        // step runs at 200 ms, before the 300 ms fade ends.
        if (this.showState != 0) {
            this.resultsView.animate().alpha(0.0f).setDuration(300).start();
        }
        new Handler().postDelayed(new SearchAction(this, 2), 200);

    }

    public final void show(int showState) {
        EventTracker.logEvent("lscHome_BtnSearch_Click");
        EventTracker.logEvent("lscSearch_View");
        this.showState = showState;
        // This also resets translationY to 0, so the bar slides back into place as it fades in.
        animate().alpha(1.0f).translationY(0.0f).setDuration(500).setInterpolator(a0_2.w(0.0, 0.205, 0.245, 0.98)).start();
        this.resultsView.animate().alpha(1.0f).setDuration(500).start();
        this.searchEditText.requestFocus();
        // The keyboard opens 200 ms after the field takes focus, while the 500 ms animation is
        // still running.
        new Handler().postDelayed(new SearchAction(this, 0), 200);
    }

    public void setData(ArrayList<SuggestGroupView> groups) {
        // appResult receives every group, unlike the suggestions below.
        this.contactResult.showResults(true);
        this.appResult.setData(groups);
        for (SuggestGroupView group : groups) {
            // Only the first group with no category feeds the suggestions. If there is none, the
            // suggestions keep their old data.
            if (group.getItemCategory() == null) {
                this.suggestView.setData(group.getArrApps());
                break;
            }
        }
    }

    public void setTextSearch(String textSearch) {
        this.searchEditText.setText(textSearch);
        // Puts the cursor after the last character of the new text.
        this.searchEditText.setSelection(this.searchEditText.length());
    }
}
