/*
 * Turns the city picked in AddressPicker into an address update for the signed-in user and passes
 * it to PersonalDataActivity.saveUserAddress, reaching the activity through the task that opened
 * the picker.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.view.AddressPicker;

class AddressPickListener implements AddressPicker.OnAddressSelectListener {
    final ShowAddressPickerTask task;

    AddressPickListener(ShowAddressPickerTask task) {
        this.task = task;
    }

    @Override
    public void onAddressSelected(String address, String addressCode) {
        // This is a fresh UserInfo, not a copy of the shared one, so it carries only the user id,
        // address and address code.
        UserInfo info = new UserInfo();
        info.setUserId(AntsApplication.getUserInfo().getUserId());
        info.setUserAddress(address);
        info.setUserAddressCode(addressCode);
        task.activity.saveUserAddress(info);

    }
}
