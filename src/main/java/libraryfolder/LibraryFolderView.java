/*
 * Builds a dimmed full-screen overlay holding a vertically centred, scrollable column with the
 * category title above a LibraryAppGrid. The grid keeps a reference back to this view and reads
 * its callback on every tap. setOnShowLibraryResult must therefore be called before taps on apps
 * or on the backdrop do anything.
 */
package libraryfolder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentelin.launcherios.view.HomeScreenCallback;

/**
 * An App Library category opened over the library: its name and all its apps, four to a row. A tap
 * beside the apps closes it through HomeScreenCallback.hideEditOverlay.
 */
public final class LibraryFolderView extends RelativeLayout implements View.OnClickListener {
    public final TextView title;
    public final LibraryAppGrid appGrid;
    public HomeScreenCallback callback;

    public LibraryFolderView(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        // #66000000 is black at alpha 0x66, about 40%, so whatever lies beneath stays visible but
        // dimmed.
        setBackgroundColor(Color.parseColor("#66000000"));
        setOnClickListener(this);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the scroll view is full width but only as
        // tall as its content. CENTER_VERTICAL can then centre short content, leaving backdrop
        // above and below it.
        LayoutParams scrollParams = new LayoutParams(-1, -2);
        scrollParams.addRule(CENTER_VERTICAL);
        addView(scrollView, scrollParams);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, -1, -2);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        // The title text is 6% of the screen width in pixels, which is 64.8 px on a 1080-pixel
        // screen.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 6f / 100f);
        content.addView(title, new LinearLayout.LayoutParams(-1, -2));
        appGrid = new LibraryAppGrid(context, this);
        content.addView(appGrid, new LinearLayout.LayoutParams(-1, -2));
    }

    public void setOnShowLibraryResult(HomeScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.hideEditOverlay();
        }
    }
}
