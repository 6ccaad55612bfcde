package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import strings.StringBuilderFactory;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL;

/**
 * JSON request that sends the given token as a bearer credential on every call.
 */
public class BearerJsonRequest extends a1.j_2 {

    public final String token;

    public BearerJsonRequest(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity, int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> m() {
        // A new map is built on each call, holding "Authorization: Bearer <token>" and a JSON
        // content type.
        HashMap<String, String> headers = new HashMap<>();
        TextBuilderUtil2.appendAndPut(StringBuilderFactory.create("Bearer "), token, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
