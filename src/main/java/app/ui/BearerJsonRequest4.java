/*
 * Volley JSON request whose body, URL and listeners pass unchanged to JsonObjectRequest, and whose
 * responses are parsed by the parent class without change. The token is fixed when the request is
 * built, so sending a different token needs a new request object.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS;

/**
 * JSON request whose getHeaders() headers send the token as Bearer authorization. The activity argument is
 * not kept.
 */
public class BearerJsonRequest4 extends com.android.volley.toolbox.JsonObjectRequest {

    public final String token;

    public BearerJsonRequest4(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS p, int method, String url, JSONObject body,
                              com.android.volley.Response.Listener listener,
                              com.android.volley.Response.ErrorListener errorListener,
                              String token) {
        super(method, url, body, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so no header state carries over between calls. String
        // concatenation turns a null token into the text "Bearer null".
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
