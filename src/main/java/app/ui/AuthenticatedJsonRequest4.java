/*
 * Sends a Volley JSON-object request that carries a bearer token. The constructor passes the
 * method, URL, body and callbacks to JsonObjectRequest and keeps the token. getHeaders then builds
 * the header map each time Volley asks for it.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_30;

public class AuthenticatedJsonRequest4 extends JsonObjectRequest {

    public final String token;

    public AuthenticatedJsonRequest4(AI_CONTENT_CREATOR_AUTO_30 activity, int method, String url, JSONObject jobjReq, Response.Listener responseCallback, Response.ErrorListener errorCallback, String token) {
        super(method, url, jobjReq, responseCallback, errorCallback);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so it replaces the superclass headers instead of
        // adding to them. A null token becomes the text "Bearer null".
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token); // Add the authorization header
        headers.put("Content-Type", "application/json"); // Ensure the content type is JSON
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Parsing is left entirely to JsonObjectRequest.
        return super.parseNetworkResponse(response);
    }
}
