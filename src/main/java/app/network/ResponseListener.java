package app.network;

import com.androidnetworking.error.ANError;

/**
 * Answer of a text request.
 */
public interface ResponseListener {

    void parseResponse(String response);

    void onError(ANError error);
}
