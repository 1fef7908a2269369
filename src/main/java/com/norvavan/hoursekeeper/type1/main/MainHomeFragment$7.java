/*
 * Runnable that marks the fragment's open attempt as failed by calling openFailure when it runs.
 */
package com.norvavan.hoursekeeper.type1.main;

class MainHomeFragment$7 implements Runnable {
    final MainHomeFragment fragment;

    MainHomeFragment$7(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void run() {
        this.fragment.openFailure();
    }
}
