// Stand-in for the PayUmoney SDK's saved-card CVV screen: a plain shell holding the views its listeners use and
// attaching them.
package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.payumoney.core.callbacks.BaseCallback;
import com.payumoney.core.entity.CardPaymentRequest;
import com.payumoney.graphics.ImageLoader;
import com.payumoney.sdkui.ui.utils.KeyboardHider;

public class CardCvvFragment extends Fragment {
    ImageView bankImageView, cardImageView;
    long lastClickTime;
    CardPaymentRequest cardPaymentRequest;
    BaseCallback paymentListener;
    EditText cvvField;
    TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = ShellViews.column(context);
        bankImageView = new ImageView(context);
        cardImageView = new ImageView(context);
        root.addView(bankImageView);
        root.addView(cardImageView);
        cvvField = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
        cvvField.setInputType(InputType.TYPE_CLASS_NUMBER);
        errorView = ShellViews.add(root, new TextView(context), "", View.GONE);
        Button pay = ShellViews.add(root, new Button(context), "Pay now", View.VISIBLE);
        pay.setOnClickListener(new CvvPayClickListener(this));
        ImageLoader.load("bank_logo", new BankImageCallback(this));
        ImageLoader.load("card_network", new CardImageCallback(this));
        return root;
    }

    String getCvv() {
        return cvvField.getText().toString();
    }

    void hideKeyboard() {
        KeyboardHider.hideKeyboard(getActivity(), cvvField.getWindowToken());
    }

    void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
