/*
 * On a tap in the main list, this stores the position in AppGlobals.selectedPosition, which
 * LoadDataTask later passes to handleAccessDenied. It also clears firstLaunch, calls checkAccess
 * and passes ScreenLoad to AvActivity.logEvent.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;

final class MainItemClickListener implements AdapterView.OnItemClickListener {
    final SCMainActivity activity;

    MainItemClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppGlobals.selectedPosition = position;
        SCMainActivity.markDialogShown();
        SCMainActivity.firstLaunch = false;
        activity.checkAccess(position);
        AvActivity.logEvent("ScreenLoad", activity);
    }
}
