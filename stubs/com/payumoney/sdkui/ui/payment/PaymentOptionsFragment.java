// Stand-in for the PayUmoney SDK's payment-options screen: a plain shell holding the views and state its listeners
// use and attaching them. Options, banks and wallet come from the server, which the stand-in declines: all stay empty.
package com.payumoney.sdkui.ui.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.entity.CardDetail;
import com.payumoney.core.response.PaymentOptionDetails;
import com.payumoney.core.response.UserDetail;
import com.payumoney.sdkui.R;
import com.payumoney.sdkui.ui.utils.KeyboardHider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentOptionsFragment extends Fragment {
    CheckBox walletCheckBox;
    boolean isWalletChecked, skipDefaultCardSelection, skipScrollTracking;
    String amountText = "0";
    double payAmount, remainingAmount;
    PaymentOptionDetails paymentEntity = new PaymentOptionDetails(new HashMap<String, Double>());
    UserDetail walletDetails = new UserDetail(0);
    CardDetail selectedCard;
    List<CardDetail> savedCards = new ArrayList<>();
    Bank selectedBank;
    BankAdapter bankAdapter;
    View bankListContainer, paymentDetailsLayout, paymentDetailsContainer, showDetailsView;
    TextView netBankingHeader;
    Animation expandAnimation, collapseAnimation;
    ExpandableRelativeLayout firstExpandableLayout, secondExpandableLayout, walletLayout;
    int selectedPagePosition, savedCardsPagePosition;
    LogoutListener callbackListener;
    private Button payButton;

    interface LogoutListener {
        void onLogout();
    }

    static final class Bank {
        final String code;

        Bank(String code) {
            this.code = code;
        }

        String getBankCode() {
            return code;
        }
    }

    static final class BankAdapter extends ArrayAdapter<Bank> {
        int selected = -1;

        BankAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_single_choice, new ArrayList<Bank>());
        }

        void clearSelection() {
            selected = -1;
        }
    }

    static void onCardCheckboxClicked(PaymentOptionsFragment fragment, boolean storeCard) {
        OtpRequestManager.getInstance().getPaymentParams().getParams().put("storeCard", storeCard);
    }

    static boolean isSavedCardSelected(PaymentOptionsFragment fragment) {
        return fragment.firstExpandableLayout.isExpanded() && fragment.selectedCard != null;
    }

    static boolean isSavedBankSelected(PaymentOptionsFragment fragment) {
        return fragment.secondExpandableLayout.isExpanded() && fragment.selectedBank != null;
    }

    static void displayPayAmount(PaymentOptionsFragment fragment, double amount) {
        fragment.payButton.setText("Pay Rs. " + KeyboardHider.formatAmount(amount));
    }

    static void onSavedCardsScrollSkipped(PaymentOptionsFragment fragment) {
        fragment.skipScrollTracking = false;
    }

    static void collapseSecondLayout(PaymentOptionsFragment fragment) {
        fragment.secondExpandableLayout.toggle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Object amount = OtpRequestManager.getInstance().getPaymentParams().getParams().get("amount");
        if (amount != null) {
            amountText = amount.toString();
        }
        payAmount = Double.parseDouble(amountText);
        expandAnimation = rotation(0, 180);
        collapseAnimation = rotation(180, 0);
        LinearLayout root = ShellViews.column(context);
        ViewPager modes = new ViewPager(context);
        root.addView(modes);
        walletLayout = new ExpandableRelativeLayout(context);
        root.addView(walletLayout);
        walletCheckBox = new CheckBox(context);
        walletCheckBox.setText(R.string.label_payumoney_wallet);
        walletLayout.addView(walletCheckBox);

        ImageView cardsArrow = new ImageView(context);
        cardsArrow.setImageResource(android.R.drawable.arrow_down_float);
        root.addView(cardsArrow);
        firstExpandableLayout = new ExpandableRelativeLayout(context);
        root.addView(firstExpandableLayout);
        LinearLayout cards = ShellViews.column(context);
        firstExpandableLayout.addView(cards);
        ViewPager savedCardsPager = new ViewPager(context);
        cards.addView(savedCardsPager);
        AppCompatCheckBox storeCard = ShellViews.add(cards, new AppCompatCheckBox(context), "Save this card", View.VISIBLE);

        netBankingHeader = ShellViews.add(root, new TextView(context), getString(R.string.label_netBanking_header), View.VISIBLE);
        TextView banksLabel = ShellViews.add(root, new TextView(context), getString(R.string.label_view_details), View.VISIBLE);
        secondExpandableLayout = new ExpandableRelativeLayout(context);
        root.addView(secondExpandableLayout);
        ListView bankList = new ListView(context);
        bankAdapter = new BankAdapter(context);
        bankList.setAdapter(bankAdapter);
        bankListContainer = bankList;
        secondExpandableLayout.addView(bankList);
        bankList.setOnItemClickListener((list, view, position, id) -> {
            bankAdapter.selected = position;
            selectedBank = bankAdapter.getItem(position);
        });

        showDetailsView = ShellViews.add(root, new TextView(context), getString(R.string.label_view_details), View.GONE);
        LinearLayout detailsContainer = ShellViews.column(context);
        paymentDetailsContainer = detailsContainer;
        root.addView(detailsContainer);
        LinearLayout details = ShellViews.column(context);
        paymentDetailsLayout = details;
        details.setVisibility(View.GONE);
        detailsContainer.addView(details);
        Button hide = ShellViews.add(details, new Button(context), getString(R.string.label_hide_details), View.VISIBLE);
        payButton = ShellViews.add(root, new Button(context), "", View.VISIBLE);
        displayPayAmount(this, payAmount);
        TextView logout = ShellViews.add(root, new TextView(context), "Log out", View.VISIBLE);

        walletCheckBox.setOnCheckedChangeListener(new WalletCheckedListener(this));
        storeCard.setOnClickListener(new CardCheckboxClickListener(this));
        firstExpandableLayout.setListener(new ExpandableToggleListener(this, cardsArrow, "saved_Cards"));
        secondExpandableLayout.setListener(new ExpandableToggleListener(this, banksLabel, "saved_banks"));
        cardsArrow.setOnClickListener(v -> firstExpandableLayout.toggle());
        banksLabel.setOnClickListener(v -> secondExpandableLayout.toggle());
        modes.addOnPageChangeListener(new PageChangeListener(this));
        savedCardsPager.addOnPageChangeListener(new SavedCardsPageListener(this));
        showDetailsView.setOnClickListener(new ShowDetailsClickListener(this));
        hide.setOnClickListener(new HideDetailsClickListener(this));
        logout.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setMessage("Log out?")
                .setPositiveButton("Yes", new LogoutClickListener(this))
                .setNegativeButton("No", new DismissDialogListener(this)).show());
        root.post(savedCards.isEmpty() ? new ExpandWalletRunnable(this) : new CheckWalletRunnable(this));
        return root;
    }

    private static Animation rotation(float from, float to) {
        Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    void collapseFirstLayout() {
        firstExpandableLayout.toggle();
    }

    void refreshNetBankingSection() {
        bankAdapter.notifyDataSetChanged();
    }

    void updatePayableAmount(double amount, double fee) {
        payAmount = amount + fee;
        remainingAmount = payAmount - walletDetails.getBalance();
        setPayableAmount(payAmount);
    }

    void setPayableAmount(double amount) {
        displayPayAmount(this, amount);
    }

    void showFeeDetails() {
        showDetailsView.setVisibility(View.VISIBLE);
    }

    void hideFeeDetails() {
        hidePaymentDetails();
        showDetailsView.setVisibility(View.GONE);
    }

    boolean hasSufficientWalletBalance() {
        return walletDetails.getBalance() >= payAmount;
    }

    void enablePayButton() {
        payButton.setEnabled(true);
    }

    void disablePayButton() {
        payButton.setEnabled(false);
    }

    void hidePaymentDetails() {
        paymentDetailsLayout.setVisibility(View.GONE);
        paymentDetailsContainer.setBackgroundColor(Color.TRANSPARENT);
        showDetailsView.setVisibility(View.VISIBLE);
    }

    /** Another payment mode drops the selection of the previous one. */
    void onPageChanged(int position, int previous) {
        if (position != previous) {
            selectedCard = null;
            selectedBank = null;
            disablePayButton();
        }
    }
}
