/*
 * Gathers model names from every top-level asset whose file name contains "bluetooth". It parses
 * each file with BluetoothModelParser and joins the results in asset-listing order.
 */
package com.norvavan.hoursekeeper.business.bluetooth;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于加载蓝牙型号配置文件
 *
 */
public class BluetoothTool {
	private static final String TAG = "BluetoothTool";

	/**
	 * 加载assets中所有蓝牙配置文件的型号模型
	 *
	 * @return List<BluetoothModel> 型号模型列表，出错时为null
	 */
	public static List<BluetoothModel> loadAllModels(final Context context) {
		List<BluetoothModel> allModels = new ArrayList<>();
		try {
			String[] typeFiles = context.getAssets().list("");
			for (String fileName : typeFiles) {
				if (fileName.contains("bluetooth")) {
					List<BluetoothModel> formulaList = loadModelFile(context,
							fileName);
					// A file that cannot be opened or parsed yields null from loadModelFile and is
					// skipped, so one bad file does not drop the others.
					if (formulaList != null) {
						allModels.addAll(formulaList);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception from listing or walking the assets discards the partial list and
			// returns null.
			allModels = null;
		}
		return allModels;
	}

	/**
	 * 加载单个配置文件数据
	 *
	 *@param fileName:
	 *             文件名称
	 */
	private static List<BluetoothModel> loadModelFile(final Context context,
                                                      String fileName) {
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(fileName);
		} catch (IOException e) {
			Log.e(TAG, "没有找到bluetooth-model.xml文件");
		}
		List<BluetoothModel> modelList = null;
		try {
			// When opening failed, parsing is skipped and null is returned.
			if (inputStream != null) {
				modelList = BluetoothModelParser.parseModels(inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "解析bluetooth-model.xml文件失败");
		} finally {
			// The stream is closed whether parsing succeeded or threw.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return modelList;
	}

}
