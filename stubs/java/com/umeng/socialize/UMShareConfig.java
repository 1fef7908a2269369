// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. No WeChat/QQ/Sina app is on this phone.
package com.umeng.socialize;

/** Options for UMShareAPI; only the one the app sets. */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** A setter despite its name: whether getPlatformInfo authorises first. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
