package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import a.StringBuilderFactory;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES;

/**
 * JSON request that sends a bearer token with every call.
 */
public class AuthJsonRequest3 extends a1.j_2 {
    public final String token;

    public AuthJsonRequest3(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity, int method, String url,
                     JSONObject requestBody,
                     z0.r_2.b_2 resultListener, z0.r_2.a_2 errorListener,
                     String token) {
        super(method, url, requestBody, resultListener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> m() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The token must be set; a null token sends "Bearer null".
        TextBuilderUtil2.appendAndPut(StringBuilderFactory.create("Bearer "), token, headers, "Authorization");
        // Declares the body as JSON to match the JSONObject request body.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
