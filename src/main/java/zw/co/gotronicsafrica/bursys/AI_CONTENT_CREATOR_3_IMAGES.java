package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ConnectionErrorListener8;
import app.ui.ImageResponseListener2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "MULTIPLE CHOICE BY 3 AUTO": asks the AI for six three-option questions as soon as it opens,
 * saves them in quizzz as AI_CONTENT_CREATOR_3 does, then has a picture drawn for each question in turn (ImageResponseListener2
 * and PictureUpdater store each one in the question's picture column) and ends at the teachers'
 * list.
 */
public class AI_CONTENT_CREATOR_3_IMAGES extends AI_CONTENT_CREATOR_3 {

    public String imageApiUrl = "https://api.openai.com/v1/images/generations";
    /** The saved questions; PictureUpdater finds each question's row by its text. */
    public String[] imagePrompts;
    /** The question whose picture is being made. */
    public int currentIndex;
    /** The picture being loaded, held here because Picasso keeps its targets only weakly. */
    public com.squareup.picasso.Target picasso;

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_3_images;
    }

    @Override
    protected boolean autoStart() {
        return true;
    }

    @Override
    protected void generate() {
        requestQuiz(quizPrompt(
                jsonTemplate("question", "option1", "option2", "option3", "correctAnswer", "notes"),
                "questions with multiple by 3 with only 3 options",
                "Each question must be one that a picture can show."));
    }

    /** The picture column waits for the drawn picture. */
    @Override
    protected String picture(JSONObject item) {
        return "download.jpg";
    }

    /** The questions are saved: their pictures are made one by one, starting with the first. */
    @Override
    protected void quizSaved() {
        Cursor cursor = database.rawQuery("SELECT question FROM quizzz where title=?", new String[]{quizTitle()});
        ArrayList<String> questions = new ArrayList<String>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            questions.add(cursor.getString(0));
        }
        cursor.close();
        imagePrompts = questions.toArray(new String[0]);
        currentIndex = 0;
        generateImages(this);
    }

    /**
     * Asks the image service for the picture of question currentIndex; with every question done it
     * opens the teachers' list.
     */
    public static void generateImages(AI_CONTENT_CREATOR_3_IMAGES activity) {
        if (activity.imagePrompts == null || activity.currentIndex >= activity.imagePrompts.length) {
            activity.currentIndex = 0;
            activity.startActivity(new Intent(activity, MY_LIST2_TEACHERS.class));
            activity.finish();
            return;
        }
        ProgressDialog progress = activity.showProgress("STUDSYS AI",
                "Generating images....." + (activity.currentIndex + 1), false);
        JSONObject body = new JSONObject();
        try {
            body.put("model", "dall-e-3");
            body.put("n", 1);
            body.put("size", "1024x1024");
            body.put("prompt", activity.imagePrompts[activity.currentIndex] + ". " + activity.country()
                    + " textbook style colour picture, no text.");
        } catch (JSONException e) {
            progress.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        activity.send(new BearerRequest(activity.imageApiUrl, body, activity.apiKey(),
                new ImageResponseListener2(activity, progress), new ConnectionErrorListener8(activity, progress)));
    }
}
