package com.norvavan.base.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy, move and delete by path. Each returns whether it succeeded; failures are logged.
 */
public final class FileUtil {

    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /** Copies src to dest, replacing dest; src stays. */
    public static boolean copy(String src, String dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copy " + src + " -> " + dest + ": " + e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copyFile(String src, String dest) {
        return copy(src, dest);
    }

    /** Moves src to dest, replacing dest; copies and deletes when a rename is not possible. */
    public static boolean rename(String src, String dest) {
        File from = new File(src);
        File to = new File(dest);
        if (to.exists() && !to.equals(from)) {
            to.delete();
        }
        if (from.renameTo(to)) {
            return true;
        }
        return copy(src, dest) && from.delete();
    }

    public static boolean moveFile(String src, String dest) {
        return rename(src, dest);
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
