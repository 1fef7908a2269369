/*
 * Collects FaropenModel entries from every asset at the assets root whose file name contains
 * "faropen". loadModels lists the root and hands each matching file to loadModelsFromAsset. That
 * method opens the file and passes the stream to FaropenModelParser.parse. loadModels then appends
 * every non-null list to one result. A file that cannot be opened or parsed contributes nothing.
 * An exception while listing or merging makes loadModels return null instead of a partial list.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载faropen-model文件中数据，形成List<FaropenModel>
 */
public class FaropenLoader {

    private static final String TAG = "FaropenTool";

    /**
     * 加载所有文件名包含faropen的文件中的FaropenModel
     */
    public static List<FaropenModel> loadModels(Context context) {

        List<FaropenModel> result = new ArrayList<>();
        String[] files;
        try {
            files = context.getAssets().list("");
            for (String file : files) {
                //只处理文件名包含faropen的文件，其他文件无视
                if (file.contains("faropen")) {
                    List<FaropenModel> models = loadModelsFromAsset(context, file);
                    if (models != null) {
                        result.addAll(models);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * 加载faropen-model文件并尝试解析其中内容
     */
    private static List<FaropenModel> loadModelsFromAsset(Context context, String fileName) {
        List<FaropenModel> models = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);
        } catch (IOException e) {
            // The stream stays null, so this method returns null and loadModels skips the file.
            Log.e(TAG, "没有找到faropen-model.xml文件");
        }

        if (stream != null) {
            try {
                models = FaropenModelParser.parse(stream);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "解析faropen-model.xml文件失败");
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return models;
    }
}
