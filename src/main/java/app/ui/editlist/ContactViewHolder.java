/*
 * Wraps one inflated contact row, sets its height to 12.3% of screen width and sends its taps to
 * ContactClickListener.
 */
package app.ui.editlist;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.editwidget.edit.ViewItemContact;

import ios.launcher.launcherios.iphone.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ContactAdapter adapter;

    public final View divider;

    public final ViewItemContact contactView;

    public ContactViewHolder(ContactAdapter contactAdapter, View view) {
        super(view);
        this.adapter = contactAdapter;

        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;

        this.divider = view.findViewById(R.id.v_divider);
        ViewItemContact viewItemContact = (ViewItemContact) view.findViewById(R.id.v_contact);
        this.contactView = viewItemContact;

        // -1 is MATCH_PARENT; the height is e.g. 123 px on a 1000 px wide screen, and
        // LinearLayout.LayoutParams expects the parent of v_contact to be a LinearLayout.
        viewItemContact.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ((12.3f * screenWidth) / 100.0f)));
        int contactAdapter2 = contactAdapter.count;
        // With a single slot the row gets its own rounded background with radius 12.4% of width
        // and hides contact_add; lists with more slots keep the inflated look.
        if (contactAdapter2 == 1) {
            viewItemContact.setBackground(LauncherUtils.createRoundedRectDrawable(12.4f * screenWidth / 100.0f, Color.parseColor("#2c2c2e")));
            viewItemContact.contact_add.setVisibility(View.GONE);
        }

        viewItemContact.setOnClickListener(new ContactClickListener(this));
    }
}
