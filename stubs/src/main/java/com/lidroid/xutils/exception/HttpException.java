// Stand-in for xUtils 2 (com.lidroid.xutils): the members the app calls.
package com.lidroid.xutils.exception;

/**
 * A failed HTTP request: an I/O error (the cause) or a reply status other than 2xx.
 */
public class HttpException extends Exception {

    /**
     * This stub keeps no status code, unlike xUtils.
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
