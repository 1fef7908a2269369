/*
 * Handles clicks on the Umeng share board opened by SharePanelDialog.openShareBoard. It acts only
 * on the board's custom buttons, which arrive with a null SHARE_MEDIA. The "link" keyword copies
 * the dialog's link to the clipboard and shows a toast; "more" sends the link as plain text
 * through the system chooser. This listener does nothing for real platforms.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.content.Intent;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.library.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class SharePlatformListener implements ShareBoardlistener {
    final SharePanelDialog dialog;

    SharePlatformListener(SharePanelDialog sharePanelDialog) {
        this.dialog = sharePanelDialog;
    }

    /**
     * 分享平台点击回调
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

        if(share_media == null){

            // The keywords match the second argument of addButton in openShareBoard; any other
            // custom keyword does nothing.
            if (snsPlatform.mKeyword.equals("link")) {
                ClipboardUtil.copy(dialog.link, GlobalInfo.getContext());
                ToastUtil.show(R.string.share_link_copyed);

            } else {
                //根据自定义按键的监听做相应的处理
                if (snsPlatform.mKeyword.equals("more")) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,  dialog.link);
                    shareIntent.setType("text/plain");
                    //设置分享列表的标题，并且每次都显示分享列表
                    dialog.activity.startActivity(Intent.createChooser(shareIntent, dialog.activity.getString(R.string.share_to)));
                }
            }
        }
    }
}
