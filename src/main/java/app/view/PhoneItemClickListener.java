/*
 * Click handler for a phone number row: it reads the row's current number when clicked and passes
 * it to SystemUtils.sendSms with the view's context, and it does nothing before setPhone.
 */
package app.view;

import android.view.View;

import com.zentelin.launcherios.utils.SystemUtils;

import contact.PhoneNumber;

public final class PhoneItemClickListener implements View.OnClickListener {

    public final PhoneItemView view;

    public PhoneItemClickListener(PhoneItemView v) {
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        PhoneItemView it = this.view;
        PhoneNumber phone = it.phone;
        if (phone != null) {
            SystemUtils.sendSms(it.getContext(), phone.number);
        }

    }
}
