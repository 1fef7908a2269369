/*
 * Adapts a BleConnectDialog.BleConnectAction to the dialog listener type, so ensureBleEnabled can
 * run the action when the user confirms the Bluetooth prompt.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

final class BleConnectConfirmCallback extends DialogListener {

        final BleConnectDialog.BleConnectAction action;

        BleConnectConfirmCallback(BleConnectDialog.BleConnectAction action) {
            this.action = action;
        }

        @Override
        public boolean onConfirm(View confirm) {
            // The action runs first, and then the superclass's return value decides whether the
            // dialog closes.
            action.doSomething();
            return super.onConfirm(confirm);
        }

        @Override
        public void onCancel(View cancel) {
            super.onCancel(cancel);
        }


    }
