/*
 * Applies the language chosen in the activity's language dialog, then restarts the app at
 * MainActivity.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.content.Intent;
import android.view.View;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.tools.language.LanguageUtil;

import java.util.Locale;

class LanguageSelectListener extends SelectListener {
    final PersonalDataActivity activity;

    LanguageSelectListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(View view, String text, int index) {
        // Indexes 0 and 1 follow the dialog's option order, Simplified Chinese then English; any
        // other index changes nothing but still leads to the restart.
        switch (index) {
            case 0: {
                LanguageUtil.switchLanguage(activity, Locale.SIMPLIFIED_CHINESE, true);
                break;
            }
            case 1: {
                LanguageUtil.switchLanguage(activity, Locale.US, true);
                break;
            }
        }

        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so no screen built
        // under the old language stays on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
