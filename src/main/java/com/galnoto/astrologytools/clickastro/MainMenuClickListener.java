/*
 * Serves the main-menu app buttons and routes each tap by the id of the tapped view.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {
    final SCMainActivity activity;

    MainMenuClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // mainApp opens OnlineProtection.mainActivityClass(), and otherApp calls showHome. Other ids do
        // nothing.
        switch(view.getId()) {
            case R.id.mainApp:
                // The intent takes its context from the tapped view, while the activity starts it.
                activity.startActivity(new Intent(view.getContext(), OnlineProtection.mainActivityClass()));
                break;
            case R.id.otherApp:
                activity.showHome();
                break;
        }
    }
}
