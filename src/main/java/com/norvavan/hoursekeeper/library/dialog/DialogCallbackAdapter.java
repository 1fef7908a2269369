package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

/**
 * Runs the matching DialogActions method first, then the CommonDialog default.
 */
final class DialogCallbackAdapter extends CommonDialog.DialogListener {
    final DialogHelper.DialogActions actions;

    DialogCallbackAdapter(DialogHelper.DialogActions actions) {
        this.actions = actions;
    }

    @Override
    public boolean onConfirm(View view) {
        actions.doSomething();

        // The return value comes from the superclass, not from the action.
        return super.onConfirm(view);
    }

    @Override
    public void onCancel(View view) {
        actions.doCancle();

        super.onCancel(view);
    }
}
