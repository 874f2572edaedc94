/*
 * Receives a payment's outcome with the quantity and product id given to Alipay.pay.
 */
package com.brirolor.pushbox.alipay;

public interface AlipayListener {
    public void onSuccess(int quantity, String productId);

    public void onCancel(int quantity, String productId);

    public void onError(int quantity, String productId);
}
