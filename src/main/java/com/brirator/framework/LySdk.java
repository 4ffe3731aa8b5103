/*
 * Keeps one process-wide list of agents and routes the game's calls to them. init stores the
 * application context and the agents; results then reach each agent in list order, and pay goes to
 * the first BasePayAgent. Market jumps go to whatever handler setJumpMarket installed, and with
 * none set, check and execute both answer false.
 */
package com.brirator.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.pay.BasePayAgent;
import com.brirator.framework.pay.PayRequest;

import java.util.ArrayList;
import java.util.List;

/** What the game calls, handed on to the agents. */
public class LySdk {
    public interface JumpMarketCallback {
        void onJumpReturn();
    }

    public interface JumpMarketHandleInterface {
        boolean checkJumpMarket(int type);

        boolean executeJumpMarket(Activity activity, JumpMarketCallback callback, int type, String packageName, boolean isDirectPayFirst);
    }

    private static final LySdk sInstance = new LySdk();

    private final List<BaseAgent>     mAgents = new ArrayList<>();
    private Context                   mContext;
    private JumpMarketHandleInterface mJumpMarket;

    public static LySdk getInstance() {
        return sInstance;
    }

    /** Inits the agents in the order given. */
    public void init(Activity activity, BaseAgent... agents) {
        // SysConfig, BasePayAgent and checkAppInstalled all reach the app through this context, so
        // they need init to have run first.
        mContext = activity.getApplicationContext();
        // Clearing lets a recreated activity's init replace the agents; without it, each onCreate
        // would add two more agents.
        mAgents.clear();
        for (BaseAgent agent : agents) {
            // Each agent is added before its init, so an agent whose init returns false stays
            // listed and can be retried through getAgents.
            mAgents.add(agent);
            agent.init(activity);
        }
    }

    public List<BaseAgent> getAgents() {
        return mAgents;
    }

    public Context getContext() {
        return mContext;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseAgent agent : mAgents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public boolean checkAppInstalled(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setJumpMarket(JumpMarketHandleInterface jumpMarket) {
        mJumpMarket = jumpMarket;
    }

    public boolean checkJumpMarket(int type) {
        return mJumpMarket != null && mJumpMarket.checkJumpMarket(type);
    }

    public boolean executeJumpMarket(Activity activity, JumpMarketCallback callback, int type, String packageName, boolean isDirectPayFirst) {
        return mJumpMarket != null && mJumpMarket.executeJumpMarket(activity, callback, type, packageName, isDirectPayFirst);
    }

    public void pay(Activity activity, PayRequest request) {
        for (BaseAgent agent : mAgents) {
            // Only the first pay agent gets the request; if the list has none, nothing ever
            // answers the request's callback.
            if (agent instanceof BasePayAgent) {
                ((BasePayAgent) agent).startPay(activity, request);
                return;
            }
        }
    }
}
