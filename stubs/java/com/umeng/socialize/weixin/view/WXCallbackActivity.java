// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. No WeChat/QQ/Sina app is on this phone.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The activity WeChat calls back into; the app's WXEntryActivity classes extend it. */
public class WXCallbackActivity extends Activity {
}
