package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;

/**
 * JSON request whose bearer key is read from settings on each call.
 */
public class OpenAiJsonRequest extends a1.j_2 {
    public final NOTES_GEN activity;

    public OpenAiJsonRequest(NOTES_GEN activity, int method, String url, JSONObject requestBody, z0.r_2.b_2 resultListener, z0.r_2.a_2 errorListener) {
        super(method, url, requestBody, resultListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> m() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Read fresh on each header build, so a changed key applies to the next request. With no
        // API entry saved, the default string is sent as the key.
        String apikey = activity.getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE).getString("API", "YOUR_API_KEY");

        MapPutHelper.putConcatenated("Bearer ", apikey, headers, "Authorization");
        // Declares the body as JSON to match the JSONObject request body.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
