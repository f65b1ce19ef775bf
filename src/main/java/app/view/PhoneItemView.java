/*
 * One row of the several-numbers popup: a vertical block with the number type above the number,
 * followed by a bubble icon, and the whole row is clickable. setPhone stores the number and fills
 * both labels. The listener attached in the constructor sends an SMS to whatever number is stored
 * at click time.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentelin.launcherios.customView.TextM;

import contact.PhoneNumber;

import ios.launcher.launcherios.iphone.R;

public final class PhoneItemView extends LinearLayout {

    public final TextM typeLabel;
    public final TextM numberLabel;

    /**
     * Null until setPhone; PhoneItemClickListener ignores clicks while it is null.
     */
    public PhoneNumber phone;

    public PhoneItemView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text block take all the space before the icon.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1.0F
        );
        int margin = width / 25;
        contentParams.setMargins(margin, 0, 0, 0);
        addView(content, contentParams);

        ImageView iconSms = new ImageView(context);
        iconSms.setImageResource(R.drawable.ic_bubble_while);
        iconSms.setPadding(margin, 0, margin, 0);
        // The icon box is 12.5% by 4.5% of the width (135 by 48 px on a 1080-pixel screen, 48.6
        // truncated), with width/25 horizontal padding inside it.
        int iconWidth = (int) (width * 12.5 / 100);
        int iconHeight = (int) (width * 4.5F / 100);
        addView(iconSms, iconWidth, iconHeight);

        typeLabel = new TextM(context);
        typeLabel.setSingleLine();
        typeLabel.setTextColor(Color.WHITE);
        typeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.3F / 100);
        content.addView(typeLabel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        numberLabel = new TextM(context);
        numberLabel.setSingleLine();
        numberLabel.setTextColor(Color.parseColor("#b8b8b8"));
        numberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8F / 100);
        content.addView(numberLabel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.setOnClickListener(new PhoneItemClickListener(this));
    }

    /**
     * phoneNumber must be non-null, because its type and number are read directly.
     */
    public void setPhone(PhoneNumber phoneNumber) {
        phone = phoneNumber;
        // Maps the contacts provider phone type to the platform's label string resource for that
        // type.
        int resourceId = ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phoneNumber.type);
        typeLabel.setText(resourceId);
        numberLabel.setText(phoneNumber.number);
    }
}
