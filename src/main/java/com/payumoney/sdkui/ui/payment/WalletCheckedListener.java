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

    /**
     * Recomputes the payable amount, the fee display and the wallet label whenever the checkbox
     * changes. isWalletChecked takes the new state before anything else.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        fragment.isWalletChecked = flag;
        if (flag) {
            // With enough balance only the wallet fee applies, and expanded layouts
            // are collapsed.
            boolean flag1 = fragment.hasSufficientWalletBalance();
            if (flag1) {
                fragment.enablePayButton();
                boolean flag2 = fragment.firstExpandableLayout.isExpanded();
                if (flag2) {
                    fragment.collapseFirstLayout();
                }
                boolean flag3 = fragment.secondExpandableLayout.isExpanded();
                if (flag3 == true) {
                    PaymentOptionsFragment.collapseSecondLayout(fragment);
                }
                fragment.showFeeDetails();
                // Double.parseDouble throws NumberFormatException if amountText is not numeric;
                // the same holds for every parse below.
                double d = Double.parseDouble(fragment.amountText);
                double d1 = CommonUtils.getWalletFee(fragment.paymentEntity.getFeeDetails());
                fragment.updatePayableAmount(d, d1);
                Object aobj[] = new Object[1];
                // The label reads payAmount after updatePayableAmount has run.
                aobj[0] = KeyboardHider.formatAmount(fragment.payAmount);
                String s3 = fragment.getString(R.string.label_payu_money_wallet_rs500, aobj);
                fragment.walletCheckBox.setText(s3);
            } else {
                // Short balance: the label shows the wallet balance, and the fee is the larger of
                // the wallet fee and the selected method's fee. A wallet fee of 5 with a card fee
                // of 8 uses 8; with a card fee of 3 it uses 5.
                double d2 = CommonUtils.getWalletFee(fragment.paymentEntity.getFeeDetails());
                Object aobj2[] = new Object[1];
                aobj2[0] = KeyboardHider.formatAmount(fragment.walletDetails.getBalance());
                String s2 = fragment.getString(R.string.label_payu_money_wallet_rs500, aobj2);
                fragment.walletCheckBox.setText(s2);
                boolean flag4 = PaymentOptionsFragment.isSavedCardSelected(fragment);
                if (flag4) {
                    fragment.showFeeDetails();
                    // Card type "DC" in any case picks the debit fee; every other type uses the
                    // credit fee.
                    boolean flag5 = fragment.selectedCard.getCardType().equalsIgnoreCase("DC");
                    if (flag5) {
                        if (d2 < CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true)) {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                    CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true));
                        } else {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), d2);
                        }
                    } else if (d2 < CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true)) {
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), true));
                    } else {
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), d2);
                    }
                } else {
                    boolean flag6 = PaymentOptionsFragment.isSavedBankSelected(fragment);
                    if (flag6) {
                        fragment.showFeeDetails();
                        if (d2 < CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), true)) {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText),
                                    CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), true));
                        } else {
                            fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), d2);
                        }
                    } else {
                        // Nothing saved is selected, so only the wallet fee is used.
                        fragment.updatePayableAmount(Double.parseDouble(fragment.amountText), d2);
                    }
                }
            }
        } else {
            // Unchecked: fees are looked up with the wallet flag set to false.
            fragment.walletCheckBox.setText(R.string.label_payumoney_wallet);
            boolean flag7 = PaymentOptionsFragment.isSavedCardSelected(fragment);
            if (flag7) {
                fragment.showFeeDetails();
                boolean flag8 = fragment.selectedCard.getCardType().equalsIgnoreCase("DC");
                if (flag8) {
                    double d12 = Double.parseDouble(fragment.amountText);
                    double d13 = CommonUtils.getDebitCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), false);
                    fragment.updatePayableAmount(d12, d13);
                } else {
                    double d14 = Double.parseDouble(fragment.amountText);
                    double d15 = CommonUtils.getCreditCardFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedCard.getCardBin(), false);
                    fragment.updatePayableAmount(d14, d15);
                }
            } else {
                boolean flag9 = PaymentOptionsFragment.isSavedBankSelected(fragment);
                if (flag9) {
                    fragment.showFeeDetails();
                    double d16 = Double.parseDouble(fragment.amountText);
                    double d17 = CommonUtils.getNetBankingFee(fragment.paymentEntity.getFeeDetails(), fragment.selectedBank.getBankCode(), false);
                    fragment.updatePayableAmount(d16, d17);
                } else {
                    // With no saved card or bank selected, fee details are hidden and the payable
                    // amount is left as it was.
                    fragment.hideFeeDetails();
                }
            }
        }
    }
}
