/*
 * Sets up the Meizu game SDK from the Meizu_appId and Meizu_appKey config values. It then
 * registers a handler with LySdk that checks for, and opens, the Meizu app store or game center.
 * Each jump starts an activity for a result under one request code taken during init.
 * onActivityResult matches that code and fires the stored callback once. The static flag lets
 * other agents, such as the pay agent, require this init to have succeeded first.
 */
package com.brirator.plugins.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LySdk;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.utils.SysConfig;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.offline.core.MzPluginConfig;

public class MeizuMarketAgent extends BaseAgent {
    private static final String TAG = MeizuMarketAgent.class.getSimpleName();
    
    /**
     * Static so it can be read without an instance. It becomes true only after the SDK calls and
     * the handler registration all succeed, and stays false if init fails.
     */
    private static boolean          m_isSdkInited = false;
    
    public static boolean isSdkInited() {
        return m_isSdkInited;
    }
    
    /**
     * Stays -1 until init takes a fresh code from LyActivityLoader. Both jump methods start their
     * activity with it so onActivityResult can recognise their return.
     */
    private int                   mJumpMarketRequestCode = -1;
    /**
     * Held only between a successful jump and its matching result, and cleared after one use.
     */
    private LySdk.JumpMarketCallback mJumpMarketCallback;
    
    @Override
    public boolean init(Activity activity) {
        if (isInited()) return true;
        try {
            String appId = SysConfig.getProperty("Meizu_appId");
            String appKey = SysConfig.getProperty("Meizu_appKey");
            // Missing or empty credentials make init fail before any SDK call, so init can be
            // tried again later.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) return false;

            // sdk 初始化
            MzPluginConfig.attachBaseContext(activity.getApplication()); // 魅族插件机制初始化
            MzPluginConfig.onCreate();
            MzGameCenterPlatform.init(activity.getApplication(), appId, appKey); // 初始化
            MzGameCenterPlatform.onActivityCreate(activity);

            // Taken before the handler is registered, so no jump can be started with the -1
            // default.
            mJumpMarketRequestCode = LyActivityLoader.getNewStartActivityRequestCode();
            LySdk.getInstance().setJumpMarket(new LySdk.JumpMarketHandleInterface() {
                @Override
                public boolean checkJumpMarket(int type) {
                    // Type 0 asks whether either Meizu app is installed, 1 asks only about the
                    // store and 2 only about the game center; any other type returns false.
                    if (type == 0) {
                        return checkJumpToAppStore() || checkJumpToGameCenter();
                    } else if (type == 1) {
                        return checkJumpToAppStore();
                    } else if (type == 2) {
                        return checkJumpToGameCenter();
                    }  else {
                        return false; // 其它商店无法判断是否有
                    }
                }

                @Override
                public boolean executeJumpMarket(final Activity activity, final LySdk.JumpMarketCallback callback, int type, String packageName, boolean isDirectPayFirst) {
                    boolean bRet = false;
                    try {
                        // Types 1 and 2 open one app. Type 3 tries the store and falls back to the
                        // game center, and type 4 does the reverse. Any other type opens nothing
                        // and returns false without a toast.
                        if (type == 1) {
                            bRet = jumpToAppStore(activity, packageName, isDirectPayFirst);
                            if (!bRet) {
                                Toast.makeText(activity, "您的手机没有安装魅族应用商店", Toast.LENGTH_SHORT).show();
                            }
                        } else if (type == 2) {
                            bRet = jumpToGameCenter(activity, packageName, isDirectPayFirst);
                            if (!bRet) {
                                Toast.makeText(activity, "您的手机没有安装魅族游戏中心", Toast.LENGTH_SHORT).show();
                            }
                        } else if (type == 3) {
                            bRet = jumpToAppStore(activity, packageName, isDirectPayFirst);
                            if (!bRet) {
                                bRet = jumpToGameCenter(activity, packageName, isDirectPayFirst);
                            }

                            // Reached with false only when both targets failed to start.
                            if (!bRet) {
                                Toast.makeText(activity, "您的手机没有安装魅族应用商店", Toast.LENGTH_SHORT).show();
                            }
                        } else if (type == 4) {
                            bRet = jumpToGameCenter(activity, packageName, isDirectPayFirst);
                            if (!bRet) {
                                bRet = jumpToAppStore(activity, packageName, isDirectPayFirst);
                            }

                            if (!bRet) {
                                Toast.makeText(activity, "您的手机没有安装魅族应用商店", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Throwable t) {
                    }

                    // The callback is kept only when an activity was actually started, so a failed
                    // jump never waits for a result.
                    if (bRet) {
                        MeizuMarketAgent.this.mJumpMarketCallback = callback;
                    }
                    return bRet;
                }
            });

            m_isSdkInited = true;
            onInitFinish();
        } catch (Throwable t) {
            return false;
        }

        return true;
    }

    /**
     * Checks by package name, using the same packages the jump intents below are pinned to.
     */
    private boolean checkJumpToAppStore() {
        return LySdk.getInstance().checkAppInstalled("com.meizu.mstore");
    }

    private boolean checkJumpToGameCenter() {
        return LySdk.getInstance().checkAppInstalled("com.meizu.flyme.gamecenter");
    }

    /**
     * Builds a market details URI for packageName and pins the intent to the store package, so no
     * other app handles it. When that package has no matching activity, startActivityForResult
     * throws ActivityNotFoundException and the method returns false.
     */
    private boolean jumpToAppStore(Activity activity, String packageName, boolean isDirectPayFirst) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.meizu.mstore");
            activity.startActivityForResult(intent, mJumpMarketRequestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private boolean jumpToGameCenter(Activity activity, String packageName, boolean isDirectPayFirst) {
        try {
            Uri uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("forward_type", "");
            intent.setPackage("com.meizu.flyme.gamecenter");

            Bundle bundle = new Bundle();
            // isDirectPayFirst reaches the game center as the need.auto.download boolean extra.
            bundle.putBoolean("need.auto.download", isDirectPayFirst);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, mJumpMarketRequestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both checks are needed: a result with another request code, or one arriving after the
        // callback was cleared, is ignored.
        if (mJumpMarketCallback != null && mJumpMarketRequestCode == requestCode) {
            mJumpMarketCallback.onJumpReturn();
            mJumpMarketCallback = null;
        }
    }

    @Override
    public String getName() {
        return "MeizuMarket";
    }
}
