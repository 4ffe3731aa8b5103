/*
 * Sends pays through LySdk to MzGameCenterPlatform, which records the last order id, name and
 * price and answers with sPaid. Every pay starts a new loader activity, so the agents are
 * re-inited first; the callback keeps a call count and the last answer.
 */
package com.brirator.plugins.pay;

import static org.junit.Assert.*;

import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LySdk;
import com.brirator.framework.pay.PayRequest;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pay through LySdk reaches the SDK's pay and comes back to the game once. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private int     mCalls;
    private boolean mPaid;
    private String  mOrderNum;

    private void pay(String feeCode) {
        LySdk.getInstance().pay(Robolectric.setupActivity(LyActivityLoader.class), new PayRequest(feeCode, new PayRequest.Callback() {
            @Override
            public void onPayResult(boolean paid, String orderNum) {
                mCalls++;
                mPaid = paid;
                mOrderNum = orderNum;
            }
        }));
    }

    @Test
    public void payComesBackOnceUnpaid() {
        pay("2");
        assertEquals(1, mCalls);
        assertFalse(mPaid);
        // Even when unpaid, an order number comes back: 21 digits, the same id that the platform's
        // pay received.
        assertTrue(mOrderNum, mOrderNum.matches("\\d{21}"));
        assertEquals(mOrderNum, MzGameCenterPlatform.sLastOrderId);
        assertEquals("600 Gold", MzGameCenterPlatform.sLastName);
        assertEquals(600, MzGameCenterPlatform.sLastPrice);
    }

    @Test
    public void paidSdkThenUnknownFeeCode() {
        // sPaid is static and shared, so the finally block resets it for the other tests.
        MzGameCenterPlatform.sPaid = true;
        try {
            pay("1");
            assertTrue(mPaid);
            // An unknown code stops in BasePayAgent.startPay before reaching the platform, so the
            // order number comes back null.
            pay("none");
            assertFalse(mPaid);
            assertNull(mOrderNum);
        } finally {
            MzGameCenterPlatform.sPaid = false;
        }
    }
}
