/*
 * Charges a fee point through the Meizu game SDK and reports the outcome with a locally built
 * order number. init requires MeizuMarketAgent to have initialized the shared SDK first and the
 * fee config to load. pay then looks up the fee point by the request's fee code and passes its
 * name and price to the SDK.
 */
package com.brirator.plugins.pay;

import android.app.Activity;

import com.brirator.framework.pay.BasePayAgent;
import com.brirator.framework.pay.PayRequest;
import com.brirator.plugins.market.MeizuMarketAgent;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MeizuPayAgent extends BasePayAgent {
    private static final String TAG = MeizuPayAgent.class.getSimpleName();
    public static final String  PAYTYPE   = "meizu";
    public static final String  PAYFILE   = "FeeConfig_Oppo.json";
    public static final int     PAYATTR   = 2;

    @Override
    public boolean init(Activity activity) {
        if (isInited()) return true;

        // Returns false without loading fees while the market agent has not initialized the SDK,
        // so a later call can still succeed.
        if (!MeizuMarketAgent.isSdkInited()) return false;
        if (! initFeeConfig()) return false;

        onInitFinish();
        return true;
    }

    @Override
    protected void pay(Activity activity, PayRequest request) {
        JSONObject fee = getFeePoint(request.getFeeCode());
        // The same order number goes to the SDK and back to the caller with the result.
        final String orderNum = genOrderNum();
        MzGameCenterPlatform.pay(activity, orderNum, fee.optString("name"), fee.optInt("price"), new MzGameCenterPlatform.PayListener() {
            @Override
            public void onPayResult(boolean paid) {
                request.getCallback().onPayResult(paid, orderNum);
            }
        });
    }

    public int getPayAttribute() {
        return PAYATTR;
    }
    public String getPayType() {
        return PAYTYPE;
    }
    public String getName() { return "MeizuPay"; }

    protected String getFeeConfigFileName() { return PAYFILE; }

    private String genOrderNum() {
        SimpleDateFormat nowTime = new SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        String millis = String.valueOf(now);
        String orderNum = "";
        orderNum += nowTime.format(new Date(now));
        // The last three digits of the epoch millis, i.e. the millisecond within the current
        // second.
        orderNum += (millis.substring(millis.length() - 3, millis.length()));
        Random r = new Random();
        // Masking with 0xffffffffL makes the value non-negative (0 to 4294967295); %04d pads short
        // values and the first four digits are kept. For example, 7 gives 0007 and -1 gives 4294,
        // so the order number is 14 + 3 + 4 = 21 characters.
        orderNum += String.format("%04d", r.nextInt() & 0xffffffffL).substring(0, 4);
        return orderNum;
    }
}
