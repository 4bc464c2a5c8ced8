// Stand-in for the PayUmoney SDK's quick-pay screen: a plain shell holding the views its listeners use and
// attaching them. Payments go to the stand-in OtpRequestManager, which declines them.
package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.callbacks.BaseCallback;
import com.payumoney.core.entity.CardPaymentRequest;
import com.payumoney.sdkui.R;

public class QuickPayScreen extends Fragment implements BaseCallback {
    View amountError, detailsPanel, panelBackground, showDetailsButton, cardView;
    TextView amountLabel;
    EditText amountField;
    Button payButton;

    static void resetAmountError(View error) {
        error.setVisibility(View.INVISIBLE);
    }

    static void setLabelState(TextView label, boolean active, int text, int alpha) {
        label.setText(text);
        label.setEnabled(active);
        label.setTextColor(label.getTextColors().withAlpha(alpha));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = ShellViews.column(context);
        cardView = ShellViews.add(root, new TextView(context), "Saved card", View.VISIBLE);
        cardView.setTag(new CardPaymentRequest("VISA"));
        amountLabel = ShellViews.add(root, new TextView(context), "", View.VISIBLE);
        setLabelState(amountLabel, false, R.string.quick_pay_amount_now, 150);
        amountField = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
        amountField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountError = ShellViews.add(root, new TextView(context), "Enter a valid amount", View.INVISIBLE);
        payButton = ShellViews.add(root, new Button(context), "Pay", View.VISIBLE);
        TextView header = ShellViews.add(root, new TextView(context), "Payment details", View.VISIBLE);
        showDetailsButton = ShellViews.add(root, new Button(context), getString(R.string.label_view_details), View.VISIBLE);
        LinearLayout background = ShellViews.column(context);
        panelBackground = background;
        root.addView(background);
        LinearLayout panel = ShellViews.column(context);
        detailsPanel = panel;
        panel.setVisibility(View.GONE);
        background.addView(panel);
        Button hide = ShellViews.add(panel, new Button(context), getString(R.string.label_hide_details), View.VISIBLE);

        amountField.addTextChangedListener(new AmountTextWatcher(this));
        amountField.setOnEditorActionListener(new SubmitEditorActionListener(this));
        payButton.setOnClickListener(v -> submitCard(cardView, amountField.getText().toString().trim()));
        showDetailsButton.setOnClickListener(new QuickPayShowDetailsListener(this));
        header.setOnClickListener(new QuickPayExpandPanelListener(this));
        hide.setOnClickListener(new QuickPayHideDetailsListener(this));
        background.setOnClickListener(new QuickPayCollapsePanelListener(this));
        panel.setOnTouchListener(new QuickPayTouchConsumer(this));
        return root;
    }

    void hideDetails() {
        detailsPanel.setVisibility(View.GONE);
        panelBackground.setBackgroundColor(Color.TRANSPARENT);
        showDetailsButton.setVisibility(View.VISIBLE);
    }

    /** An amount is digits with up to two decimals and above 0; the pay button rests for a second after a payment. */
    void submitCard(View card, String amount) {
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            amountError.setVisibility(View.VISIBLE);
            return;
        }
        payButton.setEnabled(false);
        payButton.setClickable(false);
        OtpRequestManager.makePayment(this, (CardPaymentRequest) card.getTag(), getActivity(), "QUICK_PAY_API_TAG");
        payButton.postDelayed(new QuickPayEnableButtonTask(this), 1000L);
    }

    @Override
    public void onError(String message, String merchantResponse) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
