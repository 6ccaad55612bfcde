package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import network.NetworkResponse;
import network.RequestTask;
import request.JsonRequest;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO;

public class BearerAuthRequest extends JsonRequest {

    public final String bearerToken;

    public BearerAuthRequest(AI_CONTENT_CREATOR_AUTO activity, int method, String url, JSONObject params,
                      RequestTask.ResponseCallback listener,
                      RequestTask.ErrorListener error, String token) {
        super(method, url, params, listener, error);
        this.bearerToken = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + bearerToken);
        map.put("Content-Type", "application/json");
        return map;
    }

    @Override
    public RequestTask<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        return super.parseNetworkResponse(networkResponse);
    }
}
