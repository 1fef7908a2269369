/*
 * Manages the app's image caches: Glide's disk and memory caches plus an image_cache folder under
 * the external cache directory. clearAllCache runs the three clears in turn. getCacheSize walks
 * that folder with getFolderSize and formats the byte total with formatSize. deleteRecursively
 * removes the folder tree from the bottom up. One shared instance holds the folder path, which is
 * built from the application context when that instance is first created.
 */
package com.norvavan.hoursekeeper.library.common;

import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    private static CacheManager instance;

    /**
     * The path is fixed when the instance is built, so AntsApplication must have its context ready
     * before the first getInstance call.
     */
    private final String imageCachePath = AntsApplication.getAppContext().getExternalCacheDir() + "/image_cache";

    public static CacheManager getInstance(){
        if(instance == null){
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 清除磁盘缓存
     */
    public  void clearDiskCache(){
        try {
            // 如果在主线程，新建子线程去删除
            if(Looper.myLooper() == Looper.getMainLooper()){
                new Thread(new ClearDiskCacheTask(this)).start();
            }else{
                Glide.get(AntsApplication.getAppContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除内存缓存
     */
    public  void clearMemoryCache(){
        try {
            // 只在主线程清理内存缓存
            if(Looper.myLooper() == Looper.getMainLooper()) Glide.get(AntsApplication.getAppContext()).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public  void clearAllCache(){
        clearDiskCache();
        clearMemoryCache();

        // Passing true also removes the image_cache directory once its contents are gone. The disk
        // clear above may still be running on its own thread at this point.
        deleteRecursively(this.imageCachePath, true);
    }


    /**
     * 读取缓存文件大小
     * @return 格式化后的大小，出错时为空串
     */
    public  String getCacheSize(){
        // The result stays empty only if measuring or formatting throws; getFolderSize catches its
        // own errors.
        String cache = "";
        try {
            long cacheSize = getFolderSize(new File(this.imageCachePath));
            cache = formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }


    /**
     * 计算文件夹内文件大小
     * @return  文件夹内文件总字节数
     */
    public  long getFolderSize(File dir) throws Exception{
        long size = 0;
        try {
            // If dir is missing or not a directory, listFiles returns null and the loop throws.
            // The catch below then returns 0, which formats as 0.0Byte. A failure partway through
            // returns the bytes counted so far.
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 递归删除指定路径下文件
     * true:表示如果此目录里面还有文件夹，那么将文件夹删除后再把此文件夹删除
     */
    public  void deleteRecursively(String path, boolean deleteDir) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // Children are deleted first, each with deleteDir true, so a directory is already
                // empty when its own delete is tried. With deleteDir false the top folder is kept
                // and only its contents go.
                if(file.isDirectory()){  //处理目录
                    File files[] = file.listFiles();
                    for(File f : files){
                       deleteRecursively(f.getAbsolutePath(), true);
                    }
                }
                if(deleteDir){
                    if (!file.isDirectory()) {    //如果是文件删除文件
                        file.delete();
                    }else{            //目录如果为空删除
                        if (file.listFiles().length == 0){
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Divides by 1024 until the value drops below 1 in the next unit, then rounds half-up to two
     * decimals. Example: 1536 gives sizeKb 1.5 and sizeMb about 0.0015, so the result is 1.50KB.
     * 1048576 gives sizeMb 1.0 and sizeGb below 1, so the result is 1.00MB.
     */
    public static String formatSize(double size) {
        String sizeString;
        double sizeKb = size / 1024f;
        if (sizeKb < 1) {
            // Bytes are not rounded; the double is concatenated as is, so 500 becomes 500.0Byte.
            sizeString = size + "Byte";
        } else {
            double sizeMb = sizeKb / 1024f;
            if (sizeMb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeKb));
                sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double sizeGb = sizeMb / 1024f;
                if (sizeGb < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeMb));
                    sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double sizeTb = sizeGb / 1024f;
                    if (sizeTb < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeGb));
                        sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(sizeTb);
                        sizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                                + "TB";
                    }
                }
            }
        }

        return sizeString;
    }

}
