package app.ui;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/**
 * Takes the learning portal's answer, a JSON array of items, into the screen's list: each item
 * becomes a CloudResult, the list is shown, and the search field filters it from then on.
 */
public class AssignmentResponseListener implements Response.Listener<String> {
    public final MY_LIST2_TEACHERS activity;
    public final ProgressDialog progressDialog;
    public final EditText searchEditText;

    public AssignmentResponseListener(MY_LIST2_TEACHERS activity, ProgressDialog progressDialog, EditText searchEditText) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.searchEditText = searchEditText;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        activity.itemList.clear();
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                activity.itemList.add(new CloudResult(rows.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
        }
        activity.syncHelper = new CloudResultsAdapter(activity.itemList, activity);
        activity.recyclerView.setAdapter(activity.syncHelper);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }
}
