/*
 * Builds a single-choice list dialog in code whose rows depend on the mode given to the
 * constructor. Mode 0 lists three speed units and marks the one stored under the wind_speed
 * preference. Any other mode lists ten interval durations and marks the one stored under
 * time_show_dynamic. Each row is a ModeItemView holding its index, and its click listener gets the
 * row plus an object built from this dialog.
 */
package com.zentelin.launcherios.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.internal.b;
import com.zentelin.launcherios.utils.LauncherUtils;

import launcherui.ModeItemView;
import launcherui.ModeSelectAltListener;
import launcherui.ModeSelectListener;

public final class OptionPickerDialog extends Dialog {
	 public final IntCallback listener;

    public OptionPickerDialog(Context context, IntCallback listener, int mode) {
		super(context);
		this.mode = mode;
		this.listener = listener;

		// The title feature request and the transparent background are set before any content view
		// exists.
		this.requestWindowFeature(1);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Chooses the list onCreate builds: 0 for speed units, any other value for intervals.
	 */
	public final int mode;

	@Override
	public final void onCreate(Bundle param1) {
		int i = 0;
		switch(this.mode) {
		case 0: {
			super.onCreate(param1);
			 int widthPixels = LauncherUtils.getScreenWidth(this.getContext());
        LinearLayout container = new LinearLayout(this.getContext());
		container.setGravity(Gravity.CENTER);

        LinearLayout layout = new LinearLayout(this.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// At 1080 px the card is 810 px wide (75%), the corner radius is 43 px and the horizontal
		// padding is 86 px.
		container.addView(layout, widthPixels * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(container);

		int corner = widthPixels / 25;

		GradientDrawable background = new GradientDrawable();
		background.setShape(0);
		background.setCornerRadius((float)corner);
		background.setColor(Color.parseColor("#f1ffffff"));
		layout.setBackground(background);
		int horizontalPadding = corner * 2;
		layout.setPadding(horizontalPadding, corner, horizontalPadding, corner);

		// The stored index picks the checked row; a value outside 0..2 leaves every row unchecked.
		int mode = this.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("wind_speed", 0);
		while(i < 3) {
			ModeItemView itemView = new ModeItemView(this.getContext());
			if(i == 0) {
				// The first row hides its divider, so no line shows above the top item.
				itemView.divider.setVisibility(View.GONE);
			}

			boolean selected = false;
			if(i == mode) {
				selected = true;
			}

			final int number = i;

			layout.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.mode = number;
			if(selected) {
				itemView.icon.setVisibility(View.VISIBLE);
			}
			else {
				itemView.icon.setVisibility(View.GONE);
			}

			// Index 0 shows km/h, 1 shows m/s, and 2 keeps the mph default.
			String title = "mph";
			if(number == 0) {
				title = "km/h";
			}
			else if (number == 1) {
				title = "m/s";
			}

			itemView.title.setText((CharSequence)title);
			itemView.setOnClickListener(new ModeSelectListener(itemView, new b(this, 8)));

			++i;
		}
		break;
		}
		default: {
			super.onCreate(param1);
			 int widthPixels = LauncherUtils.getScreenWidth(this.getContext());
        LinearLayout container = new LinearLayout(this.getContext());
		container.setGravity(Gravity.CENTER);

        LinearLayout layout = new LinearLayout(this.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		container.addView(layout, widthPixels * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(container);

		int corner = widthPixels / 25;

		GradientDrawable background = new GradientDrawable();
		background.setShape(0);
		background.setCornerRadius((float)corner);
		background.setColor(Color.parseColor("#f1ffffff"));
		layout.setBackground(background);
		int horizontalPadding = corner * 2;
		layout.setPadding(horizontalPadding, corner, horizontalPadding, corner);

		int mode = this.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("time_show_dynamic", 0);
		// Ten rows, indices 0 to 9; a stored time_show_dynamic outside that range leaves no row
		// checked.
		while(i < 10) {
			ModeItemView itemView = new ModeItemView(this.getContext());
			if(i == 0) {
				itemView.divider.setVisibility(View.GONE);
			}

			boolean selected = false;
			if(i == mode) {
				selected = true;
			}

			final int number = i;

			layout.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.mode = number;
			if(selected) {
				itemView.icon.setVisibility(View.VISIBLE);
			}
			else {
				itemView.icon.setVisibility(View.GONE);
			}

			// The row label is the index turned into an interval in milliseconds, then formatted
			// as duration text.
			String title = LauncherUtils.formatDurationText(itemView.getContext(), LauncherUtils.getIntervalMillis(number));

			itemView.title.setText((CharSequence)title);
			itemView.setOnClickListener(new ModeSelectAltListener(itemView, new b(this, 9)));

			++i;
		}
		break;
		}
		}
	}
}
