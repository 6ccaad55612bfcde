package zw.co.gotronicsafrica.bursys;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import network.RawResponse;
import network.RequestCallbacks;
import requests.JsonBodyRequest;

/**
 * POST of the prompt JSON built by GenerateClickListener, with Bearer authorization added.
 */
public class ContentRequest extends JsonBodyRequest {
    private final GenerateClickListener listener;

    public ContentRequest(GenerateClickListener listener, int method, String url, JSONObject jsonRequest,
                          RequestCallbacks.ResponseListener listener2, RequestCallbacks.FailureListener errorListener) {
        super(method, url, jsonRequest, listener2, errorListener);
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // apiKey is read when headers are built, not when the request is constructed.
        headers.put("Authorization", "Bearer " + listener.apiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public RequestCallbacks<JSONObject> parseNetworkResponse(RawResponse response) {
        // Delegates unchanged, so ResponseHandler receives whatever JsonBodyRequest parses.
        return super.parseNetworkResponse(response);
    }
}
