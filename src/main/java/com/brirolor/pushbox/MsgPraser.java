/*
 * Static entry points that start payments, show a two-button alert and send ShareWechat requests,
 * then report each outcome back through MyJniHelper.sendNotificaiton as a map of string values.
 * Every payment listener builds a new HashMap and sends it under the event name PAY_CALLBACK. The
 * result codes are "1" for success, "-1" for cancel and "0" for error, with a channel name,
 * quantity and product id alongside. The alert reports its button under ALERT_SHOW. The Alipay and
 * alert methods take MyJniHelper.mActivity as their Android context.
 */
package com.brirolor.pushbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.de.aligame.api.AliTvSdk;
import com.de.aligame.core.api.Listeners;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.brirolor.pushbox.alipay.Alipay;
import com.brirolor.pushbox.alipay.AlipayListener;
import com.brirolor.pushbox.wxapi.ShareWechat;

import java.util.HashMap;
import java.util.Map;

public class MsgPraser {
    public static void showLSPayView(String account, String productId, String productName, String productInfo, int productPrice, int quantity, int sandbox)
    {
    
    }
    
    /**
     * Hands the order to Alipay.pay with the current activity and turns each listener outcome into
     * one PAY_CALLBACK notification tagged with the channel "alimobpay".
     */
    public static void showAliMobPayView(String orderInfo, String productId, int quantity)
    {
        Alipay.pay(MyJniHelper.mActivity, orderInfo, productId, quantity, new AlipayListener() {
            
            // The quantity and product id come from the listener arguments, not from this method's
            // parameters. For example, quantity 2 and product "gem" send {result "1", channel
            // "alimobpay", quantity "2", productId "gem"}.
            @Override
            public void onSuccess(int quantity, String productId)
            {
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "1");
                map.put("channel", "alimobpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }

            @Override
            public void onCancel(int quantity, String productId)
            {
                Map<String,String> map = new HashMap<String,String>();
                // "-1" marks a user cancel, which keeps it apart from the error code "0".
                map.put("result", "-1");
                map.put("channel", "alimobpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }

            @Override
            public void onError(int quantity, String productId)
            {
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "0");
                map.put("channel", "alimobpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }
        });
    }
    
    /**
     * This method's parameters come in the order name, order id, price, but they are passed to
     * payFromServer as name, price, order id.
     */
    public static void showAliTVPayView(String productName, String orderId, String productPrice, String productId, int quantity)
    {
        AliTvSdk.payFromServer(productName, productPrice, orderId, "http://www.game-vendor.example/pushbox/api/receipt_alitvpay.php", productId, new Listeners.IPayListener()
        {

            // The listener receives only the trade number and fee, so quantity and productId are
            // read from the enclosing method's parameters, which the inner class captures.
            @Override
            public void onSuccess(String outTradeNo, int totalFee)
            {
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "1");
                map.put("channel", "alitvpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }

            @Override
            public void onCancel(String outTradeNo, int totalFee)
            {
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "-1");
                map.put("channel", "alitvpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }

            @Override
            public void onError(String outTradeNo, int totalFee, String errMsg)
            {
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "0");
                map.put("channel", "alitvpay");
                map.put("quantity", String.valueOf(quantity));
                map.put("productId", productId);
                // Only the error path adds a "message" entry, carrying the text from errMsg.
                map.put("message", errMsg);
                MyJniHelper.sendNotificaiton("PAY_CALLBACK", map);
            }
        });
    }
    
    /**
     * The negative button sends result "0" and the positive button sends "1". Both dismiss the
     * dialog before notifying.
     */
    public static void showAlertCall(String title, String msg, String OKLabel, String CancelLabel)
    {
        new AlertDialog.Builder(MyJniHelper.mActivity).setTitle(title).setMessage(msg).setNegativeButton(CancelLabel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "0");
                MyJniHelper.sendNotificaiton("ALERT_SHOW", map);
            }
        }).setPositiveButton(OKLabel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Map<String,String> map = new HashMap<String,String>();
                map.put("result", "1");
                MyJniHelper.sendNotificaiton("ALERT_SHOW", map);
            }
        }).create().show();
    }
    
    /**
     * lParam selects the request: 0 text, 1 image, 2 link, 3 app content, 4 auth scope, 5 pay. Any
     * other value does nothing. Bundle.getString returns null for an absent key, so missing keys
     * reach ShareWechat as nulls.
     */
    public static void showWXSendView(IWXAPI mWeChatApi, int lParam, int sceneFlag, Bundle data)
    {
        if(lParam == 0)
        {
            ShareWechat.sendText(mWeChatApi, data.getString("title"), sceneFlag);
        }
        else if(lParam == 1)
        {
            ShareWechat.sendImageData(mWeChatApi, data.getString("image"), sceneFlag);
        }
        else if(lParam == 2)
        {
            ShareWechat.sendLinkURL(mWeChatApi, data.getString("url"), data.getString("title"), data.getString("description"), data.getString("thumb"), sceneFlag);
        }
        else if(lParam == 3)
        {
            ShareWechat.sendAppContentData(mWeChatApi, data.getString("title"), data.getString("description"), data.getString("data"), data.getString("extInfo"), data.getString("url"), data.getString("thumb"), sceneFlag);
        }
        else if(lParam == 4)
        {
            // The auth and pay requests do not take sceneFlag.
            ShareWechat.sendAuthRequestScope(mWeChatApi,data.getString("scope"),data.getString("state"));
        }
        else if(lParam == 5)
        {
            ShareWechat.sendWXAppPay(mWeChatApi,data.getString("appId"),data.getString("partnerId"),data.getString("prepayId"),data.getString("nonceStr"),data.getString("timeStamp"),data.getString("packageValue"),data.getString("sign"),data.getString("extData"));
        }
    }
}
