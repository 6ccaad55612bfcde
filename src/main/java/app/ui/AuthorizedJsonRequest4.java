package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS;

/** JSON request that sends a bearer token and a JSON content type header. */
public class AuthorizedJsonRequest4 extends a1.j_2 {
    public final String bearerToken;

    public AuthorizedJsonRequest4(AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS context, int method, String url,
                                  JSONObject body, z0.r_2.b_2 onSuccess,
                                  z0.r_2.a_2 onError, String bearerToken) {
        super(method, url, body, onSuccess, onError);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> m() {
        // A new header map is built on every call; the token is sent exactly as given after
        // "Bearer ".
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + this.bearerToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The response is passed to the superclass unchanged.
     */
    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
