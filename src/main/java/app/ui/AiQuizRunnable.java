/*
 * Builds and sends an AI quiz request when useAi is true. When it is false, it reports a
 * connection error and opens the review dialog with empty questions. On the AI path, the request
 * body holds a system message that fixes the JSON reply shape. A user message carries teacher,
 * class, subject, grade, question count and the source text. The body is posted to the OpenRouter
 * chat-completions endpoint. Replies go to HomeworkParseCallback and failures to OcrErrorHandler.
 * Every value run needs is fixed in the constructor, so one instance describes exactly one quiz
 * request.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

// Sends the AI quiz request, or opens blank questions when there is no connection.
public final class AiQuizRunnable implements Runnable {
    public final SelfMarkHomework homework;
    public final boolean         useAi;
    public final String sourceText, sourceTitle;
    public final int             questionCount;
    public final String topic, subject, grade;
    public AiQuizRunnable(SelfMarkHomework homework,
                           boolean useAi,
                           String  subject, String topic, String grade,
                           String  sourceText, String sourceTitle,
                           int     questionCount) {
        this.homework = homework; this.useAi = useAi;
        this.topic = topic; this.subject = subject;
        this.grade = grade;
        this.sourceText  = sourceText;
        this.sourceTitle = sourceTitle;
        this.questionCount = questionCount;
    }
    /**
     * dismissProgress runs before either branch, so any earlier progress dialog is gone. Only the
     * AI path shows a new one.
     */
    public final void run() {
        homework.dismissProgress();
        if (useAi) {
            homework.setStatus("🤖  Calling AI…", R.color.textPrimary, true);

            // ── Static prefix ──────────────────────────────────────────────
        String SYSTEM = "Reply ONLY with a JSON object of this shape:\n"
                + "{\"title\":\"short topic title\","
                + "\"questions\":[{\"question\":\"...\","
                + "\"opt1\":\"...\",\"opt2\":\"...\",\"opt3\":\"...\",\"opt4\":\"...\","
                + "\"correct\":\"exact text matching one of opt1..opt4\"}]}\n"
                + "No markdown, no extra text.";



            // ── Dynamic suffix (metadata + source) ────────────────────────
        String dynamicPart = "Teacher: " + homework.teacherName
                + "\nClass: "   + homework.className
                + "\nSubject: " + subject
                + "\nGrade: "   + homework.gradeName
                + "\n\nCreate exactly " + questionCount + " multiple-choice quiz questions"
                + " based ONLY on this textbook text. Every question must have exactly 4 options"
                + " and one correct answer. Keep options short (max 12 words each). Fit "
                + homework.gradeName + "."
                + "\n\nLANGUAGE RULE: detect the source language and reply in that same language."
                + "\n\nSOURCE TEXT:\n"
                + sourceText;


            // ── Build and send request ─────────────────────────────────────
            homework.showProgress("Generating " + questionCount + " quiz questions…");

            // The prompt's Grade line and its Fit clause use homework.gradeName. The grade
            // argument only reaches the callback and the review dialog.
            JSONObject body = new JSONObject();
        // JSONObject.put can throw the checked JSONException, which is why the body is built
        // inside a try.
        try {
            body.put("model", "deepseek/deepseek-v4-flash");
            // A temperature of 0.5 gives moderately varied wording between runs of the same source
            // text.
            body.put("temperature", 0.5);
            JSONArray msgs = new JSONArray();

            // The system message must come before the user message, because it fixes the reply
            // format that HomeworkParseCallback has to parse.
            msgs.put(new JSONObject().put("role", "system").put("content", SYSTEM));

            msgs.put(new JSONObject().put("role", "user").put("content", dynamicPart));

            body.put("messages", msgs);

        } catch (Exception e) {
            // If building the body fails, no request is queued, and the progress shown just above
            // is dismissed again.
            homework.dismissProgress(); homework.showToast("Bad request"); return;
        }

            // The parse callback gets sourceTitle, subject, topic and grade, so it can label the
            // generated quiz without reading this runnable.
            com.android.volley.Request r = new AuthorizedJsonRequest5(
                    homework, 1,
                    "https://openrouter.ai/api/v1/chat/completions",
                    body,
                    new HomeworkParseCallback(
                            homework, sourceTitle, subject, topic, grade),
                    new OcrErrorHandler(homework, 1));
            // DefaultRetryPolicy grows each timeout by timeout times multiplier. With a 60,000 ms
            // timeout, one retry and a multiplier of 1, the first try waits 60 s and the retry
            // waits 120 s.
            r.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    15_000 * 4, 1, 1f));
            // Nothing is sent until the request is added here. The result arrives later through
            // the callback objects, not through run.
            homework.settingsStore.add(r);

        } else {
            homework.setStatus("⚠  Internet connection error",
                    R.color.error, false);
            homework.showToast("Internet connection error");
            // One default QuizQuestion is added per requested question. For example, questionCount
            // 5 opens five empty questions, and 0 or less opens an empty list.
            ArrayList<SelfMarkHomework.QuizQuestion> blank = new ArrayList<>();
            for (int i = 0; i < questionCount; i++)
                blank.add(new SelfMarkHomework.QuizQuestion());
            // sourceTitle must not be null, because isEmpty is called on it. An empty title
            // becomes QUIZ EXERCISE.
            String fallbackTitle = sourceTitle.isEmpty()
                    ? "QUIZ EXERCISE" : sourceTitle;
            homework.showReviewDialog(blank,
                    subject, topic, grade, fallbackTitle, true);
        }
    }
}
