// Stand-in for the Meizu game SDK's plug-in setup (outside code, not served): it does nothing.
package com.meizu.gamesdk.offline.core;

import android.app.Application;

public class MzPluginConfig {
    public static void attachBaseContext(Application application) {
    }

    public static void onCreate() {
    }
}
