/*
 * Runnable that loads the activity's address picker data using the application context, not the
 * activity itself.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

class PersonalDataLoader implements Runnable {
    final PersonalDataActivity activity;

    PersonalDataLoader(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    @Override
    public void run() {
        this.activity.addressPicker.load(this.activity.getApplicationContext());
    }
}
