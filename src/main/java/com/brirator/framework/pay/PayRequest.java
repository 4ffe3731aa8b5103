/*
 * Pairs a fee code with the callback that gets its answer; both are fixed at construction, and
 * neither is checked for null.
 */
package com.brirator.framework.pay;

/** A pay for one fee point of the fee config. */
public class PayRequest {
    public interface Callback {
        /** orderNum is null when no order was made. */
        void onPayResult(boolean paid, String orderNum);
    }

    private final String   mFeeCode;
    private final Callback mCallback;

    public PayRequest(String feeCode, Callback callback) {
        this.mFeeCode = feeCode;
        this.mCallback = callback;
    }

    public String getFeeCode() {
        return mFeeCode;
    }

    public Callback getCallback() {
        return mCallback;
    }
}
