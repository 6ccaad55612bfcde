/*
 * Builds a Volley JSON-object request that sends a JSON body and adds a bearer Authorization
 * header made from the token given at construction. The activity argument is not stored, and
 * response parsing is left to the parent class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sets the Authorization header using the provided token.
 */
public class AuthorizedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final String authToken;

    public AuthorizedJsonRequest(AiQuestionActivity activity, int method, String url, JSONObject params,
                          com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                          String authToken) {
        super(method, url, params, listener, errorListener);
        this.authToken = authToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is joined as a string and not checked, so a null token sends "Bearer null".
        headers.put("Authorization", "Bearer " + authToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }


    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
