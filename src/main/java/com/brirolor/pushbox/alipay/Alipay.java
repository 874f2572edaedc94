package com.brirolor.pushbox.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class Alipay {
    /** Alipay's resultStatus for a paid order. */
    public static final String RESULT_PAID = "9000";
    /** Alipay's resultStatus for an order the user cancelled. */
    public static final String RESULT_CANCELLED = "6001";

    /**
     * PayTask blocks until the user is done, so it runs off the UI thread; the listener is called
     * back on the activity's UI thread.
     */
    public static void pay(final Activity activity, final String orderInfo, final String productId, final int quantity, final AlipayListener listener)
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                final String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (RESULT_PAID.equals(status)) {
                            listener.onSuccess(quantity, productId);
                        } else if (RESULT_CANCELLED.equals(status)) {
                            listener.onCancel(quantity, productId);
                        } else {
                            listener.onError(quantity, productId);
                        }
                    }
                });
            }
        }).start();
    }
}
