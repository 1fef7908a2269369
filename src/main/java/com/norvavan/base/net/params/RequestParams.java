/*
 * Collects header values, form parameters and file attachments for one HTTP request; PostRequest
 * and GetRequest read the collections through the getters to build and sign their calls. The typed
 * add methods turn numbers, booleans and dates into strings and drop null values, so an absent
 * optional value never reaches the maps. Files go into a list created on the first addFile call,
 * and the getters hand out the live collections rather than copies, so changes made by a reader
 * show up here.
 */
package com.norvavan.base.net.params;

import com.norvavan.base.framework.util.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * Both maps start empty, so a caller that never adds anything still gets a non-null map to
     * iterate. A HashMap keeps no fixed order, and a repeated key keeps the last value.
     */
    protected Map<String, String> mHeaderParams = new HashMap<>();
    protected Map<String, String> mRequestParams = new HashMap<>();
    /**
     * Stays null until addFile runs, so getFileParams can return null and every reader must check
     * for it.
     */
    protected List<FileParam> mFileParams;

    public Map<String, String> getRequestParams() {
        return mRequestParams;
    }

    public void setRequestParams(Map<String, String> requestParams) {
        mRequestParams = requestParams;
    }

    public Map<String, String> getHeaderParams() {
        return mHeaderParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        mHeaderParams = headerParams;
    }

    public List<FileParam> getFileParams() {
        return mFileParams;
    }

    public void setFileParams(List<FileParam> fileParams) {
        mFileParams = fileParams;
    }

    public void addParams(String key, String value) {
        if (value != null) {
            mRequestParams.put(key, value);
        }
    }

    public void addParams(String key, Number value) {
        if (value != null) {
            mRequestParams.put(key, String.valueOf(value));
        }
    }

    public void addParams(String key, Date value) {
        if (value != null) {
            // Only the calendar day is sent, in yyyy-MM-dd form. addParamsByTime writes into the
            // same map, so calling both with one key keeps whichever ran last.
            mRequestParams.put(key, DateFormatUtil.format("yyyy-MM-dd", value));
        }
    }

    public void addParamsByTime(String key, Date value) {
        if (value != null) {
            mRequestParams.put(key, DateFormatUtil.format("HH:mm:ss", value));
        }
    }

    public void addParams(String key, Boolean value) {
        if (value != null) {
            mRequestParams.put(key, String.valueOf(value));
        }
    }

    public void addHeader(String key, String value) {
        if (value != null) {
            mHeaderParams.put(key, value);
        }
    }

    public void addFile(String key, File file) {
        // The list is created even when file is null, so addFile(key, null) leaves an empty,
        // non-null list.
        if (mFileParams == null) {
            mFileParams = new ArrayList<>();
        }
        if (file != null) {
            FileParam param = new FileParam(key, file);
            mFileParams.add(param);
        }
    }

    public void addFiles(String key, List<File> files) {
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                addFile(key, files.get(i));
            }
        }
    }

    public static class FileParam {

        private String key;
        private File file;

        public FileParam() {
        }

        public FileParam(String key, File file) {
            this.key = key;
            this.file = file;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}
