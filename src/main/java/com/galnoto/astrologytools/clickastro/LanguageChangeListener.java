package com.galnoto.astrologytools.clickastro;

import android.widget.RadioGroup;

/**
 * A new language (stored by LanguageActivity.RadioButtonClick) relabels the home grid on its next
 * resume.
 */
final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LanguageActivity activity;

    LanguageChangeListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (AppGlobals.mainActivity != null) {
            SCMainActivity.markNeedsRefresh(AppGlobals.mainActivity);
        }
    }
}
