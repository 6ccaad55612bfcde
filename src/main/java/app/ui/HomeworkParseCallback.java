/*
 * Receives a Volley response for one of two homework screens. The constructor that is used records
 * which screen owns the request (kind) and the prompt, topic, subject and level strings of that
 * request. onResponse casts the result to JSONObject and dismisses the owner's progress indicator.
 * It then has the owner parse the questions and show its review dialog with the stored strings.
 * Any exception from parsing or from showing the dialog is turned into an error status and a toast
 * instead of being propagated.
 */
package app.ui;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Single callback class for both CameraHomework and SelfMarkHomework.
 *
 * kind == 0  →  CameraHomework
 * kind == 1  →  SelfMarkHomework
 */
public final class HomeworkParseCallback implements Response.Listener
{

    /**
     * Only 0 or 1, set by the constructor that received the owner, so the cast in onResponse always
     * matches the owner's type.
     */
    public final int    kind;
    public final Object owner;
    /**
     * Passed through unchanged to the owner's review dialog. The two owners take these strings in
     * different argument orders.
     */
    public final String prompt, topic, subject, level;

    /** Create for CameraHomework */
    public HomeworkParseCallback(CameraHomework owner, String prompt,
                          String topic, String subject, String level)
    {
        kind = 0;
        this.owner   = owner;
        this.prompt  = prompt;
        this.topic   = topic;
        this.subject = subject;
        this.level   = level;
    }

    /** Create for SelfMarkHomework */
    public HomeworkParseCallback(SelfMarkHomework owner, String prompt,
                          String topic, String subject, String level)
    {
        kind = 1;
        this.owner   = owner;
        this.prompt  = prompt;
        this.topic   = topic;
        this.subject = subject;
        this.level   = level;
    }

    @Override
    public void onResponse(Object result)
    {
        // This cast sits outside the try blocks. A result that is not a JSONObject therefore
        // throws out of onResponse instead of reaching the error status.
        JSONObject response = (JSONObject) result;

        switch (kind)
        {
            // ── CameraHomework ─────────────────────────────────────────────
            case 0:
            {
                CameraHomework self = (CameraHomework) owner;
                // Called before parsing, so the progress indicator closes even when parsing fails.
                self.dismissProgress();
                try
                {
                    self.showReviewDialog(self.parseQuestions(response), prompt, topic, subject, level, false);
                }
                catch (Exception e)
                {
                    self.setStatus("⚠  Error", R.color.error, false);
                    self.showToast("Parse: " + e.getMessage());
                }
                break;
            }

            // ── SelfMarkHomework ────────────────────────────────────────────
            case 1:
            {
                SelfMarkHomework self = (SelfMarkHomework) owner;
                self.dismissProgress();
                try
                {
                    // The owner's parser is expected to return a quality-hint String at index 0
                    // and the question List at index 1. A wrong shape fails one of these casts,
                    // which the catch below handles.
                    Object[]            parsed      = self.parseQuizResponse(response);
                    String              qualityHint = (String)      parsed[0];
                    List                questions   = (List)        parsed[1];
                    // A non-empty request prompt takes precedence. For example, null or "" falls
                    // back to the parsed quality hint, while "Explain photosynthesis" is kept as
                    // it is.
                    String csvPrompt = (prompt != null && !prompt.isEmpty())
                            ? prompt : qualityHint;
                    // Unlike the camera case, the CSV prompt goes after level here.
                    self.showReviewDialog(questions, topic, subject, level, csvPrompt, false);
                }
                catch (Exception e)
                {
                    self.setStatus("⚠  Error", R.color.error, false);
                    self.showToast("Parse: " + e.getMessage());
                }
                break;
            }
        }
    }
}
