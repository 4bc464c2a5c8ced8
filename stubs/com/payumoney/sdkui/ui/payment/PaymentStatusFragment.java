// Stand-in for the PayUmoney SDK's payment-status screen: a plain shell with the close button its listener serves.
package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentStatusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = ShellViews.column(context);
        ShellViews.add(root, new TextView(context), "The payment was not completed.", View.VISIBLE);
        ShellViews.add(root, new Button(context), "Close", View.VISIBLE).setOnClickListener(new CloseClickListener(this));
        return root;
    }
}
