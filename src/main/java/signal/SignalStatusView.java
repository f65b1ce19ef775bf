/*
 * Builds a status-bar row: up to two cell-signal indicators, the operator name, an optional Wi-Fi
 * icon and, at the right end, battery text and a battery drawing. Every size is a fraction of the
 * screen width, read once in the constructor. updateSignal is the refresh path. It reads the
 * operator name and the registered cells from TelephonyManager, shows the second indicator only
 * when a second cell is read, adds a radio-type label when Wi-Fi is off, and copies the battery
 * level into the text and the drawing. wifiConnected takes effect at the next updateSignal.
 */
package signal;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import battery.BatteryStatus;

import com.zentelin.launcherios.customView.BatteryView;
import com.zentelin.launcherios.customView.PageIndicator;
import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.ui.utils.SelectionState;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.util.callback.BaseControl;

import ios.launcher.launcherios.iphone.R;

public final class SignalStatusView extends BaseControl {

    public final PageIndicator primarySignal;
    public final PageIndicator secondarySignal;
    public final TextM operatorText;

    public final TextM batteryText;

    public final BatteryView batteryView;

    public final ImageView wifiIcon;

    /**
     * Read only by updateSignal: while true, the Wi-Fi icon shows and no radio type is added to
     * the operator text.
     */
    public boolean wifiConnected;

    /**
     * Holds the last value passed to updateSignal; it decides whether the radio type is added to
     * the operator text.
     */
    public boolean showNetworkType;

    public SignalStatusView(Context context) {
        super(context);
        setBackgroundColor(0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(linearLayout, -1, -1);
        // All child sizes scale with this width. For 1080 px the signal bars are 47 by 30,
        // edgeMargin is 13 and spacing is 12.
        int width = LauncherUtils.getScreenWidth(context);
        this.primarySignal = new PageIndicator(context);
        int signalWidth = (int) ((width * 4.4f) / 100.0f);
        int signalHeight = (int) ((width * 2.8f) / 100.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(signalWidth, signalHeight);
        int edgeMargin = width / 80;
        layoutParams.setMargins(edgeMargin, 0, 0, 0);
        linearLayout.addView(this.primarySignal, layoutParams);
        this.secondarySignal = new PageIndicator(context);
        this.secondarySignal.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(signalWidth, signalHeight);
        int spacing = width / 90;
        layoutParams2.setMargins(spacing, 0, 0, 0);
        linearLayout.addView(this.secondarySignal, layoutParams2);
        this.operatorText = new TextM(context);
        this.operatorText.setTextColor(-1);
        // Unit 0 is pixels, so the text is 3.3 percent of the width: 35.64 px at 1080.
        this.operatorText.setTextSize(0, ((width * 3.3f) / 100.0f) + 0.0f);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams3.setMargins(spacing, 0, 0, 0);
        linearLayout.addView(this.operatorText, layoutParams3);
        this.wifiIcon = new ImageView(context);
        this.wifiIcon.setImageResource(R.drawable.ic_wifi_small);
        this.wifiIcon.setVisibility(View.GONE);
        int wifiSize = (int) ((width * 4.1f) / 100.0f);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(wifiSize, wifiSize);
        layoutParams4.setMargins(spacing, 0, 0, 0);
        linearLayout.addView(this.wifiIcon, layoutParams4);
        // This zero-width spacer with weight 1 takes the leftover width, which pushes the battery
        // text and drawing to the right edge.
        linearLayout.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1.0f));
        this.batteryText = new TextM(context);
        this.batteryText.setTextColor(-1);
        this.batteryText.setTextSize(0, ((width * 3.3f) / 100.0f) + 0.0f);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams5.setMargins(0, 0, spacing, 0);
        linearLayout.addView(this.batteryText, layoutParams5);
        this.batteryView = new BatteryView(context);
        // At 1080 px the battery drawing is 71 by 34. It sits edgeMargin from the right edge,
        // matching the left margin of the first indicator.
        int batteryWidth = (int) ((width * 6.6f) / 100.0f);
        int batteryHeight = (int) ((width * 3.2f) / 100.0f);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(batteryWidth, batteryHeight);
        layoutParams6.setMargins(0, 0, edgeMargin, 0);
        linearLayout.addView(this.batteryView, layoutParams6);
    }

    @Override
    public final void onUpdate() {
    }

    /**
     * Refreshes the operator, signal, network type and battery, in that order. The operator name
     * must be non-null, or checkNotNull throws. A null batteryState leaves the battery text and
     * drawing unchanged.
     */
    public final void updateSignal(boolean showNetworkType, BatteryStatus batteryState) {
        int networkType;
        this.showNetworkType = showNetworkType;
        String networkOperatorName = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        kotlin.jvm.internal.Intrinsics.checkNotNull(networkOperatorName);
        // An empty name hides the operator text; the network type step below can show it again.
        if (networkOperatorName.length() == 0) {
            this.operatorText.setVisibility(View.GONE);
        } else {
            this.operatorText.setVisibility(View.VISIBLE);
            this.operatorText.setText(networkOperatorName);
        }
        Context activity = getContext();
        // Two slots for the first two registered cells. index holds the signal level and count
        // holds a radio-type code from 1 to 6; the label step treats a count of 0 as no type.
        SelectionState[] selectionStateArr = {new SelectionState(), new SelectionState()};
        // Cells are read only when fine location permission is granted (0 means granted);
        // otherwise both slots keep their initial values.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // Any exception from the cell query is swallowed, and the slots keep whatever was
            // filled before it.
            try {
                // Read level and radio type of up to two registered cells
                int slot = 0;
                // Unregistered cells are skipped and use no slot. A registered cell of a type not
                // matched here, including TD-SCDMA or NR below API 29, still uses a slot and
                // leaves its values as created.
                for (CellInfo cellInfo : ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getAllCellInfo()) {
                    if (cellInfo.isRegistered()) {
                        if (cellInfo instanceof CellInfoGsm) {
                            selectionStateArr[slot].index = ((CellInfoGsm) cellInfo).getCellSignalStrength().getLevel();
                            selectionStateArr[slot].count = 1;
                        } else if (cellInfo instanceof CellInfoCdma) {
                            selectionStateArr[slot].index = ((CellInfoCdma) cellInfo).getCellSignalStrength().getLevel();
                            selectionStateArr[slot].count = 2;
                        } else if (cellInfo instanceof CellInfoLte) {
                            selectionStateArr[slot].index = ((CellInfoLte) cellInfo).getCellSignalStrength().getLevel();
                            selectionStateArr[slot].count = 3;
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            selectionStateArr[slot].index = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getLevel();
                            selectionStateArr[slot].count = 4;
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            if (cellInfo instanceof CellInfoTdscdma) {
                                selectionStateArr[slot].index = ((CellInfoTdscdma) cellInfo).getCellSignalStrength().getLevel();
                                selectionStateArr[slot].count = 5;
                            } else if (cellInfo instanceof CellInfoNr) {
                                selectionStateArr[slot].index = ((CellInfoNr) cellInfo).getCellSignalStrength().getLevel();
                                selectionStateArr[slot].count = 6;
                            }
                        }
                        slot++;
                        if (slot >= 2) {
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // An index of -1 is taken as no second cell. Any other value, such as level 3, shows the
        // second indicator at that level.
        if (selectionStateArr[1].index == -1) {
            this.secondarySignal.setVisibility(View.GONE);
        } else {
            this.secondarySignal.setVisibility(View.VISIBLE);
            this.secondarySignal.setStatus(selectionStateArr[1].index);
        }
        this.primarySignal.setStatus(selectionStateArr[0].index);
        if (this.wifiConnected) {
            this.wifiIcon.setVisibility(View.VISIBLE);
        } else {
            this.wifiIcon.setVisibility(View.GONE);
            // With Wi-Fi off, the label is added only when showNetworkType is set and the first
            // slot has a non-zero type code.
            if (this.showNetworkType && (networkType = selectionStateArr[0].count) != 0) {
                // Codes 1 to 5 map to GSM, CDMA, LTE, WCDMA and TD-SCDMA; any other non-zero code,
                // such as 6 for NR, gives 5G.
                String str = networkType != 1 ? networkType != 2 ? networkType != 3 ? networkType != 4 ? networkType != 5 ? "5G" : "TD-SCDMA" : "WCDMA" : "LTE" : "CDMA" : "GSM";
                if (str == null) {
                    str = "";
                }
                if (str != null) {
                    this.operatorText.setVisibility(View.VISIBLE);
                    // With no operator name the label stands alone; otherwise it follows the name
                    // after a space, e.g. the name plus " LTE".
                    if (networkOperatorName.length() == 0) {
                        this.operatorText.setText(str);
                    } else {
                        this.operatorText.setText(networkOperatorName + " " + str);
                    }
                }
            }
        }
        // For example, level 80 gives "80 " followed by the per string. The drawing gets the same
        // level and charging flag, and invalidate() makes it redraw.
        if (batteryState != null) {
            String string = getContext().getString(R.string.per);
            int level = batteryState.level;
            String text = level + " " + string;
            this.batteryText.setText(text);
            boolean charging = batteryState.charging;
            BatteryView batteryView = this.batteryView;
            batteryView.level = level;
            batteryView.charging = charging;
            batteryView.invalidate();
        }
    }
}
