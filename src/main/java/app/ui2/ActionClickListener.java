package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.example.easychatgpt.MainActivity;

import org.jsoup.Jsoup;

import zw.co.gotronicsafrica.bursys.PdfPreview;
import zw.co.gotronicsafrica.bursys.WEBVIEW;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Runs one screen's button action. Each constructor fixes actionId to match the type of target,
 * and onClick casts target by that id.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /** Back: closes the preview. */
    public ActionClickListener(PdfPreview preview) {
        this.actionId = 0;
        this.target = preview;
    }

    /** Settings: opens the screen where the app is given access to all files. */
    public ActionClickListener(WHATSAPP_REPORTS reports) {
        this.actionId = 1;
        this.target = reports;
    }

    /** PDF: prints the page shown to a PDF named after its h1 heading. */
    public ActionClickListener(WEBVIEW webview) {
        this.actionId = 2;
        this.target = webview;
    }

    /** Send: posts the typed message and asks for a reply. */
    public ActionClickListener(MainActivity chat) {
        this.actionId = 3;
        this.target = chat;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                ((PdfPreview) target).finish();
                return;
            case 1: {
                WHATSAPP_REPORTS reports = (WHATSAPP_REPORTS) target;
                // The answer comes back in onActivityResult under 8102, which lists the files
                // again once access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + reports.getPackageName()));
                        reports.startActivityForResult(intent, 8102);
                    } catch (Exception e) {
                        try {
                            reports.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 8102);
                        } catch (Exception ex) {
                            Toast.makeText(reports, "Cannot open storage settings", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + reports.getPackageName()));
                    reports.startActivityForResult(intent, 8102);
                }
                return;
            }
            case 2: {
                WEBVIEW webview = (WEBVIEW) target;
                SharedPreferences prefs = webview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // The open button names the topic of this print; the new topic is the
                // page's h1 text, or the one before when the page has none.
                String previousTopic = prefs.getString("TOPIC", "");
                String topic = Jsoup.parse(prefs.getString("HTML", "")).select("h1").text();
                if (topic.isEmpty()) {
                    topic = previousTopic.isEmpty() ? "Document" : previousTopic;
                }
                prefs.edit().putString("TOPIC", topic).commit();
                webview.button.setText("");
                webview.button.setBackgroundResource(R.color.transparent);
                webview.openButton.setText("OPEN " + topic + "  PDF ");
                webview.openButton.setBackgroundResource(R.drawable.button_custom3);
                PrintManager printManager = (PrintManager) webview.getSystemService(Context.PRINT_SERVICE);
                printManager.print(topic, webview.webView.createPrintDocumentAdapter(topic),
                        new PrintAttributes.Builder()
                                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 80, 80))
                                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
                return;
            }
            default: {
                MainActivity chat = (MainActivity) target;
                String prompt = chat.messageInput.getText().toString().trim();
                chat.runOnUiThread(new MessageAddTask(chat, prompt, "Me"));
                chat.messageInput.setText("");
                // Speech still playing from an earlier reply stops before the new request.
                chat.textToSpeech.stop();
                chat.sendMessage(prompt);
            }
        }
    }
}
