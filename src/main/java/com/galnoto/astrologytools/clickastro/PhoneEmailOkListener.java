package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;

/**
 * OK of the phone ('p') or e-mail prompt: a valid entry is kept for the server and start-up (or the
 * exit) goes on; an invalid one keeps the prompt open.
 */
final class PhoneEmailOkListener implements View.OnClickListener {
    final SCMainActivity activity;
    final Dialog dialog;
    final Character type;

    PhoneEmailOkListener(SCMainActivity activity, Dialog dialog, Character type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        boolean phone = type.charValue() == 'p';
        String value = ((EditText) dialog.findViewById(phone ? R.id.txtPDPhone : R.id.txtPDEmail))
                .getText().toString().trim();
        if (phone ? !value.matches("\\+?[0-9]{10,13}") : !BuyCompatibilityDialog.validateEmail(value)) {
            ToastUtils.show(activity, phone ? "Please enter a valid phone number" : "Please enter a valid e-mail id");
            return;
        }
        if (phone) {
            OnlineProtection.phoneNumber = value;
        } else {
            OnlineProtection.email = value;
        }
        dialog.dismiss();
        PhoneEmailCancelListener.goOn(activity);
    }
}
