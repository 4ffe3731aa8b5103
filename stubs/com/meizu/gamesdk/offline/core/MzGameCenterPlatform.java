// Stand-in for the Meizu game SDK's sign-in service (outside code, not served):
// it keeps the app's id and key.
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.app.Application;

import com.meizu.gamesdk.platform.GameAppInfo;

public class MzGameCenterPlatform {
    public static GameAppInfo sAppInfo;

    /** Throws IllegalArgumentException on an empty id or key. */
    public static void init(Application application, String appId, String appKey) {
        sAppInfo = new GameAppInfo(appId, appKey);
    }

    public static void onActivityCreate(Activity activity) {
    }
}
