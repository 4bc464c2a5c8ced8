/*
 * Keeps the card number grouped with spaces and reacts to its first six digits. beforeTextChanged
 * records the pre-edit prefix. onTextChanged derives the card type and sets length limits on the
 * number and CVV fields. afterTextChanged starts a BIN lookup if the prefix changed, then redoes
 * the spacing and moves the caret. The callbacks share previousBin and cardType and rely on
 * Android calling them in that order.
 */
package com.payumoney.sdkui.ui.payment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.utils.CommonUtils;

final class CardNumberFormatWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().replace(" ", "").length() >= 6) {
            // Looks up only when the prefix differs from the one before this edit. Spacing edits
            // made below re-enter this watcher with the same prefix, so they fire no second
            // request.
            if (!this.previousBin.equalsIgnoreCase(editable.toString().replace(" ", "").subSequence(0, 6).toString())) {
                OtpRequestManager.getInstance().fetchCardBin(this.screen, editable.toString().replace(" ", ""),
                        "card_bin_api_tag" + editable.toString().replace(" ", "").subSequence(0, 6).toString());
                CardEntryScreen.onBinLookupStarted(this.screen);
                CardEntryScreen.setCardLogo(this.screen, this.screen.cardLogoDrawable);
            }
        } else {
            // Under six digits there is nothing to look up, so BIN details are hidden and the card
            // type is reset.
            this.screen.binInfoView.setVisibility(View.GONE);
            CardEntryScreen.setCardLogo(this.screen, this.screen.cardLogoDrawable);
            this.screen.resetCardType();
        }
        int i = 0;
        if (this.cardType == null || this.cardType.length() <= 1 || !this.cardType.equalsIgnoreCase("AMEX")) {
            while (i < editable.length()) {
                // Deletes every space not at index 4, 9, 14 and so on, plus any trailing space.
                // The index advances only when nothing was deleted.
                if (' ' == editable.charAt(i) && (((i + 1) % 5 != 0 || i + 1 == editable.length()))) {
                    editable.delete(i, i + 1);
                } else {
                    ++i;
                }
            }
            // Inserts a space before each digit at a group boundary, so 12345678 becomes 1234
            // 5678.
            for (int j = 4; j < editable.length(); j += 5) {
                if ("0123456789".indexOf(editable.charAt(j)) >= 0) {
                    editable.insert(j, " ");
                }
            }
        } else {
            while (i < editable.length()) {
                // The AMEX branch keeps spaces only at indices 4 and 11. The loop below then makes
                // 4-6-5 groups, so 378282246310005 becomes 3782 822463 10005.
                if (' ' == editable.charAt(i) && ((i + 1 != 5 && i + 1 != 12) || i + 1 == editable.length())) {
                    editable.delete(i, i + 1);
                } else {
                    ++i;
                }
            }
            for (int j = 4; j < editable.length(); j += 7) {
                if ("0123456789".indexOf(editable.charAt(j)) >= 0) {
                    editable.insert(j, " ");
                }
            }
        }
        // If the caret sits just after a space, it is moved in front of it.
        if (this.screen.cardNumberField.getSelectionStart() > 0 && editable.charAt(this.screen.cardNumberField.getSelectionStart() - 1) == ' ') {
            this.screen.cardNumberField.setSelection(this.screen.cardNumberField.getSelectionStart() - 1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Stores the pre-edit prefix that the other two callbacks compare against. An empty string
        // means fewer than six digits.
        if (charSequence.toString().replace(" ", "").length() >= 6) {
            this.previousBin = charSequence.toString().replace(" ", "").subSequence(0, 6).toString();
        } else {
            this.previousBin = "";
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.screen.cardTypeError.setVisibility(View.INVISIBLE);
        if (charSequence.toString().replace(" ", "").length() >= 6) {
            // Re-derives the type only when none is known or the prefix changed.
            if (this.cardType == null || !this.previousBin.equalsIgnoreCase(charSequence.toString().replace(" ", "")
                    .subSequence(0, 6).toString())) {
                this.cardType = CommonUtils.getCardType(charSequence.toString().replace(" ", "").subSequence(0
                        , 6).toString());
            }
            // The limits include the spaces: 17 is 15 digits plus 2 spaces, 19 is 16 plus 3, and
            // 23 is 19 plus 4.
            if (this.cardType != null && this.cardType.length() > 1) {
                if ((this.cardType == "AMEX")) {
                    this.screen.cvvField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    this.screen.cvvField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
                if ((this.cardType == "AMEX")) {
                    this.screen.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
                } else {
                    if (this.cardType == "MASTER_CARD" || this.cardType == "DINR") {
                        this.screen.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                    } else {
                        this.screen.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
                    }
                }
            } else {
                this.screen.cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
            }
        } else {
            // With no type left, the next six-digit prefix is classified afresh.
            this.cardType = null;
        }
    }

    private CardNumberFormatWatcher(CardEntryScreen cardEntryScreen) {
        this.previousBin = "";
        this.cardType = null;
        this.screen = cardEntryScreen;
    }

    CardNumberFormatWatcher(CardEntryScreen cardEntryScreen, byte b) {
        this(cardEntryScreen);
    }

    final CardEntryScreen screen;

    private String previousBin;

    private String cardType;
}
