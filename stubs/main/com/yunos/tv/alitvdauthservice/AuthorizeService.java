/*
 * Each call on the binder that onBind returns, except onBootGuideNetworkConnected, which does
 * nothing, builds the same refusal Bundle in refuse and hands it to the caller's response within
 * that call; no params Bundle, status string or showPrompt flag is read.
 */
package com.yunos.tv.alitvdauthservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.yunos.tv.auth.IAuthorizeResponse;
import com.yunos.tv.auth.IAuthorizeService;
import com.yunos.tv.authsdk.AuthConstants;

/**
 * Stand-in for the authorization service app, a licence server that is not in this repository.
 * It refuses every request: not activated, not authorized, never SUCCESS.
 */
public class AuthorizeService extends Service {
    /** The code of every answer: refused. */
    public static final int REFUSED_CODE = 403;

    private final IAuthorizeService.Stub mBinder = new IAuthorizeService.Stub() {
        @Override
        public void isActived(IAuthorizeResponse response) throws RemoteException {
            refuse(response);
        }

        @Override
        public void checkAuthorize(IAuthorizeResponse response, Bundle params) throws RemoteException {
            refuse(response);
        }

        @Override
        public void active(IAuthorizeResponse response, boolean showPrompt) throws RemoteException {
            refuse(response);
        }

        @Override
        public void renewals(IAuthorizeResponse response) throws RemoteException {
            refuse(response);
        }

        @Override
        public void authroizeByStatus(String status, IAuthorizeResponse response, Bundle params) throws RemoteException {
            refuse(response);
        }

        @Override
        public void queryPackageDetail(IAuthorizeResponse response) throws RemoteException {
            refuse(response);
        }

        @Override
        public void cancelActive(IAuthorizeResponse response) throws RemoteException {
            refuse(response);
        }

        @Override
        public void kickoff(IAuthorizeResponse response, Bundle params) throws RemoteException {
            refuse(response);
        }

        @Override
        public void authorizeGame(IAuthorizeResponse response, Bundle params) throws RemoteException {
            refuse(response);
        }

        @Override
        public void onBootGuideNetworkConnected() {
        }
    };

    private static void refuse(IAuthorizeResponse response) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putInt(AuthConstants.KEY_RETURN_CODE, REFUSED_CODE);
        bundle.putBoolean(AuthConstants.KEY_ISACTIVED, false);
        bundle.putString(AuthConstants.KEY_ACTIVE_RESULT, AuthConstants.ACTIVE_STATE_FAIL);
        bundle.putString(AuthConstants.KEY_AUTH_RESULT, AuthConstants.AUTH_STATE_UNACTIVE);
        response.onResult(bundle);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
