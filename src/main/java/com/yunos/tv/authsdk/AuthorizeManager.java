/*
 * Gives clients an asynchronous front end to a remote authorization service reached over binder.
 * get binds once under a class lock and keeps one shared manager. Each operation wraps one remote
 * call in an AuthorizeTask, whose start makes the call at once on the caller's thread and returns
 * the task as a future. The service completes that future through the task's AuthorizeResponse
 * stub, and done then posts the caller's callback to the main looper. A lost connection clears the
 * shared service, so later tasks finish at once with code 201, while CheckAuthorizeServiceTimer
 * retries binding every 5 seconds.
 */
package com.yunos.tv.authsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.yunos.tv.auth.IAuthorizeResponse;
import com.yunos.tv.auth.IAuthorizeService;
import com.yunos.tv.authsdk.log.ALog;
import com.yunos.tv.authsdk.services.Services;
import com.yunos.tv.authsdk.services.TrackableServiceConnection;
import com.yunos.tv.authsdk.utils.AppManager;
import com.yunos.tv.authsdk.utils.Common;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AuthorizeManager implements IAuthorizer {
	private static final String TAG = "AuthorizeManager";
	/**
	 * Declared volatile so that the double-checked locking in get never sees a partly built
	 * manager.
	 */
	private static volatile AuthorizeManager mManager = null;
	/**
	 * Null means disconnected. It is replaced from several threads: the connection callback, the
	 * retry timer, and task start after a failure.
	 */
	private IAuthorizeService mAuthService = null;
	/**
	 * Static and set only by the first successful path through get. getService and the retry timer
	 * both read it, so no rebind can work before get has run.
	 */
	static Context mContext = null;
	private static AuthorizeServiceConnection mServiceConnection = new AuthorizeServiceConnection();
	/**
	 * Bound to the main looper of the Context given to get, so every callback runs on the main
	 * thread.
	 */
	private Handler mMainHanler = null;
	private AuthorizeManager() {        
    }

    private AuthorizeManager(Context context) {    	
    }  

	private AuthorizeManager(Context context, IAuthorizeService service) {    	
        mAuthService =  service;
        mMainHanler = new Handler(context.getMainLooper());        
    }  
      
    /**
     * The first call binds and creates the manager; later calls return the same instance whatever
     * Context they pass. If binding fails, mManager stays null, so the next call tries again.
     */
    public static IAuthorizer get(Context context) throws AuthorizeExcetpion {
    	ALog.d(TAG, "mManager="+mManager+" SdkVersion:"+Common.VERSION);
    	if(null == mManager) {
    		synchronized(AuthorizeManager.class) {
    			if(null == mManager) {	
    				mContext = context;
    				IAuthorizeService service = getService(mContext);
    				if(service == null) {
    					throw new AuthorizeExcetpion("Get AuthorizeServive error.");
    				}
    				mManager = new AuthorizeManager(context, service);    						
    			}
    		}	
    	}
        return mManager;
    }
    
    private void setAuthService(IAuthorizeService service) {
    	ALog.d(TAG,"setAuthService service="+service);
    	mAuthService = service;
    }
    
    /**
     * Binds a fresh service under the class lock, then swaps it in outside the lock. It returns
     * true on success and reports failure only by throwing.
     */
    static boolean reGetService() throws AuthorizeExcetpion {
		IAuthorizeService service;
		synchronized(AuthorizeManager.class) {
			service = getService(mContext);			
			if(service == null) {
				ALog.d(TAG,"reGetService=null");
				throw new AuthorizeExcetpion("Get AuthorizeServive error.");
			}
		}
		// If get never succeeded, there is no manager to update, and the newly bound service is
		// not kept.
		if(null != mManager) {
			mManager.setAuthService(service);	
		}			
		return true;
    }
    
	@Override
	public IAuthorizeFuture<Bundle> isActived(IAuthorizeCallback<Bundle> response) {
		// Every operation has this shape. doWork makes exactly one remote call, passing mResponse
		// so that the service can complete this future, and start runs it immediately.
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.isActived(mResponse);
	        }        	
	    }.start();
	}

	@Override
	public IAuthorizeFuture<Bundle> checkAuthorize(IAuthorizeCallback<Bundle> response, final Bundle params) {
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.checkAuthorize(mResponse, params);	        		        	
	        }        	
	    }.start();
	}

	@Override
	public IAuthorizeFuture<Bundle> active(	IAuthorizeCallback<Bundle> response, final boolean showPrompt) {
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.active(mResponse, showPrompt);	        		        	
	        }        	
	    }.start();
	}
	@Override
	public IAuthorizeFuture<Bundle> renewals(IAuthorizeCallback<Bundle> response) {
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.renewals(mResponse);	        		        	
	        }        	
	    }.start();
	}
	@Override
	public IAuthorizeFuture<Bundle> loginAndAuthorize(IAuthorizeCallback<Bundle> response) {
		return null;
	}

	@Override
	public IAuthorizeFuture<Bundle> authorize(IAuthorizeCallback<Bundle> response, final Bundle params){
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.authroizeByStatus(null, mResponse, params);	        		        	
	        }        	
	    }.start();
	}
	
	@Override
	public IAuthorizeFuture<Bundle> queryAuthorize(IAuthorizeCallback<Bundle> response) {
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.queryPackageDetail(mResponse);
	        }        	
	    }.start();
	}

	@Override
	public IAuthorizeFuture<Bundle> cancleActive(IAuthorizeCallback<Bundle> response) {
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.cancelActive(mResponse);
	        }        	
	    }.start();
	}

	@Override
	public IAuthorizeFuture<Bundle> kickoff(IAuthorizeCallback<Bundle> response, final Bundle params){
		return new AuthorizeTask(response){	
	    	@Override
			public void doWork() throws RemoteException {	
	        	mAuthService.kickoff(mResponse, params);	        		        	
	        }        	
	    }.start();
	}

	@Override
	public IAuthorizeFuture<Bundle> authorizeGame(IAuthorizeCallback<Bundle> response, final Bundle params) {
		return new AuthorizeTask(response){
			@Override
			public void doWork() throws RemoteException {
				// Local preconditions are checked before any remote call. A non-matching system
				// completes the future with 204, and a missing service completes it with 205.
				// Because start checks for a null service first, a disconnected service still
				// gives 201.
				if(!Common.isYunosSystem()){
					Bundle bundle = new Bundle();
					bundle.putInt(AuthConstants.KEY_RETURN_CODE, AuthConstants.INVALID_YUNOS_SYSTEM_CODE);
					mResponse.onResult(bundle);
					return;
				}
				if(!AppManager.isServiceExsit(mContext, AuthConstants.PACKAGE_NAME, AuthConstants.SERVICE_NAME)){
					Bundle bundle = new Bundle();
					bundle.putInt(AuthConstants.KEY_RETURN_CODE, AuthConstants.AUTHORIZE_SERVICE_NOT_EXIST_CODE);
					mResponse.onResult(bundle);
					return;
				}
	        	mAuthService.authorizeGame(mResponse, params);	        		        	
			}

		}.start();
	}


	@Override
	public IAuthorizeFuture<Bundle> onBootguideNetworkConnected(){
		// With a null callback, done posts nothing, so the result can only be read from the
		// returned future.
		return new AuthorizeTask(null){
			@Override
			public void doWork() throws RemoteException {
				mAuthService.onBootGuideNetworkConnected();
			}
		}.start();
	}

	
	/**
	 * The binding uses the static mContext rather than the parameter, which is why get stores the
	 * Context before calling this.
	 */
	private static IAuthorizeService getService(Context context) {
		return Services.get(mContext, IAuthorizeService.class, 
				AuthConstants.PACKAGE_NAME,
				AuthConstants.SERVICE_NAME, mServiceConnection);		
	}
	
    private static class AuthorizeServiceConnection implements TrackableServiceConnection.IServiceConnectStatus{

		@Override
		public void onServiceConnectStatus(IBinder remoteService, int status) {
			ALog.d(TAG,"onServiceConnectStatus. status="+status);			
			 switch (status) {
             // Only a lost connection is handled. Clearing the service makes new
             // tasks answer 201 at once, and the 5 s retry timer rebinds.
             case TrackableServiceConnection.STATUS_DISCONNECTED:{            	 
            	 // connection lost: drop the service and retry periodically
            	 if(null != mManager) {
            		 mManager.setAuthService(null);	 
            	 }			
            	 
            	 CheckAuthorizeServiceTimer timer = CheckAuthorizeServiceTimer.getInstance();
  				 timer.start();
            	 break;
             }
             default:
                     break;
			 }
		}    	
    };
    
    
    /**
     * A FutureTask that is completed only by set, called from AuthorizeResponse. Its Callable
     * throws IllegalStateException, so the task must never be run as a Runnable.
     */
    private abstract class AuthorizeTask extends FutureTask<Bundle> implements IAuthorizeFuture<Bundle>{    	
    	AuthorizeResponse mResponse=null;
		IAuthorizeCallback<Bundle> mCallback = null;
    	
		public AuthorizeTask(IAuthorizeCallback<Bundle> callback) {
    		super(new Callable<Bundle>() {
				@Override
				public Bundle call() throws Exception {
					throw new IllegalStateException(
                            "this should never be called");
				}    			
    		});
    		mCallback=callback;
    		mResponse= new AuthorizeResponse();
        }

    	public abstract void doWork() throws RemoteException;
    	
    	/**
    	 * Runs synchronously. If no service is bound, the future is completed at once with
    	 * code=201, the callback is still posted, and a rebind is attempted. A failed rebind only
    	 * prints its stack trace.
    	 */
    	public IAuthorizeFuture<Bundle> start() {
            try {
            	if(mAuthService != null) {
            		doWork();	
		    	} else {
		    		ALog.d(TAG,"mAuthService=null");
		    		Bundle bundle = new Bundle();
		    		bundle.putInt(AuthConstants.KEY_RETURN_CODE, 
		    				AuthConstants.REMOTE_SERVICE_DIED_CODE);
		    		mResponse.onResult(bundle);
		    		try {
	            		AuthorizeManager.reGetService();
	            	} catch (AuthorizeExcetpion e) {
	            		e.printStackTrace();
	            	}
		    	}			    	
            } catch (RemoteException e) {
            	// A RemoteException is treated like a dead binder. The future completes with 201,
            	// the service is cleared, and a rebind is tried so the next task can reach a fresh
            	// binder.
            	ALog.d(TAG,"RemoteException");
            	e.printStackTrace();
            	Bundle bundle = new Bundle();
	    		bundle.putInt(AuthConstants.KEY_RETURN_CODE,
	    				AuthConstants.REMOTE_SERVICE_DIED_CODE);
	    		mResponse.onResult(bundle);	
	    		try {
	    			AuthorizeManager.mManager.setAuthService(null);
            		AuthorizeManager.reGetService();
            	} catch (AuthorizeExcetpion ex) {
            		ex.printStackTrace();
            	}
            }  	    	
            return this;
        }
    	
		@Override
		public Bundle getResult() throws IOException, AuthorizeExcetpion {
			return internelGetResult(null, null);
		}

		@Override
		public Bundle getResult(long timeout, TimeUnit unit) throws IOException, AuthorizeExcetpion {
			return internelGetResult(timeout, unit);
		}

		/**
		 * A null timeout blocks until set is called. A timeout or an interrupt falls through to
		 * the final throw, which has no message. For example, getResult(2, SECONDS) against a
		 * reply that arrives after 3 s throws here, and the finally block cancels the task. That
		 * cancel fires done with a cancelled future, and FutureTask ignores the late reply.
		 */
		private Bundle internelGetResult(Long timeout, TimeUnit unit) throws AuthorizeExcetpion, IOException {
			try {
				if (timeout == null) {
	                return get();
	            }
				return get(timeout, unit);
			} catch (CancellationException e) {
				throw new AuthorizeExcetpion();
			} catch (TimeoutException e) {
			} catch (InterruptedException e) {
			} catch (ExecutionException e) {
	            // UnsupportedOperationException is itself a RuntimeException, so its check must
	            // come before the RuntimeException branch, or it would be rethrown unwrapped.
	            final Throwable cause = e.getCause();
	            if (cause instanceof IOException) {
	                throw (IOException) cause;
	            } 
	            if (cause instanceof UnsupportedOperationException) {
	                throw new AuthorizeExcetpion(cause);
	            } 
	            if (cause instanceof RuntimeException) {
	                throw (RuntimeException) cause;
	            }
	            if (cause instanceof Error) {
	                throw (Error) cause;
	            } 
	            throw new IllegalStateException(cause);
	        } finally {
	            cancel(true /* interrupt if running */);
	        }	
			throw new AuthorizeExcetpion();
		}
    	
		@Override
        protected void done() {
            super.done();
            mMainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                    	mCallback.onResult(AuthorizeTask.this);
                    }
                }
            });
        };
         
    	/**
    	 * This stub is handed to the remote service. The first onResult fixes the result, and
    	 * FutureTask ignores any later calls. The method returns true either way.
    	 */
    	public class AuthorizeResponse extends IAuthorizeResponse.Stub {
			@Override
			public boolean onResult(Bundle response) {
				set(response);
				return true;
			}    		
    	}
    }
    
    /**
     * check remote service whether can connect  every 5 seconds
     */
    static class CheckAuthorizeServiceTimer{
    	/**
    	 * Created lazily without locking, and shared by every disconnect notification.
    	 */
    	private static CheckAuthorizeServiceTimer mInstance = null;
    	ScheduledThreadPoolExecutor mTimer = null;
    	public static CheckAuthorizeServiceTimer getInstance(){
    		if (mInstance==null){
    			mInstance = new CheckAuthorizeServiceTimer();
    		}
    		return mInstance;
    	}
    	public CheckAuthorizeServiceTimer(){
    		
    	}
    	/**
    	 * Does nothing while a timer already exists. Otherwise it runs at once and then every 5 s.
    	 * If the service package is missing, the timer stops after its first run. If rebinding
    	 * throws, the exception is caught and the next run retries, so the timer goes on until a
    	 * bind succeeds.
    	 */
    	public void start(){
    		if(mTimer==null){
    			ALog.d(TAG,"start retry getservice timer");
    			mTimer = new ScheduledThreadPoolExecutor(1);
    			mTimer.scheduleAtFixedRate(new Runnable() {
					
					@Override
					public void run() {
						try {
							ALog.d(TAG, "retry getService");
							if (AppManager.isServiceExsit(mContext, AuthConstants.PACKAGE_NAME, AuthConstants.SERVICE_NAME)){
								if (!reGetService()){
									return ;
								}
							}
							stop();						
						} catch (AuthorizeExcetpion e) {
							e.printStackTrace();
						}
						
					}
				}, 0, 5, TimeUnit.SECONDS);
    		}
    	}
    	/**
    	 * Sets mTimer back to null after shutdownNow, so a later disconnect can create a new
    	 * executor through start.
    	 */
    	public void stop(){
    		if (mTimer!=null){
    			ALog.d(TAG, "retry getService timer shutdown");
				mTimer.shutdownNow();
				mTimer = null;				
			}
    	}
    	
    }
}
