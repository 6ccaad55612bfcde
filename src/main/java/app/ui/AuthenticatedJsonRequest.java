/*
 * Builds a Volley JSON request that sends a bearer token with each call. Both constructors pass
 * method, URL, body and listeners straight to JsonObjectRequest and keep the token. The activity
 * argument is never stored. getHeaders puts that token into the Authorization header, and response
 * parsing is left to the base class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS;

/**
 * JSON request that sends a bearer authorization header.
 */
public class AuthenticatedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * Read each time headers are built, so the token given at construction is the one sent. A null
     * token is sent as the text "Bearer null".
     */
    public final String authToken;

    public AuthenticatedJsonRequest(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS Activity, int method, String url, JSONObject requestBody,
                                    com.android.volley.Response.Listener responseListener,
                                    com.android.volley.Response.ErrorListener errorListener, String authToken) {
        super(method, url, requestBody, responseListener, errorListener);
        this.authToken = authToken;
    }

    public AuthenticatedJsonRequest(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity, int method, String url, JSONObject requestBody,
                                    com.android.volley.Response.Listener responseListener,
                                    com.android.volley.Response.ErrorListener errorListener, String authToken) {
        super(method, url, requestBody, responseListener, errorListener);
        this.authToken = authToken;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // A new map is built on each call and the base class is not consulted, so these two
        // entries are the only headers returned.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Delegates unchanged to JsonObjectRequest, which decodes the response body into a
        // JSONObject.
        return super.parseNetworkResponse(response);
    }
}
