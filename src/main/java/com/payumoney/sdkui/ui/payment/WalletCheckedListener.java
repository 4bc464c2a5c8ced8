/*
 * Recomputes the payable amount and the fee display whenever the wallet checkbox changes. Ticked
 * with enough balance, only the wallet fee applies. Ticked without enough balance, the fee is the
 * larger of the wallet fee and the fee of the selected saved card or bank. Unticked, the selected
 * card's or bank's fee applies, or the fee details are hidden. While ticked, the checkbox label
 * shows an amount.
 */
package com.payumoney.sdkui.ui.payment;

import android.widget.CompoundButton;

import com.payumoney.core.utils.CommonUtils;
import com.payumoney.sdkui.R;
import com.payumoney.sdkui.ui.utils.KeyboardHider;

final class WalletCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final PaymentOptionsFragment fragment;

    WalletCheckedListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        fragment.isWalletChecked = isChecked;
        if (isChecked) {
            // With enough balance only the wallet fee applies, and expanded layouts
            // are collapsed.
            if (fragment.hasSufficientWalletBalance()) {
                fragment.enablePayButton();
                if (fragment.firstExpandableLayout.isExpanded()) {
                    fragment.collapseFirstLayout();
                }
                if (fragment.secondExpandableLayout.isExpanded()) {
                    PaymentOptionsFragment.collapseSecondLayout(fragment);
                }
                fragment.showFeeDetails();
                fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), CommonUtils.getWalletFee(fragment.paymentEntity.getFeeDetails()));
                // Placed after updatePayableAmount so the label reads payAmount as it stands after
                // that call.
                fragment.walletCheckBox.setText(fragment.getString(R.string.label_payu_money_wallet_rs500, KeyboardHider.formatAmount(fragment.payAmount)));
            } else {
                // Here the label shows only the wallet balance, and each fee lookup below is
                // called with the wallet flag true.
                double walletFee = CommonUtils.getWalletFee(fragment.paymentEntity.getFeeDetails());
                fragment.walletCheckBox.setText(fragment.getString(R.string.label_payu_money_wallet_rs500, KeyboardHider.formatAmount(fragment.walletDetails.getBalance())));
                // selectedCard is dereferenced below only after this check passes.
                if (PaymentOptionsFragment.isSavedCardSelected(fragment)) {
                    fragment.showFeeDetails();
                    // A card type of "DC", in any case, selects the debit fee; every other type
                    // selects the credit fee.
                    if (fragment.selectedCard.getCardType().equalsIgnoreCase("DC")) {
                        // Example: a wallet fee of 10 and a card fee of 15 give 15, while a wallet
                        // fee of 20 and a card fee of 15 give 20; equal fees use the wallet fee.
                        if (walletFee < CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true)) {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                    CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true));
                        } else {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), walletFee);
                        }
                    } else if (walletFee < CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true)) {
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true));
                    } else {
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), walletFee);
                    }
                } else {
                    if (PaymentOptionsFragment.isSavedBankSelected(fragment)) {
                        fragment.showFeeDetails();
                        // The same larger-fee rule applies to a selected saved bank, keyed by its
                        // bank code.
                        if (walletFee < CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), true)) {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                    CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), true));
                        } else {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), walletFee);
                        }
                    } else {
                        // With no card or bank selected, the wallet fee alone is used and the fee
                        // details are left as they were.
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), walletFee);
                    }
                }
            }
        } else {
            // Unticking restores the plain wallet label and recomputes fees with the wallet flag
            // false.
            fragment.walletCheckBox.setText(R.string.label_payumoney_wallet);
            if (PaymentOptionsFragment.isSavedCardSelected(fragment)) {
                fragment.showFeeDetails();
                if (fragment.selectedCard.getCardType().equalsIgnoreCase("DC")) {
                    fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), false));
                } else {
                    fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), false));
                }
            } else {
                if (PaymentOptionsFragment.isSavedBankSelected(fragment)) {
                    fragment.showFeeDetails();
                    fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), false));
                } else {
                    // With no wallet and no selection there is no fee to show, and the payable
                    // amount is not updated here.
                    fragment.hideFeeDetails();
                }
            }
        }
    }
}
