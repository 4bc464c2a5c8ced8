// Part of the stand-in PayUmoney SDK screens: builds their plain views.
package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ShellViews {

    public static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static <T extends TextView> T add(ViewGroup parent, T view, CharSequence text, int visibility) {
        view.setText(text);
        view.setVisibility(visibility);
        parent.addView(view);
        return view;
    }
}
