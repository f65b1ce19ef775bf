/*
 * Small view helpers: dp conversion, show and hide, bold colored highlighting of a substring, and
 * wiring for debounced clicks and press-scale touches with a 500 ms interval. A Bluetooth switch
 * checks permission first, then goes through system screens or the adapter.
 */
package com.zentelin.launcherios.ui.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zentelin.launcherios.service.ServiceControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class UiUtils {

    public static final int dpToPx(int dp) {
        // Uses the system display density and truncates: density 2.75 with 10 dp gives 27.5,
        // returned as 27.
        return (int) ((Resources.getSystem().getDisplayMetrics().density) * dp);
    }

    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void highlightText(androidx.appcompat.widget.AppCompatTextView view, String textToHighlight, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CharSequence charSequence = view.getText();
        Intrinsics.checkNotNullExpressionValue(charSequence, "getText(...)");

        // Case-sensitive search for the first occurrence only; text Hello World with World gives
        // start 6 and end 11.
        int startPos = StringsKt.indexOf(charSequence, textToHighlight, 0, false);
        int endPos = textToHighlight.length() + startPos;

        SpannableString spannable = new SpannableString(view.getText());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // color is a color resource id, resolved before the match test, so a bad id throws even
        // when nothing would be highlighted.
        int color2 = ContextCompat.getColor(view.getContext(), color);

        // No match leaves the text untouched; otherwise both spans cover exactly the matched
        // range.
        if (startPos != -1) {
            spannable.setSpan(boldSpan, startPos, endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color2), startPos, endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannable);
            view.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    public static void setDebouncedClickListener(View view, Function0<Unit> onClick) {
        view.setOnClickListener(
                new DebouncedClickListener(
                        500 ,
                        onClick
                )
        );
    }


    public static void setPressClickListener(View view, Function0<Unit> onClick) {
        // Because PressScaleTouchListener returns true for most events, the view's own touch
        // handling, including any click listener, is skipped for those events.
        view.setOnTouchListener(
                new PressScaleTouchListener(
                        500 ,
                        onClick
                )
        );
    }

    public static final void toggleBluetooth(ServiceControl serviceControl, boolean turnOn) {
        Intrinsics.checkNotNullParameter(serviceControl, "<this>");
        // BLUETOOTH_CONNECT is checked on API 31 and later and BLUETOOTH_ADMIN before that; 0 is
        // PERMISSION_GRANTED, and without it the call does nothing.
        if (ContextCompat.checkSelfPermission(serviceControl, Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.BLUETOOTH_ADMIN") == 0) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A device without a Bluetooth adapter throws here.
            Intrinsics.checkNotNullExpressionValue(bluetoothAdapter, "getDefaultAdapter(...)");
            if (turnOn) {
                Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                // NEW_TASK lets the start work from a context that is not an activity.
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceControl.startActivity(enableBtIntent);
            } else if (Build.VERSION.SDK_INT >= 33) {
                Intent disableBtIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                disableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceControl.startActivity(disableBtIntent);
            } else {
                bluetoothAdapter.disable();
            }
        }
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

}
