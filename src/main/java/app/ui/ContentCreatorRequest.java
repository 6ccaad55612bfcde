package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

/**
 * Sends the key given at construction as a bearer token, so later changes to the stored key do not
 * affect this request. The PDF_AUTO argument is not kept.
 */
public class ContentCreatorRequest extends a1.j_2 {
    public final String token;

    public ContentCreatorRequest(AI_CONTENT_CREATOR_PDF_DELL PDF_AUTO, int method, String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener, String apiKey) {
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
