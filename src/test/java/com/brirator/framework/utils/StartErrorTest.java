/*
 * Drives init through failure and then retry by editing SysConfig's shared table directly.
 */
package com.brirator.framework.utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LySdk;
import com.brirator.framework.base.BaseAgent;
import com.brirator.plugins.pay.MeizuPayAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start's error paths: a missing key, the init order, and an unreadable fee config. */
@RunWith(RobolectricTestRunner.class)
public class StartErrorTest {
    @Test
    public void missingKeyLeavesAgentsUninitedUntilRetried() {
        // An entry already present keeps SysConfig from reading the asset, so the settings hold
        // this id and no key, and the init of both agents fails.
        SysConfig.PROPS.setProperty("Meizu_appId", "id");
        Activity activity = Robolectric.setupActivity(LyActivityLoader.class);
        BaseAgent market = LySdk.getInstance().getAgents().get(0);
        BaseAgent pay = LySdk.getInstance().getAgents().get(1);
        assertFalse(market.isInited());
        assertFalse(pay.init(activity));
        assertFalse(pay.isInited());

        SysConfig.PROPS.setProperty("Meizu_appKey", "key");
        assertTrue(market.init(activity));
        assertTrue(pay.init(activity));
        // Only the fee asset name differs from the agent that just inited, so the missing asset
        // alone makes init return false.
        assertFalse(new MeizuPayAgent() {
            @Override
            protected String getFeeConfigFileName() {
                return "missing.json";
            }
        }.init(activity));
    }
}
