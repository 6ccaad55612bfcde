package app.ui;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

/**
 * Reads the bearer token from settings every time the headers are built, so a key changed in
 * settings applies to the next request.
 */
public class SettingsApiKeyRequest extends a1.j_2 {

    public final NOTES notes;

    public SettingsApiKeyRequest(NOTES AI_NOTES, int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.notes=AI_NOTES;
    }
    @Override
    public Map<String, String> m() {
        SharedPreferences s=notes.getSharedPreferences("MyApp_Settings00xbn",0);
        // With no stored "API" value, the placeholder text itself is sent as the token.
        String bearer=s.getString("API","YOUR_API_KEY");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization","Bearer "+bearer);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
