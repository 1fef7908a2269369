/*
 * Shows the app's About screen with the version text, an update check and contact links.
 * initListener gives this activity to the data binding, so layout clicks reach the public on*
 * methods. A version click hands the whole check, download and install flow to AppUpdater.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.AboutActivityBinding;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;

import java.io.File;

public class AboutActivity extends BaseAntsGPActivity<AboutActivityBinding> {

    private AppUpdater updater;

    @Override
    protected int getContentLayout() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {
        // Created here because AppUpdater builds its dialogs with this activity.
        updater = new AppUpdater(this);
        mDataBinding.versionText.setText(getString(R.string.about_version_current, DeviceUtils.getVersionName(this)));
    }

    @Override
    protected void initListener() {
        mDataBinding.setAboutActivity(this);
    }

    /**
     * The no-argument call is a manual check: a loading dialog and a result toast appear even when
     * no update exists.
     */
    public void onVersionClick(View view) {
        updater.checkForUpdate();
    }

    public void onWeChat(View view) {
        // Copies the text exactly as the layout displays it, so editing that text changes what is
        // copied.
        ClipboardUtil.copyText(mDataBinding.wechatText.getText().toString(), mActivity);
        MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.about_wechat_copy_tip)).show();
    }


    public void onWeibo(View view) {
        // Implicit VIEW intent for a fixed web address; startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://m.weibo.cn/p/0000000000000000");
        intent.setData(content_url);
        startActivity(intent);
    }

    public void onWebSiteClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The web view screen loads whatever the website text shows, passed under KEY_URL.
        intent.putExtra("KEY_URL", mDataBinding.websiteText.getText().toString());
        startActivity(intent);
    }

    /**
     * Deletes, depth first, the files and folders whose lastModified is older than time, and
     * returns how many deletions succeeded. Subfolders are emptied before their own age test
     * because File.delete fails on a non-empty folder. A null listing, which File.listFiles
     * returns on an I/O error, throws inside the try, and the count so far is returned.
     */
    private int deleteOldFiles(File dir, long time) {
        int n = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        n += deleteOldFiles(child, time);
                    }
                    if (child.lastModified() < time) {
                        if (child.delete()) {
                            n++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return n;
    }
}
