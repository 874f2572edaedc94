package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK's PayTask, a billing service that is not in this repository.
 * It calls no network and answers every order unpaid, as cancelled by the user ("6001"); only a
 * test's own call to answerWith may make it answer paid or failed.
 */
public class PayTask {
    private static String sResultStatus = "6001";

    public static void answerWith(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", sResultStatus);
        return result;
    }
}
