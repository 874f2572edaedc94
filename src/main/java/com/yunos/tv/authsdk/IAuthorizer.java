/*
 * Declares the asynchronous authorization API. Each operation takes an optional callback and
 * returns an IAuthorizeFuture of Bundle at once, and AuthorizeManager implements it.
 * IAuthorizeFuture exposes only the Future operations a caller needs. Its blocking getResult
 * variants report cancellation, timeout or interruption as AuthorizeExcetpion instead of the
 * standard concurrency exceptions.
 */
package com.yunos.tv.authsdk;

import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 授权接口
  */
public interface IAuthorizer {        
     
    /**
     * In AuthorizeManager, the timed getResult cancels the future after it expires, so a result
     * that arrives later is never delivered.
     */
    public static interface IAuthorizeFuture<T> {       
        public T getResult() throws IOException, AuthorizeExcetpion;

        public T getResult(long timeout, TimeUnit unit) throws IOException, AuthorizeExcetpion;

        public boolean isDone();

        public boolean isCancelled();

        public boolean cancel(boolean mayInterruptIfRunning);
    }
    
    /**
     * Receives the finished future rather than the Bundle. Calling getResult inside onResult
     * therefore returns at once, or throws AuthorizeExcetpion if the future was cancelled.
     */
    public interface IAuthorizeCallback<T> {
        public abstract void onResult(IAuthorizeFuture<Bundle> future);
    }
    
    public IAuthorizeFuture<Bundle> isActived(IAuthorizeCallback<Bundle> response);
    
    public IAuthorizeFuture<Bundle> checkAuthorize(IAuthorizeCallback<Bundle> response,
			Bundle params);
    
    /**
     * showPrompt is passed through unchanged to the remote active call.
     */
    public IAuthorizeFuture<Bundle> active(IAuthorizeCallback<Bundle> response, boolean showPrompt);
    
    public IAuthorizeFuture<Bundle> renewals(IAuthorizeCallback<Bundle> response);
    
    public IAuthorizeFuture<Bundle> loginAndAuthorize(IAuthorizeCallback<Bundle> response);
    
    public IAuthorizeFuture<Bundle> authorize(IAuthorizeCallback<Bundle> response, Bundle params);
    
    public IAuthorizeFuture<Bundle> queryAuthorize(IAuthorizeCallback<Bundle> response);
    
    public IAuthorizeFuture<Bundle> cancleActive(IAuthorizeCallback<Bundle> response);
    
    public IAuthorizeFuture<Bundle> kickoff(IAuthorizeCallback<Bundle> response, Bundle params);
    
    public IAuthorizeFuture<Bundle> authorizeGame(IAuthorizeCallback<Bundle> response, Bundle params);


	/**
	 * Takes no callback, so the caller learns the outcome only through the returned future.
	 */
	public IAuthorizeFuture<Bundle> onBootguideNetworkConnected();
   
}
