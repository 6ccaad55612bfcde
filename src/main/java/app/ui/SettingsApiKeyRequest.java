/*
 * Volley JSON request whose bearer token is read from the app's settings file each time headers
 * are built, through the NOTES activity it keeps.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

public class SettingsApiKeyRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final NOTES notes;

    public SettingsApiKeyRequest(NOTES AI_NOTES, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.notes=AI_NOTES;
    }
    @Override
    public Map<String, String> getHeaders() {
        // The key is looked up on each getHeaders call, so a key saved after the request was
        // created is still used. A missing key gives the placeholder text YOUR_API_KEY.
        SharedPreferences s=notes.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        String bearer=s.getString("API","YOUR_API_KEY");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization","Bearer "+bearer);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Delegates unchanged to JsonObjectRequest's parsing.
        return super.parseNetworkResponse(response);
    }
}
