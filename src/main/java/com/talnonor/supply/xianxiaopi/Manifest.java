/*
 * Holds the app's custom JPush message permission string, using the same nested layout as
 * Android's Manifest.permission.
 */
package com.talnonor.supply.xianxiaopi;

/**
 * 自定义权限、声明权限集合:App引入自定义权限
 *
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.talnonor.supply.xianxiaopi.permission.JPUSH_MESSAGE";
    }
}
