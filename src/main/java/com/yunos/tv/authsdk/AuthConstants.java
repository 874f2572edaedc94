/*
 * Holds the shared constants of the authorization SDK. These are the package and class of the
 * remote service to bind, the status strings, the Bundle keys used in results, and the numeric
 * result codes with their messages. It also holds two enums that name content package types and
 * boot-guide activation outcomes.
 */
package com.yunos.tv.authsdk;

public class AuthConstants {
	/**
	 * PACKAGE_NAME and SERVICE_NAME together identify the remote service that AuthorizeManager
	 * binds through Services.get and probes with AppManager.isServiceExsit.
	 */
	public static final String PACKAGE_NAME = "com.yunos.tv.alitvdauthservice";
  public static final String SERVICE_NAME = "com.yunos.tv.alitvdauthservice.AuthorizeService";
  
  public static final String ACTION_ACTIVE_SUCCESS_BROADCAST =
		  "com.yunos.tv.active.success.action";
  
  /**
   * The authorization states are plain strings, so they are compared by value against what the
   * remote service reports.
   */
  public static final String AUTH_STATE_UNACTIVE = "AUTH_UNACTIVE";
  public static final String AUTH_STATE_SUCCESS = "AUTH_SUCCESS";
  public static final String AUTH_STATE_EXPIRED = "AUTH_EXPIRED";
  public static final String AUTH_STATE_LONGOUT = "AUTH_LONGOUT";
  
  public static final String ACTIVE_STATE_SUCCESS = "ACTIVE_SUCCESS";
  public static final String ACTIVE_STATE_FAIL = "ACTIVE_FAIL";
  
  public static final String REACTIVE_EXCEPTION_CODE = "FAIL_BIZ_UUID_HAVE_BEEN_ACTIVATED_ERROR";
  
  /**
   * the key for active result
   */
  public static final String KEY_ACTIVE_RESULT = "active_result"; 
  
  /**
   * the key for auth result
   */
  public static final String KEY_AUTH_RESULT = "auth_result";
  
  /**
   * the key for is actived
   */
  public static final String KEY_ISACTIVED = "is_actived";
  
  /**
   * AuthorizeManager writes its locally produced failure codes as an int under this key. For
   * example, a task started while no service is bound completes with code=201.
   */
  public static final String KEY_RETURN_CODE = "code";
  
  public static final String KEY_ACTIVED_GMT_START = "gmtstart";
  
  public static final String KEY_ACTIVED_GMT_END = "gmtend";
  
  public static final String KEY_ACTIVE_LEFT_DAYS = "active_left";
  
  /**
   * SUCCESS is 200, and the failure codes 201 to 205 each pair an int with a message string. The
   * manager puts only the int codes into result Bundles, never the messages.
   */
  public static final int SUCCESS = 200;
  
  public static final int REMOTE_SERVICE_DIED_CODE = 201;
  public static final String REMOTE_SERVICE_DIED = "Remote service was died";
  
  public static final int PARAMS_ERROR_CODE = 202;
  public static final String PARAMS_ERROR = "Parameters error.";
  
  public static final int MTOP_ERROR_CODE = 203;
  public static final String MTOP_ERROR = "Mtop error exception.";
  
  public static final int INVALID_YUNOS_SYSTEM_CODE = 204;
  public static final String INVALID_YUNOS_SYSTEM = "invalid yunos system";
  
  public static final int  AUTHORIZE_SERVICE_NOT_EXIST_CODE = 205;
  public static final String  AUTHORIZE_SERVICE_NOT_EXIST = "authorize service not exist";
  
  public static final String KEY_BOOTGUIDE_ACTIVE_RESULT = "bootguide_active_result";

  /**
   * Each constant carries the string returned by getValue, which is not always its own name. For
   * example, PICTURE.getValue() gives "STORYBOOK" and GAME gives "APP".
   */
  public enum DisneyPackageType {
	    MOVIE      ("MOVIE"),
	    SERIES	   ("SERIE"),
	    MUSIC	   ("MUSIC"),
	    PICTURE	   ("STORYBOOK"),
	   	GAME 	   ("APP");

	    /**
	     * The empty default is always replaced, because the only constructor assigns the value
	     * passed to it.
	     */
	    private String mType = "";
	    
	    DisneyPackageType(String type) {
	    	mType = type;
	    }
	    
	    public String getValue() {
	    	return mType;
	    }
	    
	}
  
  public enum BOOT_ACTIVE_RESLUT_TYPE {
	ACTIVE_EXCEPTION,    // 激活异常
  	ACTIVE_TIMEOUT,      // 激活超时
  	FIRST_ACTIVE_SUCCESS,   // 首次激活成功
  	JUST_ONLY_LOGIN_SUCCESS, // 只用登录成功
  	CONTINUE_USE_GIFT_RIGHT, // 继续使用赠送权益
  	CURRENT_ACCOUNT_NOT_ACTIVED_USER
  }
  
  public static final String KEY_BOOTGUIDE_CURRENT_USER = "current_user";
  public static final String KEY_BOOTGUIDE_ACTIVED_USER = "actived_user";
  
  public static final String KEY_BOOTGUIDE_IS_DISPLAY_SHARE_TO_DISNEY = "is_share_to_disney";

  
  public static final String KEY_CONTENT_ID = "content_id_key";
  public static final String KEY_CONTENT_APP_PKG = "content_pkg_key";
  public static final String KEY_CONTENT_TYPE = "content_type_key";
  
  
  public static void main(String args[]) {
	  System.out.println("hello world");
  }
}
