/*
 * Background loop that asks MainHomeFragment2 for the current page's remote status about every two
 * seconds, until the fragment's started flag turns false.
 */
package com.norvavan.hoursekeeper.business.main;

class DevicePollTask implements Runnable {

    final MainHomeFragment2 fragment;

    DevicePollTask(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public void run() {
        while (fragment.started) {
            fragment.queryDeviceStatus();
            try {
                // An interrupt is printed and the loop goes on, so only started ends it.
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
