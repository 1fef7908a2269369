// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. No WeChat/QQ/Sina app is on this phone.
package com.umeng.socialize.shareboard;

/** One entry of the share board; mKeyword is the keyword given to ShareAction.addButton. */
public class SnsPlatform {
    public String mKeyword;
}
