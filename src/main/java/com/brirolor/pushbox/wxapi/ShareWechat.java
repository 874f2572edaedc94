/*
 * Builds WeChat open SDK requests of six kinds and passes each to IWXAPI.sendReq, returning its
 * result. Four are chat messages (text, image, web page, app data), and the other two are an auth
 * request and a pay request. The four messages go through sendMessage, which wraps a
 * WXMediaMessage in a SendMessageToWX.Req with the caller's scene. Every request then goes through
 * send, which stamps a transaction id just before sending. Image files are decoded from paths and
 * shrunk to 150 by 150 thumbnails.
 */
package com.brirolor.pushbox.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareWechat {
    /**
     * Thumbnail edge in pixels; both sides are forced to it, so a 200x200 image becomes 150x150
     * and a 300x100 one is stretched to 150x150.
     */
    private static final int THUMB_SIZE = 150;

    public static boolean sendText(IWXAPI api, String text, int scene)
    {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObj);
        // The text doubles as the message description.
        msg.description = text;
        return sendMessage(api, "text", msg, scene);
    }

    public static boolean sendImageData(IWXAPI api, String imagePath, int scene)
    {
        // imagePath must name a decodable image: decodeFile returns null otherwise, and the
        // thumbnail scaling below needs a bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // The full bitmap goes in the image object; only the thumbnail is scaled.
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true));
        return sendMessage(api, "img", msg, scene);
    }

    public static boolean sendLinkURL(IWXAPI api, String url, String title, String description, String thumbPath, int scene)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb(thumbPath));
        return sendMessage(api, "webpage", msg, scene);
    }

    /** WeChat hands url back to the app (messageExt) when the message is opened there. */
    public static boolean sendAppContentData(IWXAPI api, String title, String description, String data, String extInfo, String url, String thumbPath, int scene)
    {
        WXAppExtendObject appdata = new WXAppExtendObject();
        // getBytes uses the platform default charset, so whoever reads the bytes back must decode
        // with that same charset.
        appdata.fileData = data.getBytes();
        appdata.extInfo = extInfo;
        WXMediaMessage msg = new WXMediaMessage(appdata);
        msg.title = title;
        msg.description = description;
        msg.messageExt = url;
        msg.setThumbImage(thumb(thumbPath));
        return sendMessage(api, "appdata", msg, scene);
    }

    public static boolean sendAuthRequestScope(IWXAPI api, String scope, String state)
    {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        return send(api, "auth", req);
    }

    public static boolean sendWXAppPay(IWXAPI api, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData)
    {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        return send(api, "pay", req);
    }

    /**
     * Same precondition as for an image: path must decode, or there is no bitmap to scale.
     */
    private static Bitmap thumb(String path)
    {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), THUMB_SIZE, THUMB_SIZE, true);
    }

    private static boolean sendMessage(IWXAPI api, String type, WXMediaMessage msg, int scene)
    {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        return send(api, type, req);
    }

    private static boolean send(IWXAPI api, String type, BaseReq req)
    {
        // Type plus the current time in milliseconds, e.g. img1412000000000; two requests of one
        // type sent in the same millisecond share an id.
        req.transaction = type + System.currentTimeMillis();
        return api.sendReq(req);
    }
}
