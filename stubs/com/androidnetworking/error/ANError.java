package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's request error (library not served): the failure of a
 * request made through app.http.Request.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
