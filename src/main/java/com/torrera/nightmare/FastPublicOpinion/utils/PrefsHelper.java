/*
 * Static key-value storage backed by MMKV's default instance. The instance is fetched lazily on
 * first use and shared by every getter, putter and remover. The app must have initialized MMKV
 * before any of these calls, since defaultMMKV depends on it.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import com.tencent.mmkv.MMKV;

public class PrefsHelper {
    /**
     * volatile so that the double-checked lock in getInstance publishes the assigned instance to
     * other threads.
     */
    private static volatile MMKV instance;

    /**
     * The outer check skips locking once the field is set. The inner check, made under the lock,
     * stops two racing threads from both assigning it.
     */
    private static MMKV getInstance() {
        if (instance == null) {
            synchronized (MMKV.class) {
                if (instance == null) {
                    instance = MMKV.defaultMMKV();
                }
            }
        }
        return instance;
    }

    // 写入数据
    public static void putString(String key, String value) {
        getInstance().encode(key, value);
    }

    // 读取数据
    public static String getString(String key) {
        return getInstance().decodeString(key);
    }

    /**
     * A missing key returns MMKV's defaults: false here, 0 from the numeric getters, null from
     * getString.
     */
    public static boolean getBoolean(String key) {
        return getInstance().decodeBool(key);
    }

    public static float getFloat(String key) {
        return getInstance().decodeFloat(key);
    }

    public static int getInt(String key) {
        return getInstance().decodeInt(key);
    }

    public static long getLong(String key) {
        return getInstance().decodeLong(key);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().encode(key, value);
    }

    public static void putFloat(String key, float value) {
        getInstance().encode(key, value);
    }

    public static void putInt(String key, int value) {
        getInstance().encode(key, value);
    }

    public static void putLong(String key, long value) {
        getInstance().encode(key, value);
    }

    public static void removeKey(String key) {
        getInstance().removeValueForKey(key);
    }

    public static void removeKeys(String... keys) {
        getInstance().removeValuesForKeys(keys);
    }


    public static void clearAll() {
        getInstance().clearAll();
    }
}
