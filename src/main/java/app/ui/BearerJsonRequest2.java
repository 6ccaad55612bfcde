package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_INFANT;

/**
 * JSON request carrying a bearer token. The activity argument is not stored.
 */
public class BearerJsonRequest2 extends a1.j_2 {

    public final String bearerToken;

    public BearerJsonRequest2(AI_CONTENT_CREATOR_AUTO_PDF_INFANT activity,int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener, String bearerToken)

    {
        super(method, url, jsonRequest, listener, errorListener);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> m() {
        // A new map is built on each call. Authorization gets the token with a "Bearer " prefix,
        // and the body is declared as JSON.
        HashMap<String, String> headers = new HashMap<>();
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
