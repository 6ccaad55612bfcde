package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

/**
 * Sends the same headers as the other bearer requests, with the token fixed when the request is
 * built. The ASSESSMENTS argument is not kept.
 */
public class NotesGenRequest2 extends a1.j_2 {
    public final String token;

    public NotesGenRequest2(NOTES_GEN_EDIT ASSESSMENTS, int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener, String apiKey) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = apiKey;
    }
    @Override
    public Map<String, String> m() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Authorization","Bearer "+token);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {

        return super.w(response);
    }
}
