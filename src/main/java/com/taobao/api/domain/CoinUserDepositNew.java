/*
 * Holds a user's coin deposit record as private fields, each bound by @ApiField to a response key
 * such as credit_limit or user_auth_code. Each field is read and written through a plain getter
 * and setter. Every field uses a wrapper type such as Long or Boolean, so a field that was never
 * set reads as null. Unboxing that null, for example writing long c = getCredit(), throws
 * NullPointerException, so callers should check for null first.
 */
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;
import com.taobao.api.internal.mapping.ApiField;

import java.util.Date;

/**
 * 新币用户预存款
 */
public class CoinUserDepositNew extends TaobaoObject {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across builds. Changing the
     * fields without changing this value can break deserialization of data written earlier.
     */
    private static final long serialVersionUID = 6776566691247122134L;

    /**
     * 透支币
     */
    @ApiField("credit")
    private Long credit;

    /**
     * 透支额度
     */
    @ApiField("credit_limit")
    private Long creditLimit;

    /**
     * 透支过期日期
     */
    @ApiField("credit_period")
    private Date creditPeriod;

    /**
     * 消费币
     */
    @ApiField("deposit")
    private Long deposit;

    /**
     * 是否已经授权
     */
    @ApiField("device_auth")
    private Boolean deviceAuth;

    /**
     * 需要调用支付
     */
    @ApiField("enable_pay")
    private Boolean enablePay;

    /**
     * 是否失效
     */
    @ApiField("expired")
    private Boolean expired;

    /**
     * 游戏积分
     */
    @ApiField("game_point")
    private Long gamePoint;

    /**
     * 商品图片
     */
    @ApiField("image_url")
    private String imageUrl;

    /**
     * 新用户
     */
    @ApiField("new_user")
    private Boolean newUser;

    /**
     * 是否启用先玩后付
     */
    @ApiField("pay_after_play")
    private Boolean payAfterPlay;

    /**
     * 实付款金额
     */
    @ApiField("price")
    private Long price;

    /**
     * 用户授权码
     */
    @ApiField("user_auth_code")
    private String userAuthCode;

    /**
     * 用户昵称（可能为null）
     */
    @ApiField("user_nick")
    private String userNick;

    /**
     * 用户id
     */
    @ApiField("user_str_id")
    private String userStrId;

    /**
     * Returns null when no credit value was set.
     */
    public Long getCredit() {
        return this.credit;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public Long getCreditLimit() {
        return this.creditLimit;
    }

    public void setCreditLimit(Long creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Returns the stored Date itself. Date is mutable, so changing the returned object also
     * changes this record.
     */
    public Date getCreditPeriod() {
        return this.creditPeriod;
    }

    /**
     * Stores the given reference without copying it, so later changes to that Date also show up
     * here.
     */
    public void setCreditPeriod(Date creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public Long getDeposit() {
        return this.deposit;
    }

    public void setDeposit(Long deposit) {
        this.deposit = deposit;
    }

    /**
     * Boolean here has three states, true, false and null, where null means the value was never
     * set. Test it with Boolean.TRUE.equals(...) rather than unboxing it.
     */
    public Boolean getDeviceAuth() {
        return this.deviceAuth;
    }

    public void setDeviceAuth(Boolean deviceAuth) {
        this.deviceAuth = deviceAuth;
    }

    public Boolean getEnablePay() {
        return this.enablePay;
    }

    public void setEnablePay(Boolean enablePay) {
        this.enablePay = enablePay;
    }

    public Boolean getExpired() {
        return this.expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Long getGamePoint() {
        return this.gamePoint;
    }

    public void setGamePoint(Long gamePoint) {
        this.gamePoint = gamePoint;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getNewUser() {
        return this.newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public Boolean getPayAfterPlay() {
        return this.payAfterPlay;
    }

    public void setPayAfterPlay(Boolean payAfterPlay) {
        this.payAfterPlay = payAfterPlay;
    }

    /**
     * price is a Long with no unit fixed by this class. Read it together with the other Long
     * amounts only as far as the response defines them.
     */
    public Long getPrice() {
        return this.price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getUserAuthCode() {
        return this.userAuthCode;
    }

    public void setUserAuthCode(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }

    public String getUserNick() {
        return this.userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * The user id is kept as a String, so it is compared with equals, not as a number.
     */
    public String getUserStrId() {
        return this.userStrId;
    }

    public void setUserStrId(String userStrId) {
        this.userStrId = userStrId;
    }

}
