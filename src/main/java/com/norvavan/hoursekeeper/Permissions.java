package com.norvavan.hoursekeeper;

/**
 * 权限定义 com.norvavan.hoursekeeper.permission 开头
 *
 */
public final class Permissions {

    /**
     * JPush 权限
     */
    public static final class JPushPermission {

        /**
         * jpush 消息推送权限
         */
        public static final String MESSAGE_PERMISSION =
                "com.norvavan.hoursekeeper.permission.JPUSH_MESSAGE";
    }

}
