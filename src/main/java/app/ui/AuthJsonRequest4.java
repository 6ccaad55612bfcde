package app.ui;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class AuthJsonRequest4 extends a1.j_2 {
    public final QUESTIONS_EDIT question;

    public AuthJsonRequest4(QUESTIONS_EDIT question, int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.question = question;
    }

    // Request headers: bearer token from the stored "API" setting, JSON content type.
    @Override
    public Map<String, String> m() {
        // This preferences file name must match the one the API key was saved under, or only the
        // default below is found.
        SharedPreferences pref = question.getSharedPreferences("MyApp_Settings00xbn", question.MODE_PRIVATE);

        HashMap<String, String> map = new HashMap<>();

        // With no "API" entry stored, the default string is passed on in place of a key. A stored
        // value "abc" yields "Bearer abc".
        MapPutHelper.putConcatenated("Bearer ", pref.getString("API", "YOUR_API_KEY"), map, "Authorization");
        map.put("Content-Type", "application/json");
        return map;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
