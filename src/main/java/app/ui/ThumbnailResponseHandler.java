/*
 * Receives a Volley JSON response from an image search and takes the first item's
 * image.thumbnailLink. Then it builds a Picasso target, stores it in the owning activity's
 * thumbnailTarget field and loads the thumbnail into it, passing the progress dialog to that
 * target. This class dismisses the dialog itself only when the search returns no items or the JSON
 * cannot be read.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;

/**
 * Handles an image search JSON response by loading the first result's thumbnail with Picasso.
 * Variant 0 (option 1) loads into an ImageSaveCallback, which stores opt1; any other value (option
 * 3) into an ImageSaveTarget2, which stores opt3. Both paths are otherwise the same.
 */
public final class ThumbnailResponseHandler implements com.android.volley.Response.Listener {
    /**
     * Fixed by the constructor's third argument.
     */
    public final int variant;
    public final GOOGLE_IMAGES_INSERT3 owner;
    public final ProgressDialog dialog;

    @Override
    public final void onResponse(Object obj) {
        switch (variant) {
            default:
                {
                    JSONObject response = (JSONObject) obj;
                    try {
                        JSONArray items = response.getJSONArray("items");
                        // An empty items array gives "NO IMAGE FOUND"; a response with no items
                        // key makes getJSONArray throw and ends in "JSON ERROR" instead.
                        if (items.length() > 0) {
                            // Only the first result is used; a result lacking image or
                            // thumbnailLink throws and is reported as a JSON error.
                            String thumbnailLink = items.getJSONObject(0).getJSONObject("image").getString("thumbnailLink");
                            Log.d("THUMBNAIL", thumbnailLink);
                            // Keeping the target in a field on the activity holds a strong
                            // reference, since Picasso keeps only a weak one to a Target and could
                            // otherwise drop it before the image arrives.
                            this.owner.thumbnailTarget = new ImageSaveTarget2(this.owner, this.dialog);
                            Picasso.with(this.owner).load(thumbnailLink).into(this.owner.thumbnailTarget);
                        } else {
                            // No target is created on this path, so the dialog is closed here.
                            this.dialog.dismiss();
                            Toast.makeText(this.owner, "NO IMAGE FOUND", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any failure from the JSON lookups to starting the Picasso load lands
                        // here.
                        e.printStackTrace();
                        this.dialog.dismiss();
                        Toast.makeText(this.owner, "JSON ERROR", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            case 0:
                {
                    JSONObject response = (JSONObject) obj;
                    try {
                        JSONArray items = response.getJSONArray("items");
                        if (items.length() > 0) {
                            String thumbnailLink = items.getJSONObject(0).getJSONObject("image").getString("thumbnailLink");
                            Log.d("THUMBNAIL", thumbnailLink);
                            this.owner.thumbnailTarget = new ImageSaveCallback(this.owner, this.dialog);
                            Picasso.with(this.owner).load(thumbnailLink).into(this.owner.thumbnailTarget);
                        } else {
                            this.dialog.dismiss();
                            Toast.makeText(this.owner, "NO IMAGE FOUND", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.dialog.dismiss();
                        Toast.makeText(this.owner, "JSON ERROR", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
        }
    }

    public ThumbnailResponseHandler(GOOGLE_IMAGES_INSERT3 owner, ProgressDialog progressDialog, int i) {
        this.variant = i;
        this.owner = owner;
        this.dialog = progressDialog;
    }
}
