/*
 * Opens the activity's AddressPicker when run; selectorCity posts it with runOnUiThread, and the
 * picked address goes to AddressPickListener.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

class ShowAddressPickerTask implements Runnable {
    final PersonalDataActivity activity;

    ShowAddressPickerTask(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addressPicker.show(activity, new AddressPickListener(this));

    }
}
