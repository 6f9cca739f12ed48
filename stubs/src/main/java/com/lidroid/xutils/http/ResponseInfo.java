// Stand-in for xUtils 2 (com.lidroid.xutils): the members the app calls.
package com.lidroid.xutils.http;

/**
 * The result of a successful request; for a download, the file written.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
