/*
 * A Volley JSON request whose every call carries a bearer Authorization header and a JSON content
 * type; sending and parsing are inherited from JsonObjectRequest.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import zw.co.gotronicsafrica.bursys.CameraHomework;

public class BearerJsonRequest5 extends JsonObjectRequest {

    public BearerJsonRequest5(CameraHomework cameraHomework, int method, String url, JSONObject jsonRequest, Response.Listener responseListener, final Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so these two entries are the only headers sent.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer <OPENROUTER_API_KEY>");
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
