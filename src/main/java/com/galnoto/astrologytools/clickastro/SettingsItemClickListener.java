/*
 * Handles taps on the settings list of Set7Activity, chosen by position. Every tap first builds a
 * new dialog in activity.infoDialog, which only positions 3, 4 and 5 fill and show. Their yes
 * buttons get InfoDialogClickListener or PrivacyDialogClickListener, which dismiss the dialog
 * through that same field. Other positions start activities, save a notification flag or open a
 * web page, while position 7 and anything above 8 do nothing more.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final Set7Activity activity;

    SettingsItemClickListener(Set7Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        // Built on every tap, even for positions that never show it, and it replaces any earlier
        // dialog held in the field.
        activity.infoDialog = new Dialog(activity.context);
        activity.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.infoDialog.setContentView(R.layout.exit_warning);
        activity.infoDialog.setCancelable(true);

        switch(position) {
            case 0:
            case 1:
                Intent intent;
                if (position == 1) {
                    // Position 1 opens BuyingHistory and position 0 opens SettingsActivity, and
                    // both show progress after the start call.
                    intent = new Intent(activity.context, BuyingHistory.class);
                } else {
                    intent = new Intent(activity.context, SettingsActivity.class);
                }
                activity.startActivity(intent);
                AppSettings.showProgress(activity.context);
                return;
            case 2:
                activity.startActivity(new Intent(activity.context, GetSupportActivity.class));
                return;
            case 3:
            case 4:
                // The position is passed on so the listener logs the about-us event for 3 and the
                // terms event for 4.
                InfoDialogClickListener infoListener = new InfoDialogClickListener(this, position);
                ((TextView)activity.infoDialog.findViewById(R.id.dlg_title)).setText(
                        position == 3 ? "About Us" : "Terms & Conditions");
                ((TextView)activity.infoDialog.findViewById(R.id.dlg_info)).setText(
                        Html.fromHtml(activity.getText(position == 3 ? R.string.about_us : R.string.terms).toString()));
                // The yes button closes the dialog through its listener, and the no button is
                // hidden, leaving a single button.
                activity.infoDialog.findViewById(R.id.btn_yes).setOnClickListener(infoListener);
                ((Button)activity.infoDialog.findViewById(R.id.btn_yes)).setText("Alright!");
                activity.infoDialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
                activity.infoDialog.show();
                return;
            case 5:
                PrivacyDialogClickListener privacyListener = new PrivacyDialogClickListener(this);
                ((TextView)activity.infoDialog.findViewById(R.id.dlg_title)).setText("Privacy Policy");
                ((TextView)activity.infoDialog.findViewById(R.id.dlg_info)).setText(
                        Html.fromHtml(activity.getText(R.string.policy).toString()));
                activity.infoDialog.findViewById(R.id.btn_yes).setOnClickListener(privacyListener);
                ((Button)activity.infoDialog.findViewById(R.id.btn_yes)).setText("Alright!");
                activity.infoDialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
                activity.infoDialog.show();
                return;
            case 6:
                // Stores TTL_NOTIFY as 1 or 0 from the check box inside the tapped row; commit
                // writes synchronously before the event is logged.
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE).edit();
                editor.putInt("TTL_NOTIFY",
                        ((CheckBox)itemView.findViewById(-16711800)).isChecked() ? 1 : 0);
                editor.commit();
                AvActivity.logEvent("settings_notifications", itemView.getContext());
                return;
            case 8:
                // Opens the page in whichever app handles ACTION_VIEW for the URI.
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("http://www.vendor-site.example/?build="));
                activity.startActivity(webIntent);
                AvActivity.logEvent("settings_website", itemView.getContext());
                return;
            default:
        }
    }
}
