/*
 * A Volley JSON object request whose headers carry a bearer token read from the app's private
 * settings, with the question screen serving as the Context for that read; response parsing is
 * left to the base class.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class AuthJsonRequest4 extends com.android.volley.toolbox.JsonObjectRequest {
    public final QUESTIONS_EDIT question;

    public AuthJsonRequest4(QUESTIONS_EDIT question, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.question = question;
    }

    // Request headers: bearer token from the stored "API" setting, JSON content type.
    @Override
    public Map<String, String> getHeaders() {
        // Settings are read each time Volley asks for headers, not at construction, so a key
        // stored after the request was built is still sent.
        SharedPreferences pref = question.getSharedPreferences("MyApp_Settings00xbn", question.MODE_PRIVATE);

        HashMap<String, String> map = new HashMap<>();

        MapPutHelper.putConcatenated("Bearer ", pref.getString("API", "YOUR_API_KEY"), map, "Authorization");
        map.put("Content-Type", "application/json");
        return map;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
