package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;

/**
 * JSON request that adds a bearer token header to every send.
 */
public class AuthorizedJsonRequest3 extends a1.j_2 {

    public final String bearerToken;

    public AuthorizedJsonRequest3(AI_PROJECTS activity, int method, String url, JSONObject requestBody, z0.r_2.b_2 responseCallback, z0.r_2.a_2 errorListener, String bearerToken) {
        super(method, url, requestBody, responseCallback, errorListener);
        this.bearerToken = bearerToken;
    }

    // Request headers: bearer authorization and JSON content type
    @Override
    public Map<String, String> m() {
        // A new map is built on each call. For example, token "abc" gives "Authorization: Bearer
        // abc".
        Map<String, String> headers = new HashMap<>();
        StringBuilder sb2= new StringBuilder("Bearer ");
        sb2.append(bearerToken);
        String botToken=sb2.toString();
        headers.put("Authorization", botToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
