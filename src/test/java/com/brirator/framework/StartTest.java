/*
 * Starts the loader activity under Robolectric, then checks that LySdk holds two agents and that
 * each is inited, using the agent's name as the failure message.
 */
package com.brirator.framework;

import static org.junit.Assert.*;

import com.brirator.framework.base.BaseAgent;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.platform.GameAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start inits both agents from the settings file; MarketTest checks the jump handler. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startInitsAgentsFromSettings() {
        Robolectric.setupActivity(LyActivityLoader.class);

        assertEquals(2, LySdk.getInstance().getAgents().size());
        for (BaseAgent agent : LySdk.getInstance().getAgents()) {
            assertTrue(agent.getName(), agent.isInited());
        }
        // MzGameCenterPlatform.init keeps its id and key in sAppInfo, so this compares what the
        // agents passed on, using GameAppInfo.equals.
        assertEquals(new GameAppInfo("PLACEHOLDER_APP_ID", "PLACEHOLDER_APP_KEY"), MzGameCenterPlatform.sAppInfo);
    }
}
