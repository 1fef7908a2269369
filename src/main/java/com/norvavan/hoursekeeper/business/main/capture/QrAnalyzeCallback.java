/*
 * Turns a decoded QR string into a lock-binding request. Only codes containing one of two fixed
 * download-page URLs are accepted. Their query must carry a numeric type and a model that matches
 * a loaded ModelEntry by name. On a match, the query parameters go onto an ARouter postcard stored
 * in the activity, and bindDevice sends the address, leaving navigation to AddDeviceCallback. A
 * wrong format closes the scanner, while an unknown model only shows a toast.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.UrlUtils;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Map;
import java.util.Set;

class QrAnalyzeCallback implements CodeUtils.AnalyzeCallback {

    final CaptureActivity activity;

    QrAnalyzeCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // 只处理应用下载地址格式的二维码，否则提示格式不正确
        if (result.contains("http://www.vendor-one.example/app/download?") || result.contains("http://www.vendor-two.example/app/download?")) {

            Map<String, String> params = UrlUtils.parseQuery(result);
            String type = params.get(CaptureActivity.KEY_TYPE);
            // A missing type is null and fails; an empty type passes, because isNumeric accepts
            // the empty string.
            if (activity.isNumeric(type)) {
                String device = params.get(CaptureActivity.KEY_MODEL);
                boolean findDevice = false;
                for (ModelEntry d : activity.devices) {
                    // A missing model parameter is null and never equals a name, so the loop falls
                    // through to the add_error toast.
                    if (d.getName().equals(device)) {
                        findDevice = true;

                        // postcard is set before bindDevice, so AddDeviceCallback finds the route
                        // when the server answers.
                        activity.postcard = ARouter.getInstance().build(ModuleLoader.resolveAddLockInterface(d));
                        Set<String> keys = params.keySet();
                        // Every query parameter, type and model included, is forwarded to the
                        // add-lock screen as a string extra.
                        for (String k : keys) {
                            activity.postcard.withString(k, params.get(k));
                        }

                        String mac = params.get(CaptureActivity.KEY_MAC);
                        // mac takes precedence over address when both are present; imei is the
                        // second argument either way.
                        if (mac != null) {
                            activity.bindDevice(params.get(CaptureActivity.KEY_MAC), params.get("imei"));
                        } else {
                            activity.bindDevice(params.get("address"), params.get("imei"));
                        }
                        break;
                    }
                }

                // Unlike the format errors, this path leaves the activity open.
                if (!findDevice) {
                    ToastUtil.show(R.string.add_error);
                }
            } else {
                ToastUtil.show(R.string.public_qr_format_not_right);
                activity.finish();
            }

        } else {
            ToastUtil.show(R.string.public_qr_format_not_right);
            activity.finish();
        }
    }

    @Override
    public void onAnalyzeFailed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        bundle.putString(CodeUtils.RESULT_STRING, "");
        resultIntent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
