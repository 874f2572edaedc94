/*
 * Checked exception used by the SDK when binding the remote service fails or when waiting for a
 * result is cancelled, times out or is interrupted.
 */
package com.yunos.tv.authsdk;

public class AuthorizeExcetpion extends Exception {
	public AuthorizeExcetpion() {
	        super();
	    }

	    public AuthorizeExcetpion(String message) {
	        super(message);
	    }

	    public AuthorizeExcetpion(Throwable cause) {
	        super(cause);
	    }
}
