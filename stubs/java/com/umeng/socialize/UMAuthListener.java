// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. Sign-in answers the WeChat user the host set on UMShareAPI, if any.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Result of a sign-in / user-info request, implemented by the app; called on the main thread. */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
