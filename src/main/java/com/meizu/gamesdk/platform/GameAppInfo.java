/*
 * Holds a game's appId and appKey, rejects empty values, and compares instances by both strings.
 */
package com.meizu.gamesdk.platform;

import android.text.TextUtils;

public class GameAppInfo {
    private String mAppId;
    private String mAppKey;

    /**
     * 填入游戏的appId and appKey
     *
     * @param appId
     * @param appKey
     */
    public GameAppInfo(String appId, String appKey) {
        this.mAppId = appId;
        this.mAppKey = appKey;
        // A throw discards the half-built object, so any constructed instance has a non-null,
        // non-empty id and key.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("game appid/appkey cant be empty!");
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public final boolean equals(Object o) {
        boolean eq = false;
        // The assignment sets eq to the type test, and eq stays true only if both fields also
        // match.
        if (eq = (o != null && (o instanceof GameAppInfo))) {
            GameAppInfo info = (GameAppInfo) o;
            eq = stringEqual(mAppId, info.mAppId) && stringEqual(mAppKey, info.mAppKey);
        }
        return eq;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(mAppId, mAppKey);
    }

    /**
     * Null-safe: two nulls are equal, while a null and a non-null are not.
     */
    private boolean stringEqual(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

}
