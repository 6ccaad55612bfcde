/*
 * Dispatches a button click to one of nine behaviours, chosen by which constructor built the
 * listener. Each constructor stores an action code and the object it acts on, and onClick switches
 * on the code and casts target back to that object's type. The behaviours are: opening an
 * assessment sharing menu, showing a date picker, ticking attendance rows, sharing a PDF,
 * dismissing a dialog, copying sample JSON to the clipboard, printing a web page to PDF, or
 * finishing an activity. Both fields are final and set together, so each case's cast matches the
 * constructor that chose its code.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.util.Calendar;

import org.jsoup.Jsoup;
import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PdfPreview;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WEBVIEW2;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; the constructors set values 0 to 8, and 8 is handled by
     * the default case.
     */
    public final int action;
    /**
     * Held as Object so one field serves all nine constructors; each case casts it back to the
     * type its constructor took.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ASSESSMENTS activity = (ASSESSMENTS) target;
                // Each item's id, 0 to 5, equals its display order, and that id is what the menu
                // listener receives; the popup is anchored to the activity's view with id
                // whatsapp.
                PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.whatsapp));
                popup.getMenu().add(0, 0, 0, "Bulk Student Reports  —  Whole Class");
                popup.getMenu().add(0, 1, 1, "Individual Student Report");
                popup.getMenu().add(0, 2, 2, "Top 5 Students");
                popup.getMenu().add(0, 3, 3, "Top 10 Students");
                popup.getMenu().add(0, 4, 4, "Poor Performing Students");
                popup.getMenu().add(0, 5, 5, "Best Student");
                popup.setOnMenuItemClickListener(new AssessmentMenuListener(activity));
                popup.show();
                return;
            }
            case 1: {
                CameraHomework activity = (CameraHomework) target;
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today's date; MONTH is zero-based, as DatePickerDialog expects, e.g. March
                // gives 2.
                new DatePickerDialog(activity, new DateSetListener3(activity), calendar.get(1), calendar.get(2), calendar.get(5)).show();
                return;
            }
            case 2: {
                MARK_REGISTER markRegisterActivity = (MARK_REGISTER) target;
                // Only the first checkbox of each row is ticked, and updateSummary is called once
                // after the loop rather than once per row.
                for (CheckBox[] checkBoxArr : markRegisterActivity.attendanceRows) {
                    checkBoxArr[0].setChecked(true);
                }
                markRegisterActivity.updateSummary();
                return;
            }
            case 3: {
                PdfPreview activity = (PdfPreview) target;
                // Sharing needs a token key
                if (activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("BANG", "1").equals("1")) {
                    // A stored value of "1", or no stored value at all because "1" is also the
                    // default, opens ImageView2 and closes this preview instead of sharing.
                    activity.startActivity(new Intent(activity, ImageView2.class));
                    activity.finish();
                    Toast.makeText(activity, "ENTER TOKEN KEY!", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A FileProvider URI is built only when the local file exists; otherwise
                        // the activity's pdfUri is shared as it is. getUriForFile throws when the
                        // file is outside the provider's configured paths, and any exception falls
                        // through to the retry below.
                        Uri pdfUri = (activity.pdfFile != null && activity.pdfFile.exists())
                                ? FileProvider.getUriForFile(activity, "zw.co.gotronicsafrica.studsys.provider", activity.pdfFile)
                                : activity.pdfUri;
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("application/pdf");
                        shareIntent.putExtra("android.intent.extra.STREAM", pdfUri);
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Homework worksheet");
                        // Lets the chosen app read the URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(shareIntent, "Send homework via\u2026"));
                    } catch (Exception e) {
                        try {
                            // The retry sends pdfUri directly and drops the subject line; the
                            // error message is shown only if this attempt also throws.
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("application/pdf");
                            shareIntent.putExtra("android.intent.extra.STREAM", activity.pdfUri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(shareIntent, "Send homework via\u2026"));
                        } catch (Exception e2) {
                            Toast.makeText(activity, "Share failed: " + e2.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            }
            case 4: {
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                return;
            }
            case 5: {
                REPORT_PREVIEW_HIGH activity = (REPORT_PREVIEW_HIGH) target;
                try {
                    // A null ClipboardManager is reported instead of used. The clip is a JSON
                    // array of three sample student objects with name, grade and class keys, given
                    // as a format example.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(
                            "students_json",
                            "[\n"
                            + "  {\"name\":\"John Moyo\",   \"grade\":\"FORM 4\",\"class\":\"FORM 4A\"},\n"
                            + "  {\"name\":\"Mary Ncube\",  \"grade\":\"FORM 4\",\"class\":\"FORM 4A\"},\n"
                            + "  {\"name\":\"Peter Dube\",  \"grade\":\"FORM 3\",\"class\":\"FORM 3B\"}\n"
                            + "]"
                        ));
                        activity.showToast("Example copied to clipboard.");
                    } else {
                        activity.showToast("Clipboard unavailable.");
                    }
                } catch (Exception e) {
                    activity.showToast("Copy failed: " + e.getMessage());
                }
                return;
            }
            case 6: {
                SCHEME_EDITOR activity = (SCHEME_EDITOR) target;
                activity.finish();
                return;
            }
            case 7: {
                WEBVIEW2 activity = (WEBVIEW2) target;
                SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // HTML and TOPIC use the same default string when absent, so a missing TOPIC still
                // yields a non-empty title.
                String html = prefs.getString("HTML", "YOUR_API_KEY");
                String topic = prefs.getString("TOPIC", "YOUR_API_KEY");

                // The first <h1> of the page becomes the print job title, or the stored topic when
                // the page has none (the print service refuses an empty job name)
                String pdfTitle = Jsoup.parse(html).select("h1").text();
                // Example: html "<h1>Fractions</h1>" gives "Fractions", and two h1 elements give
                // their texts joined by a space. "Document" is used only when there is no h1 text
                // and TOPIC is stored as an empty string.
                if (pdfTitle.isEmpty()) {
                    pdfTitle = topic.isEmpty() ? "Document" : topic;
                }

                // TOPIC is overwritten with the heading text, which the open button also shows.
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC", pdfTitle);
                // commit writes synchronously, so the new TOPIC is stored before the print job
                // starts.
                editor.commit();

                // The print button is blanked and made transparent, and the open button takes the
                // title, e.g. "OPEN Fractions  PDF ".
                activity.pdfButton.setText("");
                activity.pdfButton.setBackgroundResource(R.color.transparent);
                activity.openButton.setText("OPEN " + pdfTitle + "  PDF ");
                activity.openButton.setBackgroundResource(R.drawable.button_custom3);

                PrintManager printManager = (PrintManager) activity.getSystemService("print");
                // The job renders the activity's WebView onto A4 pages at 80 by 80 dpi with no
                // margins; the WebView's adapter is created only on Lollipop and later.
                printManager.print(pdfTitle, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activity.webView.createPrintDocumentAdapter(pdfTitle) : null,
                    new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 80, 80))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build());
                return;
            }
            default: {
                // Reached only by action 8, which only the WHATSAPP_REPORTS constructor sets.
                WHATSAPP_REPORTS activity = (WHATSAPP_REPORTS) target;
                activity.finish();
                return;
            }
        }
    }

    /**
     * Each constructor pairs a fixed action code with its argument; the codes do not follow
     * declaration order, e.g. PdfPreview gets 3 and REPORT_PREVIEW_HIGH gets 5.
     */
    public ActionClickListener2(ASSESSMENTS activity) {
        this.action = 0;
        this.target = activity;
    }

    public ActionClickListener2(CameraHomework activity) {
        this.action = 1;
        this.target = activity;
    }

    public ActionClickListener2(MARK_REGISTER markRegisterActivity) {
        this.action = 2;
        this.target = markRegisterActivity;
    }

    public ActionClickListener2(AlertDialog dialog) {
        this.action = 4;
        this.target = dialog;
    }

    public ActionClickListener2(REPORT_PREVIEW_HIGH activity) {
        this.action = 5;
        this.target = activity;
    }

    public ActionClickListener2(PdfPreview activity) {
        this.action = 3;
        this.target = activity;
    }

    public ActionClickListener2(SCHEME_EDITOR activity) {
        this.action = 6;
        this.target = activity;
    }

    public ActionClickListener2(WEBVIEW2 activity) {
        this.action = 7;
        this.target = activity;
    }

    public ActionClickListener2(WHATSAPP_REPORTS activity) {
        this.action = 8;
        this.target = activity;
    }
}
