/*
 * Volley JSON object request that sends the stored token as a bearer Authorization header and
 * declares a JSON body. The context argument is neither kept nor used, and response parsing goes
 * straight to JsonObjectRequest.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS;

/** JSON request that sends a bearer token and a JSON content type header. */
public class AuthorizedJsonRequest4 extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * Read on every getHeaders call. A null token would produce the header text "Bearer null".
     */
    public final String bearerToken;

    public AuthorizedJsonRequest4(AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS context, int method, String url,
                                  JSONObject body, com.android.volley.Response.Listener onSuccess,
                                  com.android.volley.Response.ErrorListener onError, String bearerToken) {
        super(method, url, body, onSuccess, onError);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so headers from the superclass's getHeaders are not
        // included. A token of abc gives "Bearer abc".
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + this.bearerToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
