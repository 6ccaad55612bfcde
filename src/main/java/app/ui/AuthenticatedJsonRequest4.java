package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import network.RawResponse;
import network.RequestTask;
import requests.JsonBodyRequest;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_30;

/**
 * JSON request that sends a bearer token with every call.
 */
public class AuthenticatedJsonRequest4 extends JsonBodyRequest {

    public final String token;

    public AuthenticatedJsonRequest4(AI_CONTENT_CREATOR_AUTO_30 activity, int method, String url, JSONObject jobjReq, RequestTask.SuccessCallback responseCallback, RequestTask.ErrorCallback errorCallback, String token) {
        super(method, url, jobjReq, responseCallback, errorCallback);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only these two headers come from this method. Nothing from the parent's getHeaders is
        // merged in.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token); // Add the authorization header
        headers.put("Content-Type", "application/json"); // Ensure the content type is JSON
        return headers;
    }

    @Override
    public RequestTask<JSONObject> parseNetworkResponse(RawResponse response) {
        // Parsing is left entirely to JsonBodyRequest.
        return super.parseNetworkResponse(response);
    }
}
