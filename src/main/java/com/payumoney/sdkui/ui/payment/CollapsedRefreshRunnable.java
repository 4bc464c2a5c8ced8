/*
 * Brings the wallet, fee and pay-button state back in line with what is still selected once an
 * expandable payment section has closed. For the saved cards section it refreshes net banking. For
 * the saved banks section it clears and hides the bank list and restores the plain header. In both
 * sections, if the other kind of saved instrument is not selected either, the wallet checkbox
 * alone decides the payable amount and whether paying is allowed.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.utils.CommonUtils;
import com.payumoney.sdkui.R;

final class CollapsedRefreshRunnable implements Runnable {
    final ExpandableToggleListener toggle;

    CollapsedRefreshRunnable(ExpandableToggleListener expandabletogglelistener) {
        toggle = expandabletogglelistener;
    }

    /**
     * Runs 200 ms after onPreClose(). paymentType is matched exactly here, so "saved_Cards" and
     * "saved_banks" must match in case.
     */
    @Override
    public final void run() {
        // A null paymentType skips the whole refresh.
        if (toggle.paymentType != null) {
            if (toggle.paymentType.equals("saved_Cards")) {
                toggle.fragment.refreshNetBankingSection();
                // If a saved bank is still selected, that selection keeps its own fee and button
                // state and this block is skipped.
                if (!PaymentOptionsFragment.isSavedBankSelected(toggle.fragment)) {
                    if (toggle.fragment.walletCheckBox.isChecked()) {
                        // amountText is parsed on every refresh, so it must hold a number; a
                        // non-numeric value throws NumberFormatException.
                        toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText), CommonUtils.getWalletFee(toggle.fragment.paymentEntity.getFeeDetails()));
                        toggle.fragment.showFeeDetails();
                        // The wallet is the only method left, so paying is allowed only when its
                        // balance is enough.
                        if (toggle.fragment.hasSufficientWalletBalance()) {
                            toggle.fragment.enablePayButton();
                        } else {
                            toggle.fragment.disablePayButton();
                        }
                    } else {
                        // With nothing selected and the wallet off, there is no method to pay with
                        // and no fee to show.
                        toggle.fragment.disablePayButton();
                        toggle.fragment.hideFeeDetails();
                    }
                }
            } else if (toggle.paymentType.equals("saved_banks")) {
                // An open bank list loses its selection before it is hidden.
                if (toggle.fragment.bankListContainer.getVisibility() == View.VISIBLE) {
                    toggle.fragment.bankAdapter.clearSelection();
                    toggle.fragment.bankAdapter.notifyDataSetChanged();
                    toggle.fragment.bankListContainer.setVisibility(View.GONE);
                }
                // Mirrors the saved cards branch: if a saved card is still selected, it keeps
                // control of the fee and the button.
                if (!PaymentOptionsFragment.isSavedCardSelected(toggle.fragment)) {
                    if (toggle.fragment.walletCheckBox.isChecked()) {
                        toggle.fragment.updatePayableAmount(Double.parseDouble(toggle.fragment.amountText), CommonUtils.getWalletFee(toggle.fragment.paymentEntity.getFeeDetails()));
                        toggle.fragment.showFeeDetails();
                        if (toggle.fragment.hasSufficientWalletBalance()) {
                            toggle.fragment.enablePayButton();
                        } else {
                            toggle.fragment.disablePayButton();
                        }
                    } else {
                        toggle.fragment.disablePayButton();
                        toggle.fragment.hideFeeDetails();
                    }
                }
                // The header goes back to the plain label in every saved_banks case, while the
                // fragment is still added, since getString needs it attached.
                if (toggle.fragment.isAdded()) {
                    toggle.fragment.netBankingHeader.setText(toggle.fragment.getString(R.string.label_netBanking_header));
                }
            }
        }
    }
}
