/*
 * Collects JPush tags and an alias and hands them to the SDK through a Handler. Chained editors
 * change a shared ParamsHolder; sendParams snapshots it into a ParamsBean and posts it to
 * ParamsHandler, which calls JPushInterface.setAliasAndTags with ParamsAliasCallback. That
 * callback sets setSuccess on code 0. On a 6002 timeout with network available it calls
 * sendParamsDelayed instead, whose ParamsRunnable calls sendParams again. Because the holder is
 * read at each send, edits made before a retry fires are what gets resent.
 */
package com.norvavan.jpush.core;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.jpush.util.JpushUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 极光推送参数设置类
 */
@SuppressWarnings("unused")
public class JpushParams {

    private static final String TAG = "JpushBaseParams";

    /**
     * Message codes matching the cases in ParamsHandler; sendParams posts only ALIAS_TAGS_MSG.
     */
    private final static int ALIAS_MSG = 1001;
    private final static int TAGS_MSG = 1002;
    private final static int ALIAS_TAGS_MSG = 1003;

    /**
     * Wall-clock time of the most recent sendParams call.
     */
    private long lastSetTime = 0;
    boolean setSuccess = false;
    private ParamsHolder holder;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so a
     * JpushParams must be created on a thread with a Looper, and sends and delayed retries are
     * handled on that thread.
     */
    @SuppressWarnings("all")
    private final Handler handler = new ParamsHandler(this);

    Application application;

    @SuppressWarnings("all")
    final TagAliasCallback callback = new ParamsAliasCallback(this);

    /**
     * 获取参数结果
     */
    public boolean isSuccess() {
        return setSuccess;
    }

    /**
     * 构造
     */
    public JpushParams(Application application) {
        this.application = application;
        this.holder = new ParamsHolder();
    }

    private class TimeoutCallback implements TagAliasCallback {

        private long requestTime;

        public TimeoutCallback(long requestTime) {
            this.requestTime = requestTime;
        }

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            ParamsBean paramsBean = new ParamsBean();
            paramsBean.setAlias(alias);
            paramsBean.setTags(tags);

            switch (code) {
                case 0:
                    Logger.info(TAG, "Set tag and alias success\n" + paramsBean.toString());
                    break;
                case 6002:
                    if (requestTime == lastSetTime){
                        Logger.info(TAG, "Failed to set alias and tags due to timeout. Try again after 1s.");
                        if (JpushUtil.isNetworkAvailable(application)){
                            sendParamsDelayed(1000);
                        } else {
                            Log.i(TAG, "No network");
                        }
                    } else {
                        Logger.info(TAG, "设置极光推送参数失败，参数已经改变，不用重新设置");
                    }
                    break;
                default:
                    Logger.error(TAG, "Failed with errorCode = " + code);
            }
        }
    }

    public ParamsHolder getHolder(){
        return holder;
    }

    /**
     * Entries with an empty or null key or a null value are skipped; every editor returns this so
     * calls chain, and nothing reaches JPush until sendParams.
     */
    public JpushParams put(String key, Object value){
        if (!TextUtils.isEmpty(key) && value != null){
            holder.map.put(key, value);
        }
        return this;
    }

    public JpushParams putAll(Map<String, Object> _map){
        if (_map != null && !_map.isEmpty()){
            holder.map.putAll(_map);
        }
        return this;
    }

    public JpushParams removeKeys(String... keys){
        if (CollectionUtil.isNotEmpty(keys)){
            for (String key : keys){
                holder.map.remove(key);
            }
        }
        return this;
    }

    public JpushParams removeKey(String key){
        holder.map.remove(key);
        return this;
    }

    public JpushParams clear() {
        holder.map.clear();
        return this;
    }

    /**
     * Tags are built into a new set at this moment and the alias string is read now, so later
     * holder edits do not change the message already queued.
     */
    public void sendParams() {
        lastSetTime = System.currentTimeMillis();
        ParamsBean paramsBean = new ParamsBean();
        paramsBean.setAlias(holder.alias);
        paramsBean.setTags(holder.buildTags());
        handler.sendMessage(handler.obtainMessage(ALIAS_TAGS_MSG, paramsBean));
    }

    /**
     * Does not send immediately: after delayTime milliseconds ParamsRunnable calls sendParams,
     * which rereads the holder at that time.
     */
    public void sendParamsDelayed(long delayTime){
        handler.postDelayed(new ParamsRunnable(this), delayTime);
    }

    /**
     * Inner class, so instances need an enclosing JpushParams; it carries one alias and tag set to
     * the handler and formats them for logs.
     */
    class ParamsBean {
        // 极光推送别名
        private String alias;
        // 极光推送标签集合
        private Set<String> tags;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String _alias) {
            alias = _alias;
        }

        public Set<String> getTags() {
            return tags;
        }

        public void setTags(Set<String> _tags) {
            tags = _tags;
        }

        @Override
        public String toString() {
            StringBuilder content = new StringBuilder();
            content.append("JpushParamsBean").append("{\n");
            content.append("     alias=" + alias + "\n");
            content.append("     tagSet=" + "\n");
            if (tags == null){
                content.append("null").append("\n");
            } else {
                content.append("     {").append("\n");
                for (String item : tags) {
                    content.append("         " + item).append("\n");
                }
                content.append("     }").append("\n");
            }
            content.append("}");

            return content.toString();
        }
    }

    /**
     * Null leaves the alias unchanged; a value JpushUtil.isValidAlias rejects is only logged and
     * also leaves it unchanged.
     */
    public JpushParams setAlias(String _alias){
        if (_alias != null){
            if (!JpushUtil.isValidAlias(_alias)){
                Logger.error("别名不符合规则");
            } else {
                holder.alias = _alias;
            }
        }
        return this;
    }

    /**
     * Empties the tag map and routes an empty alias through setAlias, so it is stored only if
     * isValidAlias accepts it.
     */
    public JpushParams reset(){
        return clear().setAlias("");
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public static class ParamsHolder {

        private Map<String, Object> map;
        private String alias;

        public ParamsHolder(){
            map = new HashMap<>();
            alias = "";
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String _alias) {
            alias = _alias;
        }

        public Map<String, Object> getMap() {
            return map;
        }

        /**
         * Each map entry becomes one tag: the key alone when the value's toString is empty,
         * otherwise key_value; for example {city=sh, vip=""} yields {city_sh, vip}. A new HashSet
         * is returned on each call.
         */
        public Set<String> buildTags(){
            Set<String> tags = new HashSet<>();
            for (Map.Entry<String, Object> entry : map.entrySet()){
                String str = entry.getValue().toString();
                tags.add(TextUtils.isEmpty(str) ? entry.getKey() : entry.getKey() + "_" + entry.getValue());
            }
            return tags;
        }
    }
}
