package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_NOIMAGES;

public class OpenAiRequest extends a1.j_2 {
    public final NOTES_NOIMAGES context;
    public OpenAiRequest(NOTES_NOIMAGES context, int method, String string,
                                                                                JSONObject jsonRequest,
                         z0.r_2.b_2 listener, z0.r_2.a_2 errorListener) {
        super(method, string, jsonRequest, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> m()  {
        Map<String, String> headers = new HashMap<>();
        SharedPreferences preferences=context.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        String apiKey=preferences.getString("API","YOUR_API_KEY");
        headers.put("Authorization", "Bearer " + apiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return  super.w(response);
    }
}
