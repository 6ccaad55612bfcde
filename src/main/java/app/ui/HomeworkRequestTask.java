/*
 * Runnable that either asks an AI chat service for homework questions or, when useAi is false,
 * opens the review dialog with blank questions. On the AI path it picks a level text from digits
 * in the grade name and a style rule from the chosen question style. It joins these with the form
 * values and the source text into one user prompt, and posts that prompt with a fixed system
 * message to the OpenRouter chat completions endpoint. The POST is queued through
 * homework.appSettings, so run returns before any reply; what follows is left to the two callback
 * objects given to BearerJsonRequest5. Every UI update here goes through the CameraHomework object
 * it holds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Locale;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.studsys66666.R;

public final class HomeworkRequestTask implements Runnable {
    /**
     * Supplies the teacher, class and grade names for the prompt, every status, toast, progress
     * and dialog call, and the appSettings object the request is added to.
     */
    public final CameraHomework homework;
    /**
     * True builds and sends the AI request; false sends nothing and goes straight to the
     * blank-question review dialog.
     */
    public final boolean useAi;
    public final String subject, issued, submitBy, sourceText, questionStyle, extraInstructions;
    /**
     * Used both in the prompt text and as the number of blank entries on the offline path; zero or
     * a negative value gives an empty list there.
     */
    public final int questionCount;


    public HomeworkRequestTask(CameraHomework homework, boolean useAi, String subject, String issued, String submitBy, String sourceText, String questionStyle, String extraInstructions, int questionCount) {
        this.homework = homework;
        this.useAi = useAi;
        this.subject = subject;
        this.issued = issued;
        this.submitBy = submitBy;
        this.sourceText = sourceText;
        this.questionStyle = questionStyle;
        this.extraInstructions = extraInstructions;
        this.questionCount = questionCount;
    }

    @Override
    public final void run() {

                // Clears any earlier progress indicator before the status changes; the AI path
                // shows a new one further down, while the offline path leaves none showing.
                homework.dismissProgress();

                if (useAi) {
                    homework.setStatus("🤖  Calling AI…", R.color.textPrimary, true);

                    // Level hint
                    String lvl = homework.gradeName == null ? "" : homework.gradeName.toUpperCase(Locale.US);
                    // The first digit test that matches wins, so "Grade 2" gets the early-primary
                    // text and "Grade 12" does too, because it contains "1"; a null grade name
                    // becomes "" and falls to the upper-primary text. Only the caption's text is
                    // read below.
                    CameraHomework.Caption level;
                    if (lvl.contains("1") || lvl.contains("2")) {
                        level = new CameraHomework.Caption("EARLY PRIMARY. Only words a 6–8 year old can read. "
                                + "Sentences max 6 words. Picture / matching / single-word answers. NO multi-part questions.", 4);
                    } else if (lvl.contains("3") || lvl.contains("4")) {
                        level = new CameraHomework.Caption("LOWER PRIMARY. Simple everyday vocabulary. "
                                + "One-sentence answers. Mix fill-blanks, matching, short MC.", 6);
                    } else {
                        level = new CameraHomework.Caption("UPPER PRIMARY. Age-appropriate vocabulary. "
                                + "Short paragraph answers. Mix MC, fill-blanks, short answer.", 8);
                    }

                    String styleRule;
                    // Labels must match exactly, case and spacing included; any other label gets
                    // the default mixed rule, and a null questionStyle makes the string switch
                    // throw NullPointerException.
                    switch (questionStyle) {
                        case "Multiple Choice":
                            styleRule = "All questions must be MULTIPLE CHOICE. Four options a) b) c) d) each on its own line. Answer field = just the correct letter.";
                            break;
                        case "Short Answer":
                            styleRule = "All questions must be SHORT ANSWER (one-line answers).";
                            break;
                        case "Fill in the Blanks":
                            styleRule = "All questions must be FILL IN THE BLANKS. Replace one key word with ______. Answer field = the missing word.";
                            break;
                        case "True / False":
                            styleRule = "All questions must be TRUE or FALSE statements. Answer field = \"True\" or \"False\".";
                            break;
                        case "Structured":
                            styleRule = "All questions must be STRUCTURED (multi-part answers).";
                            break;
                        case "Copy Writing / Handwriting":
                            styleRule = "Give 3–5 short sentences from the text to copy neatly. Answer field is empty.";
                            break;
                        case "Sentence Construction":
                            styleRule = "Give words from the text; pupil writes a sentence with each. Answer field = sample sentence.";
                            break;
                        case "Reading Comprehension":
                            styleRule = "Write a 3–5 sentence passage adapted from the text, then 5 comprehension questions about it.";
                            break;
                        case "Spelling / Word Work":
                            styleRule = "SPELLING questions using words from the text: write the word, fill the missing letter, use in a sentence.";
                            break;
                        case "Drawing / Labeling":
                            styleRule = "Ask the pupil to DRAW and LABEL items from the text. Answer field = what should appear.";
                            break;
                        case "Number Problems (Maths)":
                            styleRule = "NUMBER PROBLEMS suitable for the grade. Numbers must match grade level. Answers as digits.";
                            break;
                        case "Sorting / Grouping":
                            styleRule = "Give a list of items and ask the pupil to sort into 2–3 groups. Answer field = the correct groups.";
                            break;
                        case "Matching (A → B)":
                            styleRule = "Produce ONE matching exercise. Column A (1,2,3,4,5) and Column B (a,b,c,d,e) shuffled. Answer field = \"1-b, 2-d, …\".";
                            break;
                        case "Same as Textbook":
                            // This rule tells the model to copy the question format found in the
                            // source text instead of imposing one of the styles above.
                            styleRule = "TEXTBOOK-MATCH MODE (highest priority). First, carefully analyze the SOURCE TEXT and identify the "
                                    + "EXACT question format it uses — for example: numbered fill-in-the-blanks, short answer, "
                                    + "multiple choice, true/false, one-word, sentence completion, etc. "
                                    + "Then replicate that EXACT format — same stem wording style, same answer format, "
                                    + "same instruction phrasing, same structure — and generate MORE questions in that identical format. "
                                    + "Do NOT switch styles mid-way. Do NOT introduce new question styles. "
                                    + "If the source is a numbered list of fill-in exercises, produce more numbered fill-in exercises. "
                                    + "If it is short answer, produce more short answer. Match precisely.";
                            break;
                        default:
                            styleRule = "MIX of multiple choice, fill-blanks, true/false, matching and short answer — all suitable for the grade.";
                            break;
                    }

                    // extraInstructions must not be null, since isEmpty is called on it; an empty
                    // string adds nothing to the prompt.
                    String extra = extraInstructions.isEmpty() ? ""
                            : "\nExtra instructions: " + extraInstructions;

                    // Prompt order: header lines with teacher, class, subject, grade and dates,
                    // then level rules, style rule, any extra instructions, the language rule, the
                    // requested count, and finally the raw source text.
                    String userPrompt =
                            "Teacher: " + homework.teacherName + "\nClass: " + homework.className
                                    + "\nSubject: " + subject + "\nGrade: " + homework.gradeName
                                    + "\nIssued: " + issued + "    Submit by: " + submitBy
                                    + "\n\nLEVEL RULES: " + level.text
                                    + "\nQuestion style: " + styleRule + extra
                                    + "\n" + "LANGUAGE RULE (mandatory): Detect the language of the source textbook text. Reply in the SAME language. "
                                    + "If the source is in Shona, write the questions in Shona. If in Ndebele, write them in Ndebele. "
                                    + "If in English, write them in English. If in any other language, match that language exactly. "
                                    + "Do NOT translate the questions to English unless the source is English."
                                    + "\n\nCreate exactly " + questionCount + " homework questions based ONLY on this textbook text. "
                                    + "Do NOT exceed the pupil's grade level:\n\n" + sourceText;

                    // Shown before the request is built, so a failure while building the body
                    // below has to dismiss it again.
                    homework.showProgress("Generating " + questionCount + " questions…");

                    JSONObject body = new JSONObject();
                    // JSONObject.put declares JSONException; if building the body fails, the
                    // progress is dismissed, a toast shows the message and no request is queued.
                    try {
                        body.put("model", "deepseek/deepseek-v4-flash");
                        // A temperature of 0.4 keeps the model's output fairly repeatable across
                        // runs.
                        body.put("temperature", 0.4);
                        JSONArray msgs = new JSONArray();
                        // The system message asks for a bare JSON array of question/answer objects
                        // with no markdown, in the source text's language.
                        msgs.put(new JSONObject().put("role", "system").put("content",
                                "Reply ONLY with a JSON array. Each item: {\"question\":\"...\",\"answer\":\"...\"}. "
                                        + "Preserve the language of the source text in every field. No markdown, no extra text."));
                        msgs.put(new JSONObject().put("role", "user").put("content", userPrompt));
                        body.put("messages", msgs);
                    } catch (Exception e) {
                        homework.dismissProgress();
                        homework.showToast("Bad request: " + e.getMessage());
                        return;
                    }

                    // The first callback also receives subject, dates and style so that these form
                    // values travel with the request; the second is built from homework alone.
                    Request<?> call = new BearerJsonRequest5(homework, Request.Method.POST, "https://openrouter.ai/api/v1/chat/completions", body,
                            new HomeworkParseCallback(homework, subject, issued, submitBy, questionStyle),
                            new EditStudentDialogCallbacks(homework));
                    // Volley's DefaultRetryPolicy waits 60 s, allows one retry, and adds timeout ×
                    // multiplier on that retry, so with multiplier 1 the retry waits up to 120 s.
                    call.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
                    // Adding the request to the queue sends it asynchronously, so run ends here
                    // and the progress indicator stays up.
                    homework.appSettings.add(call);

                } else {
                    // ── No connection: blank questions ────────────────────────────────
                    homework.setStatus("⚠  Internet connection error", R.color.error, false);
                    homework.showToast("Internet connection error");
                    // Builds questionCount empty question/answer pairs, e.g. 5 gives five blank
                    // rows, so the review dialog opens with the same form values even without a
                    // reply.
                    ArrayList<CameraHomework.HomeworkQuestion> blanks = new ArrayList<>();
                    for (int i = 0; i < questionCount; i++) blanks.add(new CameraHomework.HomeworkQuestion("", ""));
                    homework.showReviewDialog(blanks, subject, issued, submitBy, questionStyle, true);
                }
    }
}
