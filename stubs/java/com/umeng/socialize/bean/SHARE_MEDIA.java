// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. No WeChat/QQ/Sina app is on this phone.
package com.umeng.socialize.bean;

/** The share/sign-in platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    DOUBAN,
    SMS
}
