package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.StringBuilderFactory;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;

/**
 * Adds an Authorization header built from "Bearer " and authToken, plus a JSON Content-Type. The
 * activity argument is not kept.
 */
public class AuthenticatedJsonRequest3 extends a1.j_2
{
    public final String authToken;

    public AuthenticatedJsonRequest3(
            AI_CONTENT_CREATOR_1_PICTURES3 activity,
            int method,
            String url,
            JSONObject body,
            z0.r_2.b_2 responseListener,
            z0.r_2.a_2 errorListener,
            String authToken)
    {
        super(method, url, body, responseListener, errorListener);
        this.authToken = authToken;
    }

    @Override
    public Map<String, String> m()
    {
        // A new map is built on each call, so header changes never carry into another request.
        HashMap<String, String> headers = new HashMap();

        TextBuilderUtil2.appendAndPut(
                StringBuilderFactory.create("Bearer "),
                authToken,
                headers,
                "Authorization");

        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response)
    {
        return super.w(response);
    }
}
