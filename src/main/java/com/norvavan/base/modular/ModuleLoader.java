/*
 * Finds model XML files in the app's assets, parses them with ModelXmlParser, and uses each
 * entry's enter value as a class name for reflective route lookups. loadAllModels and
 * loadModelFileByType return ModelEntry lists. Each resolve method instantiates the entry's class
 * and calls a named no-argument method whose String result becomes the route. Errors are logged
 * and reported as null rather than thrown. The fixed-route methods ignore their Context and return
 * constant paths.
 */
package com.norvavan.base.modular;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要负责xml文件读取和分发
 */

public class ModuleLoader {

    private static final String LOG_TAG = "ModularTool";

    /**
     * 获取所有模块中有关model的信息，需要外面将xml文件放到assets文件下
     *
     * @param context
     * @return
     */
    public static List<ModelEntry> loadAllModels(Context context) {
        List<ModelEntry> allModels = new ArrayList<>();
        try {
            // Lists only the top level of assets; any file whose name contains -support-model is
            // loaded, for example type1-support-model.xml.
            String[] files = context.getAssets().list("");
            for (String file : files) {
                if (file.contains("-support-model")) {
                    List<ModelEntry> fileModels = loadModelFile(context, file);
                    // A file that fails to open or parse contributes nothing and does not stop the
                    // others.
                    if (null != fileModels) {
                        allModels.addAll(fileModels);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here turns the whole result into null, unlike the empty list returned
            // when no file matches.
            e.printStackTrace();
            allModels = null;
        }
        return allModels;
    }

    /**
     * 加载文件
     *
     * @param context
     * @return
     */
    private static List<ModelEntry> loadModelFile(Context context, String fileName) {
        // Stays null if the file cannot be opened or parsed, or if the parser finds no root
        // element.
        List<ModelEntry> fileModels = null;
        //加载module文件
        InputStream modelInputStream = null;
        try {
            modelInputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            Log.e(LOG_TAG, "没有找到typeX-support-model.xml文件");
        }
        //解析module文件
        if (null != modelInputStream) {
            try {
                fileModels = ModelXmlParser.parseModels(modelInputStream);
            } catch (Exception e) {
                Log.e(LOG_TAG, "解析typeX-support-model.xml文件失败");
            } finally {
                // The stream is closed in finally whether or not parsing succeeded; a close
                // failure is only logged.
                try {
                    modelInputStream.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "关闭typeX-support-model.xml文件失败");
                }
            }
        }
        return fileModels;
    }

    /**
     * 加载文件
     *
     * @param context
     * @return
     */
    public static List<ModelEntry> loadModelFileByType(Context context, int type) {
        // Same open, parse and close steps as loadModelFile, with the file name derived from the
        // type instead of passed in.
        List<ModelEntry> fileModels = null;
        //加载module文件
        InputStream modelInputStream = null;
        try {
            // Example: type 2 gives the asset name type2-support-model.xml.
            modelInputStream = context.getAssets().open("type" + type + "-support-model.xml");
        } catch (IOException e) {
            Log.e(LOG_TAG, "没有找到typeX-support-model.xml文件");
        }
        //解析module文件
        if (null != modelInputStream) {
            try {
                fileModels = ModelXmlParser.parseModels(modelInputStream);
            } catch (Exception e) {
                Log.e(LOG_TAG, "解析typeX-support-model.xml文件失败");
            } finally {
                try {
                    modelInputStream.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "关闭typeX-support-model.xml文件失败");
                }
            }
        }
        return fileModels;
    }


    /**
     * 获取主页类型
     *
     * @param modelEntry
     * @return
     */
    public static String resolveMainFragment(ModelEntry modelEntry) {
        String mainFragment = null;
        try {
            // The enter value must be a fully qualified class name with an accessible no-argument
            // constructor and a public no-argument getMainFragment; a new instance is created on
            // every call.
            Class<?> routeClass = Class.forName(modelEntry.getEnter());
            Object routeObj = routeClass.newInstance();
            Method mainFragmentMethod = routeClass.getMethod("getMainFragment");
            // A non-String return value causes ClassCastException, which the catch turns into a
            // logged null.
            mainFragment = (String) mainFragmentMethod.invoke(routeObj);
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取MainLockFragment失败，请查看是否继承ARouterUtilsInterface");
        }
        return mainFragment;
    }

    /**
     * 获取记录fragment
     *
     * @param modelEntry
     * @return
     */
    public static String resolveRecordFragment(ModelEntry modelEntry) {
        String recordFragment = null;
        try {
            // Same reflective lookup as resolveMainFragment, calling getRecordFragment instead.
            Class<?> routeClass = Class.forName(modelEntry.getEnter());
            Object routeObj = routeClass.newInstance();
            Method mainFragmentMethod = routeClass.getMethod("getRecordFragment");
            recordFragment = (String) mainFragmentMethod.invoke(routeObj);
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取RecordFragment失败，请查看是否继承ARouterUtilsInterface");
        }
        return recordFragment;
    }

    /**
     * 获取告警fragment
     *
     * @param modelEntry
     * @return
     */
    public static String resolveAlarmFragment(ModelEntry modelEntry) {
        String alarmFragment = null;
        try {
            Class<?> routeClass = Class.forName(modelEntry.getEnter());
            Object routeObj = routeClass.newInstance();
            // Calls getAlarmFragment on a new instance of the enter class; any failure yields
            // null.
            Method mainFragmentMethod = routeClass.getMethod("getAlarmFragment");
            alarmFragment = (String) mainFragmentMethod.invoke(routeObj);
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取AlarmFragment失败，请查看是否继承ARouterUtilsInterface");
        }
        return alarmFragment;
    }

    /**
     * 获取锁具添加的模式
     *
     * @param modelEntry
     * @return
     */
    public static String resolveAddLockInterface(ModelEntry modelEntry) {
        String alarmFragment = null;
        try {
            Class<?> routeClass = Class.forName(modelEntry.getEnter());
            Object routeObj = routeClass.newInstance();
            // Calls getAddLockInterface; this resolver also prints the stack trace on failure.
            Method mainFragmentMethod = routeClass.getMethod("getAddLockInterface");
            alarmFragment = (String) mainFragmentMethod.invoke(routeObj);
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取锁具添加失败，请查看是否继承ARouterUtilsInterface");
            e.printStackTrace();
        }
        return alarmFragment;
    }

    /**
     * 获取锁具详情
     *
     * @param modelEntry
     * @return
     */
    public static String resolveLockDetailInterface(ModelEntry modelEntry) {
        String alarmFragment = null;
        try {
            Class<?> routeClass = Class.forName(modelEntry.getEnter());
            Object routeObj = routeClass.newInstance();
            // Calls getLockDetailInterface on a new instance; any failure returns null.
            Method mainFragmentMethod = routeClass.getMethod("getLockDetailInterface");
            alarmFragment = (String) mainFragmentMethod.invoke(routeObj);
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取AlarmFragment失败，请查看是否继承ARouterUtilsInterface");
        }
        return alarmFragment;
    }

    /**
     * 获取Login路由地址
     *
     * @param context
     * @return
     */
    public static String loginRoute(Context context) {
        // The context is unused; the path is constant.
        return "/app/account/login";
    }

    /**
     * 获取Main路由地址
     *
     * @param context
     * @return
     */
    public static String mainRoute(Context context) {
        // Like loginRoute, returns a fixed path whatever the context.
        return "/app/main";
    }

    /**
     * 获取Gesture路由地址
     *
     * @param context
     * @return
     */
    public static String gestureRoute(Context context) {
        return "/app/gesture";
    }

    /**
     * 获取Web路由地址
     *
     * @param context
     * @return
     */
    public static String webRoute(Context context) {
        return "/app/web";
    }

}
