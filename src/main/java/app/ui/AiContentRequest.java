package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF;

/**
 * Request that carries a bearer token. The first constructor argument is not stored.
 */
public class AiContentRequest extends a1.j_2 {

    public final String bearerToken;
    // constructor
    public AiContentRequest(AI_CONTENT_CREATOR_AUTO_PDF aiContentView, int method, String url, JSONObject jsonRequest,
                            z0.r_2.b_2 responseCallback, z0.r_2.a_2 listener, String bearerToken) {
        super(method, url, jsonRequest, responseCallback, listener);
        this.bearerToken = bearerToken;

    }


    /**
     * Builds a new map on each call. A null token yields the header text "Bearer null".
     */
    @Override
    public Map<String, String> m() {
        Map<String, String>  headers  = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + bearerToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {

        return super.w(response);
    }


}
