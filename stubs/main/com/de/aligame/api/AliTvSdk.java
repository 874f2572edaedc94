package com.de.aligame.api;

import android.os.Handler;
import android.os.Looper;

import com.de.aligame.core.api.Listeners;

import java.math.BigDecimal;

/**
 * Stand-in for the Ali TV SDK's payment, a billing service that is not in this repository. Every
 * payment answers unpaid (onCancel with the order id) on the main thread; only a test's own call
 * to answerWith may make it pay or fail. The notify URL is never called.
 */
public class AliTvSdk {
    public static final int CANCEL = 0;
    public static final int PAY = 1;
    public static final int FAIL = 2;

    private static int sAnswer = CANCEL;
    private static String sErrMsg = null;

    public static void answerWith(int answer, String errMsg) {
        sAnswer = answer;
        sErrMsg = errMsg;
    }

    /** productPrice is in yuan; the listener gets totalFee in fen. */
    public static void payFromServer(String productName, final String productPrice, final String orderId, String notifyUrl,
            String productId, final Listeners.IPayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int totalFee = new BigDecimal(productPrice).movePointRight(2).intValue();
                if (sAnswer == PAY) {
                    listener.onSuccess(orderId, totalFee);
                } else if (sAnswer == FAIL) {
                    listener.onError(orderId, totalFee, sErrMsg);
                } else {
                    listener.onCancel(orderId, totalFee);
                }
            }
        });
    }
}
