/*
 * Volley JSON request that adds a bearer Authorization header and a JSON content type. The API key
 * is read from the app's private settings each time Volley asks for headers, not when the request
 * is built. Parsing stays with JsonObjectRequest.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_NOIMAGES;

public class OpenAiRequest extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * Used only as the Context for the settings lookup in getHeaders.
     */
    public final NOTES_NOIMAGES context;
    public OpenAiRequest(NOTES_NOIMAGES context, int method, String string,
                                                                                JSONObject jsonRequest,
                         com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, string, jsonRequest, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders()  {
        Map<String, String> headers = new HashMap<>();
        SharedPreferences preferences=context.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // With no API entry saved, the literal default string is sent as the token.
        String apiKey=preferences.getString("API","YOUR_API_KEY");
        headers.put("Authorization", "Bearer " + apiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return  super.parseNetworkResponse(response);
    }
}
