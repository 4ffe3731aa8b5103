/*
 * Gives pay agents a fee table that is read from an asset and keyed by each point's code. startPay
 * passes known codes on to the subclass's pay. It answers unpaid with a null order for any code
 * not in the table, which includes every code until initFeeConfig has loaded.
 */
package com.brirator.framework.pay;

import android.app.Activity;

import com.brirator.framework.LySdk;
import com.brirator.framework.base.BaseAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public abstract class BasePayAgent extends BaseAgent {
    private final Map<String, JSONObject> mFeePoints = new HashMap<>();

    /** An asset holding a JSON array of fee points: code, name and price (in fen). */
    protected abstract String getFeeConfigFileName();

    /** Answers through request.getCallback(). */
    protected abstract void pay(Activity activity, PayRequest request);

    protected boolean initFeeConfig() {
        try (InputStream in = LySdk.getInstance().getContext().getAssets().open(getFeeConfigFileName())) {
            // The \\A delimiter makes next() return the whole stream as one token. A later entry
            // with a repeated code replaces the earlier one, and points stored before a
            // JSONException stay in the map even though false is returned.
            JSONArray points = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < points.length(); i++) {
                JSONObject point = points.getJSONObject(i);
                mFeePoints.put(point.getString("code"), point);
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    protected JSONObject getFeePoint(String code) {
        return mFeePoints.get(code);
    }

    /** The game's entry, through LySdk.pay. */
    public void startPay(Activity activity, PayRequest request) {
        if (getFeePoint(request.getFeeCode()) == null) {
            request.getCallback().onPayResult(false, null);
        } else {
            pay(activity, request);
        }
    }
}
