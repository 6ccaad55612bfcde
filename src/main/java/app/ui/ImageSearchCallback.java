/*
 * Receives a Volley response from an image search, takes the first result's thumbnail link, and
 * has Picasso load it into a target object stored on the requesting activity. One class serves
 * three activity types: the constructor overload chosen sets a kind code, and onResponse uses that
 * code to cast the stored activity back and pick the matching target class. If the result list is
 * empty, or the JSON lacks an expected field, the progress dialog is dismissed and a toast reports
 * the problem. On success the dialog is not dismissed here; it is handed to the target instead.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT_EDIT;

public final class ImageSearchCallback implements Response.Listener {
    /**
     * Stored as Object so that one field can serve all three activity types; only kind tells which
     * cast in onResponse is valid.
     */
    public final Object target;
    public final ProgressDialog dialog;
    /**
     * 0 means GOOGLE_IMAGES_INSERT, 1 means GOOGLE_IMAGES_INSERT3 and 2 means
     * GOOGLE_IMAGES_INSERT_EDIT. Only the constructors set it, so it always matches the type of
     * target.
     */
    public final int kind;

    public ImageSearchCallback(GOOGLE_IMAGES_INSERT3 activity, ProgressDialog dialog) {
        this.kind = 1;
        this.target = activity;
        this.dialog = dialog;
    }

    public ImageSearchCallback(GOOGLE_IMAGES_INSERT activity, ProgressDialog dialog) {
        this.kind = 0;
        this.target = activity;
        this.dialog = dialog;
    }

    public ImageSearchCallback(GOOGLE_IMAGES_INSERT_EDIT activity, ProgressDialog dialog) {
        this.kind = 2;
        this.target = activity;
        this.dialog = dialog;
    }

    /**
     * The cast to JSONObject sits outside the try blocks, so a response of any other type throws
     * ClassCastException out of this method instead of showing JSON ERROR.
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        switch (kind) {
            case 0: {
                GOOGLE_IMAGES_INSERT activity = (GOOGLE_IMAGES_INSERT) target;
                ProgressDialog pd = dialog;
                int startIndex = GOOGLE_IMAGES_INSERT.START_INDEX;
                try {
                    // getJSONArray, getJSONObject and getString throw JSONException when a key is
                    // missing, and that exception lands in the catch below.
                    JSONArray items = result.getJSONArray("items");
                    // Only the first item is used. For example, a response with five items loads
                    // items[0].image.thumbnailLink and ignores the other four.
                    if (items.length() > 0) {
                        JSONObject firstItem = items.getJSONObject(0);
                        JSONObject image = firstItem.getJSONObject("image");
                        String thumbnailUrl = image.getString("thumbnailLink");
                        Log.d("THUMBNAIL",thumbnailUrl);
                        // The target is kept in an activity field because Picasso holds targets
                        // only weakly, and a target referenced nowhere else could be collected
                        // before the image arrives.
                        activity.picasso = new PicassoSaveTarget(activity, pd);
                        Picasso.with(activity).load(thumbnailUrl).into(activity.picasso);
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, "NO IMAGE FOUND", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from starting the load ends up here, not only
                    // JSONException, and all of them are reported as JSON ERROR.
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(activity, "JSON ERROR", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                GOOGLE_IMAGES_INSERT3 activity = (GOOGLE_IMAGES_INSERT3) target;
                ProgressDialog pd = dialog;
                int startIndex = GOOGLE_IMAGES_INSERT3.START_INDEX;
                try {
                    JSONArray items = result.getJSONArray("items");
                    if (items.length() > 0) {
                        JSONObject firstItem = items.getJSONObject(0);
                        JSONObject image = firstItem.getJSONObject("image");
                        String thumbnailUrl = image.getString("thumbnailLink");
                        Log.d("THUMBNAIL",thumbnailUrl);
                        activity.picasso = new ImageSaveCallback2(activity, pd);
                        Picasso.with(activity).load(thumbnailUrl).into(activity.picasso);
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, "NO IMAGE FOUND", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(activity, "JSON ERROR", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Handles kind 2, since the constructors set no other value.
            default: {
                GOOGLE_IMAGES_INSERT_EDIT activity = (GOOGLE_IMAGES_INSERT_EDIT) target;
                ProgressDialog pd = dialog;
                int startIndex = GOOGLE_IMAGES_INSERT_EDIT.START_INDEX;
                try {
                    JSONArray items = result.getJSONArray("items");

                    if (items.length() > 0) {
                        JSONObject firstItem = items.getJSONObject(0);
                        JSONObject image = firstItem.getJSONObject("image");
                        String thumbnailUrl = image.getString("thumbnailLink");
                        Log.d("THUMBNAIL",thumbnailUrl);
                        activity.picasso = new ImageSaveCallback3(activity, pd);
                        Picasso.with(activity).load(thumbnailUrl).into(activity.picasso);
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, "NO IMAGE FOUND", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(activity, "JSON ERROR", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
