package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;

public class AuthJsonRequest6 extends a1.j_2 {
    public final String token;

    public AuthJsonRequest6(AI_STUCTURED_QUESTIONS aiStuctured, int method,
            String url, JSONObject jsonRequest,
            z0.r_2.b_2 response,
            z0.r_2.a_2 errorListener, String token) {
        super(method, url, jsonRequest, response, errorListener);
        this.token = token;
    }

    /**
     * Every request sends the token as a Bearer Authorization header with a JSON content type. A
     * null token is sent as the text "Bearer null".
     */
    @Override
    public Map<String, String> m() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
