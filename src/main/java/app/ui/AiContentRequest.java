/*
 * Volley JSON request that attaches a bearer token: the constructor keeps the token, getHeaders
 * builds the Authorization and JSON Content-Type headers for each send, and parsing is left to
 * JsonObjectRequest.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF;

public class AiContentRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final String bearerToken;
    // constructor
    public AiContentRequest(AI_CONTENT_CREATOR_AUTO_PDF aiContentView, int method, String url, JSONObject jsonRequest,
                            com.android.volley.Response.Listener responseCallback, com.android.volley.Response.ErrorListener listener, String bearerToken) {
        super(method, url, jsonRequest, responseCallback, listener);
        this.bearerToken = bearerToken;

    }


    @Override
    public Map<String, String> getHeaders() {
        // A new map rather than super.getHeaders(), so these two headers are all this method
        // supplies; a null token is sent as "Bearer null".
        Map<String, String>  headers  = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + bearerToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {

        return super.parseNetworkResponse(response);
    }


}
