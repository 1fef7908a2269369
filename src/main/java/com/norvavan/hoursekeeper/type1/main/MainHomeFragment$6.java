/*
 * Callback for an OpenLookModel open attempt: success goes to the fragment's openSuccess, failure
 * goes to openFailure.
 */
package com.norvavan.hoursekeeper.type1.main;

class MainHomeFragment$6 extends OpenLookModel.OnOpenCallback {
    final MainHomeFragment fragment;

    MainHomeFragment$6(MainHomeFragment mainHomeFragment) {
        this.fragment = mainHomeFragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.openSuccess();
    }

    @Override
    public void onFailed() {
        this.fragment.openFailure();
    }
}
