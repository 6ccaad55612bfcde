/*
 * Bundles several single-purpose callbacks behind one class: each constructor records a kind code
 * and a target, and each callback method casts target to the one type it expects. Query text from
 * the FilterHolder search stream goes to accept, which rebuilds the adapter's visible list. A
 * jsoup traversal calls head to collect node data into a StringBuilder. Text recognition results,
 * PDF load errors, WhatsApp file actions and student picks are passed on to their screens, and a
 * callback invoked on an instance built for another kind throws a ClassCastException.
 */
package filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.functions.Consumer;
import org.jsoup.select.NodeVisitor;

import app.ui.ActionClickListener7;

import java.util.ArrayList;
import java.util.List;

import filter.FilterAdapter;

import filter.ImageItem;

import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Node;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

// Small callbacks for several screens in one class; `kind` tells what `target` is.
public final class FilterCallbacks implements Consumer, NodeVisitor, ASSESSMENTS.StudentPickCallback,
        com.google.android.gms.tasks.OnSuccessListener, OnErrorListener, REPORT_PREVIEW_HIGH.StudentPickListener,
        WHATSAPP_REPORTS.FileActionListener {
    /**
     * Set by the constructor used: 0 holder, 1 builder, 2 ASSESSMENTS, 3 CameraHomework, 4
     * PDF_VIEWX_SCHEME, 5 REPORT_PREVIEW_HIGH, 6 WHATSAPP_REPORTS; only onStudentPicked reads it.
     */
    public final int kind;
    public final Object target;

    public FilterCallbacks(FilterHolder h) { kind = 0; target = h; }
    public FilterCallbacks(StringBuilder b) { kind = 1; target = b; }
    public FilterCallbacks(ASSESSMENTS a) { kind = 2; target = a; }
    public FilterCallbacks(CameraHomework a) { kind = 3; target = a; }
    public FilterCallbacks(PDF_VIEWX_SCHEME a) { kind = 4; target = a; }
    public FilterCallbacks(REPORT_PREVIEW_HIGH a) { kind = 5; target = a; }
    public FilterCallbacks(WHATSAPP_REPORTS a) { kind = 6; target = a; }

    // Appends the text of text, data and comment nodes.
    @Override
    public void head(Node n, int depth) {
        // The same builder receives every visited node, so text accumulates in traversal order.
        StringBuilder builder = (StringBuilder) target;
        String text;
        if (n instanceof DataNode) {
            text = ((DataNode) n).getWholeData();
        } else if (n instanceof Comment) {
            text = ((Comment) n).getData();
        } else {
            // Any other node type adds nothing.
            if (!(n instanceof CDataNode)) {
                return;
            }
            text = ((CDataNode) n).getWholeText();
        }
        builder.append(text);
    }

    @Override
    public void tail(Node n, int depth) {
        // Nothing is done after a node's children; the interface default is kept.
        NodeVisitor.super.tail(n, depth);
    }

    // Filters the adapter's items by the typed query.
    @Override
    public void accept(Object v) {
        FilterAdapter a = ((FilterHolder) target).getFilterAdapter();
        String q = ((CharSequence) v).toString();
        // The visible list is emptied before refilling, so matches from earlier keystrokes never
        // pile up.
        a.getItems().clear();
        if (q != null && !q.isEmpty()) {
            // Matching is a case-insensitive substring test: query "ma" keeps "Maths" and "Drama"
            // but drops "Science".
            String lower = q.toLowerCase();
            // A missing master list is created empty, so the result is an empty list rather than
            // an exception.
            if (a.allItems == null) a.allItems = new ArrayList<ImageItem>();
            for (ImageItem i : a.allItems) if (i.title.toLowerCase().contains(lower)) a.getItems().add(i);
        } else {
            List<ImageItem> items = a.getItems();
            if (a.allItems == null) a.allItems = new ArrayList<ImageItem>();
            // An empty query restores every item from allItems.
            items.addAll(a.allItems);
        }
        a.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object v) {
        CameraHomework homework = (CameraHomework) target;
        com.google.mlkit.vision.text.Text result = (com.google.mlkit.vision.text.Text) v;
        String raw = result.getText();
        String text;
        if (raw == null) {
            text = "";
        } else {
            text = raw.trim();
        }
        // Blank output puts a prompt into the input instead of leaving it empty.
        homework.textInput.setText(text.isEmpty() ? "(no text found \u2014 type or paste the content here)" : text);
        int color;
        String status;
        if (text.isEmpty()) {
            color = R.color.warning;
            status = "\u26a0  No text detected";
        } else {
            color = R.color.success;
            status = "\u2713  Page read \u2014 ready";
        }
        homework.showStatus(status, color, false);
        // Submission is enabled in both cases, so content can be typed by hand when nothing was
        // read.
        homework.submitButton.setEnabled(true);
    }

    // Drops the stored document password of the school when the PDF fails to load.
    @Override
    public void onError(Throwable t) {
        Activity activity = (PDF_VIEWX_SCHEME) target;
        Log.e("PDF_VIEWX_SCHEME", "PDF load error", t);
        // Password entries are keyed per school, so only the saved school's entry and its _SIG
        // companion are removed, and the next attempt cannot reuse them.
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String school = prefs.getString("SCHOOL", "");
        prefs.edit().remove("PDF_PWD_" + school).remove("PDF_PWD_" + school + "_SIG").apply();
        Toast.makeText(activity, "Could not open the document. Please try again.", Toast.LENGTH_LONG).show();
    }

    /**
     * Valid only for kind 6; hands the chosen file to the screen for sharing.
     */
    @Override
    public void onAction(WHATSAPP_REPORTS.WhatsAppFile f) { ((WHATSAPP_REPORTS) target).shareFile(f); }

    @Override
    public void onStudentPicked(String studentKey) {
        // Kind 2 shows marks; every other kind takes the delete path and casts target to
        // REPORT_PREVIEW_HIGH, so only kinds 2 and 5 may receive this call.
        switch (kind) {
            case 2: ((ASSESSMENTS) target).showStudentMarks(studentKey); break;
            default: { // ask before deleting the student
                REPORT_PREVIEW_HIGH a = (REPORT_PREVIEW_HIGH) target;
                // Deletion runs only from the positive button's ActionClickListener7; CANCEL just
                // closes the dialog.
                new AlertDialog.Builder(a)
                        .setTitle("DELETE STUDENT")
                        .setMessage("This will remove " + studentKey + " and all their marks.\n\nThis cannot be undone.")
                        .setPositiveButton("DELETE", new ActionClickListener7(a, studentKey))
                        .setNegativeButton("CANCEL", null)
                        .show();
                break;
            }
        }
    }
}
