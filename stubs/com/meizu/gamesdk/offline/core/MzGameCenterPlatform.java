// Stand-in for the Meizu game SDK's sign-in and billing service (outside code, not served):
// it keeps the app's id and key and answers every pay unpaid, unless a test sets sPaid.
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.app.Application;

import com.meizu.gamesdk.platform.GameAppInfo;

public class MzGameCenterPlatform {
    public interface PayListener {
        void onPayResult(boolean paid);
    }

    public static GameAppInfo sAppInfo;
    public static boolean     sPaid = false;
    public static String      sLastOrderId;
    public static String      sLastName;
    public static int         sLastPrice;

    /** Throws IllegalArgumentException on an empty id or key. */
    public static void init(Application application, String appId, String appKey) {
        sAppInfo = new GameAppInfo(appId, appKey);
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void pay(Activity activity, String orderId, String name, int price, PayListener listener) {
        sLastOrderId = orderId;
        sLastName = name;
        sLastPrice = price;
        listener.onPayResult(sPaid);
    }
}
