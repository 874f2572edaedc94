package com.de.aligame.core.api;

/**
 * Stand-in for the Ali TV SDK's listener types (the SDK is not in this repository).
 */
public class Listeners {
    public interface IPayListener {
        void onSuccess(String outTradeNo, int totalFee);

        void onCancel(String outTradeNo, int totalFee);

        void onError(String outTradeNo, int totalFee, String errMsg);
    }
}
