/*
 * Shows a full-width bottom share panel and turns a button tap into a Umeng ShareAction for that
 * platform, or into a clipboard copy or a system chooser for the link and more buttons. Content is
 * stored first by one of the setShareContent* methods: the title, text, link, result listener and
 * a thumbnail built from the given image source. The share* shortcuts store content and then show
 * the panel. openShareBoard offers similar choices through Umeng's own board, and
 * SharePlatformListener handles that board's custom link and more buttons.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class SharePanelDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives Umeng share results; attached to the ShareAction only when it is not null.
     */
    private UMShareListener listener = null;
    private String title = null;
    private String text = null;
    /**
     * Package-private so SharePlatformListener can copy or send it.
     */
    String link = null;
    /**
     * Used in onClick both as the web card's thumbnail and as a separate media item.
     */
    private UMImage thumbImage = null;

    /**
     * Package-private; SharePlatformListener starts the chooser activity from it.
     */
    Activity activity;

    /**
     * Full screen width, anchored to the bottom and using the bottom animation style.
     */
    public SharePanelDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_share_pannel);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenInfo.getInstance().getScreenWidth();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogBottomAnim);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initViews();
    }



    public static SharePanelDialog create(Activity activity) {
       SharePanelDialog dialog = new SharePanelDialog(activity);
        return dialog;
    }

    /**
     * Every platform button shares this class's onClick, which tells them apart by view id; only
     * the cancel button has its own listener.
     */
    private void initViews() {
        TextView weixinBtn = (TextView) findViewById(R.id.share_btn_weixin);
        TextView weixinCircleBtn = (TextView) findViewById(R.id.share_btn_wx_corcle);
        TextView qqBtn = (TextView) findViewById(R.id.share_btn_qq);
        TextView qzoneBtn = (TextView) findViewById(R.id.share_btn_qzone);
        TextView sinaBtn = (TextView) findViewById(R.id.share_btn_sina);
        TextView doubanBtn = (TextView) findViewById(R.id.share_btn_douban);
        TextView linkBtn = (TextView) findViewById(R.id.share_btn_link);
        TextView moreBtn = (TextView) findViewById(R.id.share_btn_more);
        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        weixinBtn.setOnClickListener(this);
        weixinCircleBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        qzoneBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        doubanBtn.setOnClickListener(this);
        linkBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(new SharePanelCancelListener(this));
    }

    /**
     * 图片为int类型的Resource 比如 R.mipmap.ic_launcher
     */
    public void shareWithImageResId( String title, String text, String link,  int resId, UMShareListener listener){
        setShareContentWithResId(title, text, link, resId, listener);
        showPanel();
    }

    /**
     * 图片为String类型的url
     */
    public void shareWithImageUrl(String title, String text, String link, String url, UMShareListener listener){
        setShareContentWithUrl(title, text, link, url, listener);
        showPanel();
    }


    /**
     *@param title        标题
     *@param text         内容
     *@param link         链接
     *@param resId        图片为int类型的Resource 比如 R.mipmap.ic_launcher
     *@param listener     回调监听
     *@return             SharePanelDialog
     */
    public SharePanelDialog setShareContentWithResId(String title, String text, String link, int resId, UMShareListener listener){
        // The setShareContent* variants differ only in the image source. Each call replaces all
        // five stored values, so null arguments clear earlier ones.
        thumbImage = new UMImage(activity, resId);
        this.title = title;
        this.text = text;
        this.link = link;
        this.listener = listener;
        return this;
    }

    /**
     *@param title        标题
     *@param text         内容
     *@param link         链接
     *@param url          图片为String类型的url
     *@param listener     回调监听
     *@return             SharePanelDialog
     */
    public SharePanelDialog setShareContentWithUrl(String title, String text, String link, String url, UMShareListener listener){
        thumbImage = new UMImage(activity, url);
        this.title = title;
        this.text = text;
        this.link = link;
        this.listener = listener;
        return this;
    }

    /**
     *@param title        标题
     *@param text         内容
     *@param link         链接
     *@param bitmap       图片为Bitmap
     *@param listener     回调监听
     *@return             SharePanelDialog
     */
    public SharePanelDialog setShareContentWithBitmap(String title, String text, String link, Bitmap bitmap, UMShareListener listener){
        thumbImage = new UMImage(activity, bitmap);
        this.title = title;
        this.text = text;
        this.link = link;
        this.listener = listener;
        return this;
    }

    /**
     * 图片为File
     */
    public SharePanelDialog setShareContentWithFile(String title, String text, String link, File file, UMShareListener listener){
        thumbImage = new UMImage(activity, file);
        this.title = title;
        this.text = text;
        this.link = link;
        this.listener = listener;
        return this;
    }

    /**
     * 图片为byte数组
     */
    public SharePanelDialog setShareContentWithBytes(String title, String text, String link, byte[] bytes, UMShareListener listener){
        thumbImage = new UMImage(activity, bytes);
        this.title = title;
        this.text = text;
        this.link = link;
        this.listener = listener;
        return this;
    }

    /**
     * 显示分享面板对话框
     */
    public void showPanel(){

        // Content is read at tap time, so content set after the panel is shown still applies to
        // the share.
        show();
    }

    /**
     * 展示友盟的分享面板
     */
    public void openShareBoard(){


        // Only these five platforms appear here; douban, which the panel has its own button for,
        // is not in the list.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA
                };
        new ShareAction(activity).setDisplayList(displaylist)
                .withText(text)
                .withMedia(new UMWeb(link))
                .withMedia(thumbImage)
                .addButton("share_platform_link","link","share_link", "share_link").
                addButton("share_platform_more","more","share_more", "share_more")
                .setShareboardclickCallback(new SharePlatformListener(this)).open();
    }


    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // A new ShareAction is built for each tap, so nothing carries over between taps.
        ShareAction shareAction = new ShareAction(activity);

        if(listener != null){
            shareAction.setCallback(listener);
        }
        if(title != null){
        }

        if(text != null){
            shareAction.withText( text);
        }
        // The web card is created only when there is a link, and the title and thumbnail are
        // attached only to that card, so without a link the title is not shared.
        UMWeb web = null;
        if (link != null) {
            web = new UMWeb(link);
            if(title != null) {
                web.setTitle(title);
            }
            if(thumbImage != null){
                web.setThumb(thumbImage);
            }
            shareAction.withMedia(web);
        }

        if(thumbImage != null){
            shareAction.withMedia(thumbImage);
        }

        // 选择分享平台
        int id = v.getId();
        // The link and more buttons, and any unmatched id, leave the platform unset, so no Umeng
        // share runs for them.
        if (id == R.id.share_btn_weixin) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_btn_wx_corcle) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_btn_qq) {
            shareAction.setPlatform(SHARE_MEDIA.QQ);
        } else if (id == R.id.share_btn_qzone) {
            shareAction.setPlatform(SHARE_MEDIA.QZONE);
        } else if (id == R.id.share_btn_sina) {
            shareAction.setPlatform(SHARE_MEDIA.SINA);
        } else if (id == R.id.share_btn_douban) {
            shareAction.setPlatform(SHARE_MEDIA.DOUBAN);
        } else if (id == R.id.share_btn_link) {
            // Copies the link using the app-wide context and confirms with a toast.
            ClipboardUtil.copy(link, GlobalInfo.getContext());
            ToastUtil.show(R.string.share_link_copyed);
        } else if (id == R.id.share_btn_more) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,  link);
            shareIntent.setType("text/plain");
            //设置分享列表的标题，并且每次都显示分享列表
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_to)));
        }

        // Shares only when a platform button set a platform.
        if(shareAction.getPlatform() != null){
            shareAction.share();
        }
        // The panel closes after every tap, whether or not a share was started.
        dismiss();

    }




}
