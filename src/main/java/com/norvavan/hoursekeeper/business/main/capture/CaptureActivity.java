/*
 * Hosts the QR scanning screen for adding a lock. onCreate embeds the scanning library's
 * CaptureFragment and hands decoded text to QrAnalyzeCallback. That callback matches the code
 * against the model list loaded here, stores a navigation route in postcard, then calls
 * bindDevice, whose AddDeviceCallback later follows that route. The helper classes in this package
 * read and write the package-private fields directly, so postcard must be set before bindDevice
 * runs.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.Postcard;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.ui.BaseActivity;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <br> 扫描界面
 */
public final class CaptureActivity extends BaseActivity {

    public static final String KEY_TYPE = "type";
    public static final String KEY_MODEL = "model";

    private static final String TAG = CaptureActivity.class.getSimpleName();

    CheckBox lightCheckBox;
    private CaptureFragment captureFragment;
    /**
     * Empty until onCreate replaces it with the models the module loader returns;
     * QrAnalyzeCallback searches it by name.
     */
    List<ModelEntry> devices = new ArrayList<>();
    Postcard postcard;
    /**
     * Built during field initialisation, before onCreate, and handed to the fragment there.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new QrAnalyzeCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The scanning library's display setup runs before the layout and the fragment are
        // created.
        ZXingLibrary.initDisplayOpinion(this);
        setContentView(R.layout.capture_activity);

        lightCheckBox = findViewById(R.id.ib_capture_light);
        lightCheckBox.setOnCheckedChangeListener(new LightSwitchListener(this));

        devices = ModuleLoader.loadAllModels(getApplicationContext());
        captureFragment = new CaptureFragment();

        // Gives the fragment the custom camera layout to inflate before the fragment is attached
        // below.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    /**
     * Any view wired to this handler behaves like the back key.
     */
    public void click(View view) {
        onBackPressed();
    }

    /**
     * 去绑定锁
     */
    final void bindDevice(String values, String bluetoothAddress) {
        ProtocolApi.ManageApi.getLockInfo(values, bluetoothAddress, new AddDeviceCallback(this));
    }

    /**
     * Accepts digits only, but "*" allows zero repetitions, so the empty string also passes; null
     * returns false. For example "3" gives true and "3a" gives false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return str != null && pattern.matcher(str).matches();
    }

    public static final String KEY_BRAND = "brand";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_MAC = "mac";


}
