// Stand-in for the PayUmoney SDK's add-card screen: a plain shell holding the views its listeners use and
// attaching them. BIN lookups and payments go to the stand-in OtpRequestManager, which declines them.
package com.payumoney.sdkui.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.callbacks.CardBinCallback;
import com.payumoney.core.entity.CardDetail;
import com.payumoney.core.entity.CardPaymentRequest;
import com.payumoney.core.utils.CommonUtils;
import com.payumoney.graphics.ImageLoader;
import com.payumoney.sdkui.R;

public class CardEntryScreen extends Fragment implements CardBinCallback {
    Drawable cardLogoDrawable, networkIconDrawable;
    LogoView cardLogoView, networkIconView;
    TextView binInfoView;
    View cardTypeError, cardNumberError, expiryError, detailsPanel, panelBackground, showDetailsButton;
    EditText cardNumberField, cvvField;
    String validationPattern = "(0[1-9]|1[0-2])/\\d{2}";
    EditText expiryField;

    static final class LogoView extends ImageView {
        LogoView(Context context) {
            super(context);
        }

        void setDrawable(Drawable drawable) {
            setImageDrawable(drawable);
        }
    }

    /** The logo of the previous card is dropped until the new lookup answers. */
    static void onBinLookupStarted(CardEntryScreen screen) {
        screen.cardLogoDrawable = null;
    }

    static void setCardLogo(CardEntryScreen screen, Drawable logo) {
        screen.cardLogoView.setDrawable(logo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = ShellViews.column(context);
        cardLogoView = new LogoView(context);
        networkIconView = new LogoView(context);
        root.addView(cardLogoView);
        root.addView(networkIconView);
        cardNumberField = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
        cardNumberField.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        binInfoView = ShellViews.add(root, new TextView(context), "", View.GONE);
        cardTypeError = ShellViews.add(root, new TextView(context), "This card is not supported", View.INVISIBLE);
        cardNumberError = ShellViews.add(root, new TextView(context), "Invalid card number", View.INVISIBLE);
        expiryField = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
        expiryField.setHint("MM/YY");
        expiryError = ShellViews.add(root, new TextView(context), "Invalid expiry date", View.INVISIBLE);
        cvvField = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
        cvvField.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView cvvHelp = ShellViews.add(root, new TextView(context), "What is CVV?", View.VISIBLE);
        showDetailsButton = ShellViews.add(root, new Button(context), getString(R.string.label_view_details), View.VISIBLE);
        LinearLayout background = ShellViews.column(context);
        panelBackground = background;
        root.addView(background);
        LinearLayout panel = ShellViews.column(context);
        detailsPanel = panel;
        panel.setVisibility(View.GONE);
        background.addView(panel);
        Button hide = ShellViews.add(panel, new Button(context), getString(R.string.label_hide_details), View.VISIBLE);
        Dialog help = new Dialog(context);
        TextView helpText = new TextView(context);
        helpText.setText("The CVV is the 3-digit code on the back of the card (4 digits on the front for AMEX).");
        help.setContentView(helpText);

        cardNumberField.addTextChangedListener(new CardNumberFormatWatcher(this, (byte) 0));
        cardNumberField.addTextChangedListener(new HideErrorOnInputWatcher(this));
        expiryField.addTextChangedListener(new ValidateInputWatcher(this));
        cvvField.setOnEditorActionListener(new DoneEditorActionListener(this));
        showDetailsButton.setOnClickListener(new CardScreenAddCardShowDetailsListener(this));
        hide.setOnClickListener(new CardScreenAddCardHideDetailsListener(this));
        panel.setOnTouchListener(new CardEntryTouchConsumer(this));
        helpText.setOnClickListener(new DismissDialogViewClickListener(this, help));
        cvvHelp.setOnClickListener(v -> help.show());
        ImageLoader.load("card_default", new CardScreenBitmapCallback(this));
        return root;
    }

    void resetCardType() {
        networkIconView.setDrawable(null);
    }

    void hideDetails() {
        detailsPanel.setVisibility(View.GONE);
        panelBackground.setBackgroundColor(Color.TRANSPARENT);
        showDetailsButton.setVisibility(View.VISIBLE);
    }

    void showValidationError() {
        expiryError.setVisibility(View.VISIBLE);
    }

    void hideValidationError() {
        expiryError.setVisibility(View.INVISIBLE);
    }

    /** Checks number, expiry and CVV, then pays with the card. */
    void submitPayment() {
        String number = cardNumberField.getText().toString().replace(" ", "");
        String type = number.length() >= 6 ? CommonUtils.getCardType(number.substring(0, 6)) : "";
        if (!number.matches("\\d{12,19}")) {
            cardNumberError.setVisibility(View.VISIBLE);
        } else if (!CommonUtils.matchesPattern(expiryField.getText().toString(), validationPattern)) {
            showValidationError();
        } else if (!CommonUtils.isValidCvv(cvvField.getText().toString(), type)) {
            Toast.makeText(getActivity(), R.string.payu_invalid_cvv, Toast.LENGTH_SHORT).show();
        } else {
            CardPaymentRequest request = new CardPaymentRequest(type);
            request.setCvv(cvvField.getText().toString());
            OtpRequestManager.makePayment(this, request, getActivity(), "CARD_PAYMENT_REQUEST_API_TAG");
        }
    }

    @Override
    public void onCardBinDetails(CardDetail cardDetail) {
        binInfoView.setText("dc".equalsIgnoreCase(cardDetail.getCardType()) ? "Debit card" : "Credit card");
        binInfoView.setVisibility(View.VISIBLE);
        ImageLoader.load("bank_" + cardDetail.getCardBin(), new CardLogoLoadCallback(this));
        ImageLoader.load("network_" + cardDetail.getCardType(), new CardNetworkIconLoadCallback(this));
    }

    @Override
    public void onError(String message, String merchantResponse) {
        binInfoView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
