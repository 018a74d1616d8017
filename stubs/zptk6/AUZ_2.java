package zptk6;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Stand-in for Fast Android Networking's JSON request listener, under the name the code uses.
 */
public interface AUZ_2 {

    void COR(JSONObject response);

    void aUx(ANError error);
}
