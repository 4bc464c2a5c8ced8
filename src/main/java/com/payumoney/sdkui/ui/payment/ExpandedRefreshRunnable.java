/*
 * Runs after a payment section opens. It picks the fee that applies to the current selection and
 * wallet state, updates the payable amount and the pay button, then chooses how the header shows
 * the amount. Saved cards use a debit or credit card fee keyed by the card bin, and saved banks
 * use a net banking fee keyed by the bank code. With nothing selected, the wallet fee or the plain
 * amount applies. The final wallet block either unticks a wallet that covers the whole amount or
 * shows the amount left after the wallet balance.
 */
package com.payumoney.sdkui.ui.payment;

import com.payumoney.core.utils.CommonUtils;
import com.payumoney.sdkui.ui.utils.PPConfig;

final class ExpandedRefreshRunnable implements Runnable {
    final ExpandableToggleListener toggle;

    ExpandedRefreshRunnable(ExpandableToggleListener expandabletogglelistener) {
        toggle = expandabletogglelistener;
    }

    /**
     * Runs 200 ms after onPreOpen() and recomputes the fee, the pay button and the header for the section.
     * A null paymentType means nothing is done.
     */
    @Override
    public final void run() {
        if (toggle.paymentType != null) {
            if (toggle.paymentType.equalsIgnoreCase("saved_Cards")) {
                // The card section allows paying at once, even before any card is chosen; the bank
                // section waits for a selected bank.
                toggle.fragment.enablePayButton();
                // Select the first saved card when none is selected yet
                if (toggle.fragment.selectedCard == null && toggle.fragment.savedCards != null
                        && toggle.fragment.savedCards.size() > 0 && !toggle.fragment.skipDefaultCardSelection) {
                    toggle.fragment.selectedCard = toggle.fragment.savedCards.get(0);
                }
                if (toggle.fragment.selectedCard != null) {
                    // Only a card type of "dc", in any case, gets the debit fee, and every other
                    // type gets the credit fee; the wallet flag is passed through to the lookup.
                    if (toggle.fragment.selectedCard.getCardType().equalsIgnoreCase("dc")) {
                        toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText),
                                CommonUtils.getDebitCardFee(toggle.fragment.paymentEntity.getFeeDetails(), toggle.fragment.selectedCard.getCardBin(), toggle.fragment.walletCheckBox.isChecked()));
                    } else {
                        toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText),
                                CommonUtils.getCreditCardFee(toggle.fragment.paymentEntity.getFeeDetails(), toggle.fragment.selectedCard.getCardBin(), toggle.fragment.walletCheckBox.isChecked()));
                    }
                    toggle.fragment.showFeeDetails();
                } else if (toggle.fragment.walletCheckBox.isChecked()) {
                    toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText), CommonUtils.getWalletFee(toggle.fragment.paymentEntity.getFeeDetails()));
                } else {
                    toggle.fragment.hideFeeDetails();
                    toggle.fragment.payAmount = Double.parseDouble(toggle.fragment.amountText);
                    toggle.fragment.setPayableAmount(toggle.fragment.payAmount);
                }
            } else if (toggle.paymentType.equalsIgnoreCase("saved_banks")) {
                toggle.fragment.hidePaymentDetails();
                if (toggle.fragment.selectedBank != null) {
                    toggle.fragment.enablePayButton();
                    toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText),
                            CommonUtils.getNetBankingFee(toggle.fragment.paymentEntity.getFeeDetails(), toggle.fragment.selectedBank.getBankCode(), toggle.fragment.walletCheckBox.isChecked()));
                    toggle.fragment.showFeeDetails();
                } else {
                    if (toggle.fragment.walletCheckBox.isChecked()) {
                        toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText), CommonUtils.getWalletFee(toggle.fragment.paymentEntity.getFeeDetails()));
                    } else {
                        toggle.fragment.hideFeeDetails();
                        toggle.fragment.payAmount = Double.parseDouble(toggle.fragment.amountText);
                        toggle.fragment.setPayableAmount(toggle.fragment.payAmount);
                    }
                    // Without a selected bank this section cannot pay, whatever the wallet state.
                    toggle.fragment.disablePayButton();
                }
            }
            if (!PPConfig.getInstance().isWalletDisabled()) {
                // The wallet covers everything, yet a card or bank section was just opened, so the
                // wallet layout is toggled and the wallet unticked.
                if (toggle.fragment.walletCheckBox.isChecked() && toggle.fragment.hasSufficientWalletBalance()) {
                    if (toggle.paymentType.equalsIgnoreCase("saved_Cards") || toggle.paymentType.equalsIgnoreCase("saved_banks")) {
                        toggle.fragment.walletLayout.toggle();
                        toggle.fragment.walletCheckBox.setChecked(false);
                    }
                    ExpandableToggleListener.updateHeader(toggle);
                } else if (toggle.fragment.walletCheckBox.isChecked()) {
                    // A remaining amount of zero or less leaves the header unchanged.
                    if (Double.compare(toggle.fragment.remainingAmount, 0.0) > 0) {
                        if (toggle.fragment.walletDetails.getBalance() != 0.0) {
                            // Example: payAmount 500 and a balance of 200 give remainingAmount
                            // 300. A zero balance falls back to the full amount.
                            toggle.fragment.remainingAmount = toggle.fragment.payAmount - toggle.fragment.walletDetails.getBalance();
                            ExpandableToggleListener.updateHeaderWithRemainingAmount(toggle);
                        } else {
                            ExpandableToggleListener.updateHeader(toggle);
                        }
                    }
                } else {
                    ExpandableToggleListener.updateHeader(toggle);
                }
            } else {
                ExpandableToggleListener.updateHeader(toggle);
            }
        }
    }
}
