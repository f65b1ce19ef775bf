/*
 * Builds one list row in code: a white single-line label above a one-pixel separator, sized from
 * screen width so rows keep the same proportions on any screen.
 */
package app.ui.editlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextM;

public final class CityItemView extends LinearLayout {

    public final TextM textView;

    public CityItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        final int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        // Padding is 4.5% of screen width, e.g. 45 px on a 1000 px wide screen, and it also sets
        // the separator's left indent so the line starts under the text.
        final int padding = (int) (4.5f * screenWidth / 100f);

        TextM textM = new TextM(context);
        this.textView = textM;
        textM.setTextColor(-1);
        // Unit 0 is pixels, so the text size is 3.7% of width, e.g. 37 px at 1000 px.
        textM.setTextSize(0, (3.7f * ((float) screenWidth)) / 100.0f);
        textM.setSingleLine();
        textM.setPadding(padding, padding, padding, padding);
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        addView(textM, -1, -2);
        // Thin separator line below the text, indented on the left
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#3d3d41"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.setMargins(padding, 0, 0, 0);
        addView(view, layoutParams);
    }

    public void setTextCity(String str) {
        this.textView.setText(str);
    }
}
