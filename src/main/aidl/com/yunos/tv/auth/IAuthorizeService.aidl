package com.yunos.tv.auth;

import android.os.Bundle;
import com.yunos.tv.auth.IAuthorizeResponse;

/**
 * The authorization service app's interface. Each request answers through its response.
 */
interface IAuthorizeService {
    void isActived(IAuthorizeResponse response);

    void checkAuthorize(IAuthorizeResponse response, in Bundle params);

    void active(IAuthorizeResponse response, boolean showPrompt);

    void renewals(IAuthorizeResponse response);

    void authroizeByStatus(String status, IAuthorizeResponse response, in Bundle params);

    void queryPackageDetail(IAuthorizeResponse response);

    void cancelActive(IAuthorizeResponse response);

    void kickoff(IAuthorizeResponse response, in Bundle params);

    void authorizeGame(IAuthorizeResponse response, in Bundle params);

    void onBootGuideNetworkConnected();
}
