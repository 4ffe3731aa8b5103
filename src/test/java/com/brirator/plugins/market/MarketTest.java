/*
 * Exercises LySdk's market jump through the handler that the loader activity leaves installed,
 * with markets faked in Robolectric's package manager. jump asks for a pay-first jump to the
 * game's own package and counts the returns. startedPackage reads the package of the next intent
 * started for a result.
 */
package com.brirator.plugins.market;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Check a market, jump to it, and hear back from it. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private static final String STORE = "com.meizu.mstore";
    private static final String CENTER = "com.meizu.flyme.gamecenter";

    /**
     * JUnit makes a new instance for each test, so each test starts its own activity and LySdk
     * re-inits its agents.
     */
    private final Activity       mActivity = Robolectric.setupActivity(LyActivityLoader.class);
    private final ShadowActivity mShadow = shadowOf(mActivity);
    private final ShadowPackageManager mPackages = shadowOf(mActivity.getPackageManager());
    private int                  mReturns;

    private boolean jump(int type) {
        return LySdk.getInstance().executeJumpMarket(mActivity, new LySdk.JumpMarketCallback() {
            @Override
            public void onJumpReturn() {
                mReturns++;
            }
        }, type, "com.garvirex.tttsc.mz", true);
    }

    private String startedPackage() {
        return mShadow.getNextStartedActivityForResult().intent.getPackage();
    }

    @Test
    public void checkFollowsInstalledMarkets() {
        LySdk sdk = LySdk.getInstance();
        // With nothing installed, every type fails. Installing the store makes 0 and 1 pass but
        // not 2; adding the game center then makes 2 pass, while 3 stays false even with both
        // installed.
        assertFalse(sdk.checkJumpMarket(0));
        PackageInfo info = new PackageInfo();
        info.packageName = STORE;
        mPackages.installPackage(info);
        assertTrue(sdk.checkJumpMarket(0));
        assertTrue(sdk.checkJumpMarket(1));
        assertFalse(sdk.checkJumpMarket(2));
        info.packageName = CENTER;
        mPackages.installPackage(info);
        assertTrue(sdk.checkJumpMarket(2));
        assertFalse(sdk.checkJumpMarket(3));
    }

    @Test
    public void jumpStartsTheMarketForResult() {
        // Nothing is installed here, yet the jumps still start, because Robolectric does not check
        // that an intent resolves until checkActivities is turned on.
        assertTrue(jump(1));
        ShadowActivity.IntentForResult store = mShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("market://details?id=com.garvirex.tttsc.mz", store.intent.getDataString());
        assertEquals(STORE, store.intent.getPackage());
        // Android delivers a cancel result at once for an activity started for a result with
        // FLAG_ACTIVITY_NEW_TASK, so the flag must stay clear for the return to be heard.
        assertEquals(0, store.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        assertTrue(jump(2));
        ShadowActivity.IntentForResult center = mShadow.getNextStartedActivityForResult();
        assertEquals(CENTER, center.intent.getPackage());
        assertEquals(0, center.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(center.intent.getBooleanExtra("need.auto.download", false));
        assertEquals(store.requestCode, center.requestCode);

        assertTrue(jump(4));
        assertEquals(CENTER, startedPackage());
    }

    @Test
    public void jumpFallsBackThenToastsWhenNoMarketResolves() {
        // From here on, an intent with no matching activity throws ActivityNotFoundException, so
        // only the game center's http VIEW activity set up below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName detail = new ComponentName(CENTER, "Detail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        mPackages.addActivityIfNotPresent(detail);
        mPackages.addIntentFilterForActivity(detail, filter);
        assertTrue(jump(3));
        assertEquals(CENTER, startedPackage());
        assertNull(ShadowToast.getLatestToast());

        // The store has no activity here, so type 1 reports false and the toast saying the store
        // is missing appears instead.
        assertFalse(jump(1));
        assertEquals("您的手机没有安装魅族应用商店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnFromMarketCallsBackOnce() {
        jump(1);
        Intent started = mShadow.getNextStartedActivityForResult().intent;
        // The same result delivered twice must count as one return, and a cancel still counts as a
        // return.
        mShadow.receiveResult(started, Activity.RESULT_CANCELED, null);
        mShadow.receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(1, mReturns);
    }
}
