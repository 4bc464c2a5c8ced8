package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the settings list: title, icon and the control shown at the row's end.
 */
final class SettingsItem {
    private final String title;
    private final int iconResource;
    private final View controlView;

    SettingsItem(String title, int iconResource, View controlView) {
        this.title = title;
        this.iconResource = iconResource;
        this.controlView = controlView;
    }

    String getTitle() {
        return title;
    }

    int getIconResource() {
        return iconResource;
    }

    /** Detached from a recycled row first, so the adapter can add it to the row it now fills. */
    View getControlView() {
        if (controlView.getParent() != null) {
            ((ViewGroup) controlView.getParent()).removeView(controlView);
        }
        return controlView;
    }
}
