package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS;

/**
 * JSON request whose m() headers send the token as Bearer authorization. The activity argument is
 * not kept.
 */
public class BearerJsonRequest4 extends a1.j_2 {

    public final String token;

    public BearerJsonRequest4(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS p, int method, String url, JSONObject body,
                              z0.r_2.b_2 listener,
                              z0.r_2.a_2 errorListener,
                              String token) {
        super(method, url, body, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> m() {
        Map<String, String> headers = new HashMap<>();
        // A null token is sent as "Bearer null".
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        // Passes the response to the parent unchanged.
        return super.w(response);
    }
}
