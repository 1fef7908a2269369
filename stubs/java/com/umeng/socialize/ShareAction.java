// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls. No WeChat/QQ/Sina app is on this phone.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * One share: content, target platform and callback, set by chained calls. No platform app is
 * installed here: share() ends in onError; open() shows no board.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList;
    private final List<String[]> buttons = new ArrayList<String[]>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    /** A custom board button: its keyword reaches the ShareBoardlistener as SnsPlatform.mKeyword. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new String[] {showWord, keyword, icon, grayIcon});
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** The share board needs the platform apps: nothing is shown and nothing is called. */
    public void open() {
    }

    /** Answers the callback's onStart, then onError("... not installed"), on the main thread. */
    public void share() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, UMShareAPI.notInstalled(target));
            }
        });
    }
}
