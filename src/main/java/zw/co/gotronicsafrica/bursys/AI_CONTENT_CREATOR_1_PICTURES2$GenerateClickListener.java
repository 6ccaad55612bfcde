/*
 * Click handler for the generate button. It checks the subject field, records the job in the work
 * table, builds a chat-completions prompt from the form fields, the COUNTRY pref and the names
 * under assets/images, and queues a POST whose two listeners share one progress dialog. Everything
 * it needs arrives through the constructor, and the three request classes read its public fields
 * back for headers, reply handling and the error alert. Nothing here waits for the reply; the
 * listeners finish the job.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogFactory;
import app.ui.TextFieldUtils;

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

public class AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener implements View.OnClickListener
{
	public final AI_CONTENT_CREATOR_1_PICTURES2 activity;
	public final EditText subjectEdit;
	public final EditText topicEdit;
	public final String module;
	public final SharedPreferences preferences;
	public final EditText totalEdit;
	public final EditText notesEdit;
	public final EditText questionEdit;
	/**
	 * Captured once at construction, so a changed API pref applies only to a listener built later.
	 */
	public final String apiKey;

	public AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener(AI_CONTENT_CREATOR_1_PICTURES2 activity, EditText subjectEdit, EditText topicEdit, String module, SharedPreferences preferences, EditText totalEdit, EditText notesEdit, EditText questionEdit, String apiKey)
	{
		this.activity = activity;
		this.subjectEdit = subjectEdit;
		this.topicEdit = topicEdit;
		this.module = module;
		this.preferences = preferences;
		this.totalEdit = totalEdit;
		this.notesEdit = notesEdit;
		this.questionEdit = questionEdit;
		this.apiKey = apiKey;
	}

	@Override
	public void onClick(View view) {
		
		// Only the subject field is checked; topic, total and notes may be blank and still go into
		// the prompt.
		if(TextFieldUtils.matchesText(subjectEdit,""))
		{   AlertDialog d= DialogFactory.create(new  AlertDialog.Builder( activity), R.mipmap.ic_launcher,"Alert message",false,"FILL IN ALL THE FIELDS");

		   d.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() 
		   {@Override public void onClick(DialogInterface ddd, int which) { ddd.dismiss();}});
		   d.show();}
		else  {
			// Not cancelable, so it stays until the reply or error listener dismisses it.
			final ProgressDialog progress = ProgressDialog.show( activity, "STUDSYS AI", "Connecting.....", false, false);
			progress.show();
			 // Positional insert into work(name, teacher, exercise_number, date, database_code):
			 // topic, module, "44", "que", subject. It runs before the request, so a row exists
			 // even when the call later fails.
			 activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{topicEdit.getText().toString().replace("'", ""), module, "44", "que", subjectEdit.getText().toString().replace("'", "")});

			String countryNames=preferences.getString("COUNTRY","");
			AssetManager assetManager =activity. getAssets();
			try {
				// The names are stored on the activity. If listing throws, the previous value
				// stays; on a first call that value is null, which Arrays.toString renders as
				// "null".
				activity.imageNames = assetManager.list("images");
			} catch (IOException e) {
				e. printStackTrace();
			}
			// Example: {"a.png","b.png"} becomes "[a.png, b.png]", the list the prompt tells the
			// model to pick file names from.
			String imageNames1 = Arrays.toString( activity.imageNames);

			//creating json object

			JSONObject jsonBody = new JSONObject();

			try {

				jsonBody.put("model", "gpt-4o-mini");

				JSONArray messages = new JSONArray();

				JSONObject message = new JSONObject();

				message.put("role", "user");

				// The template's five keys are the ones ContentResponseListener reads from each
				// element; totalEdit's text is spliced in as the question count without being
				// checked as a number.
				message.put("content", "{\n\n\"question\": \"\",\n\n\"option_picture1\": \"\",\n\n\"option_picture2\": \"\",\n\n\"answer_picture\": \"\",\n\n\n\"notes\": \"\"\n\n\n} fill in this Json array string create "+totalEdit.getText().toString()+" questions with multiple pictures by 2 with only 2 options give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  "+subjectEdit.getText().toString()+"\n\n"+topicEdit.getText().toString()+"\n\n"+notesEdit.getText().toString()+" \n\nGive brief notes include local "+countryNames+" examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding.For picture suggest a related picture name and put its text.The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Only use pictures provided in the array "+imageNames1+".Don't generate a question not related to the option images and generated questions from provided array of images.Don't use image file name  not provided in this prompt.Your questions should start with questions like Which picture shows ,Which one is,Identify the picture or touch a that's how i want you to structure your questions please.Shuffle your correctAnswer between option_Picture1 and optionPicture2.");

				messages.put(message);

				jsonBody.put("messages", messages);
			} catch (JSONException e) {
				Toast.makeText( activity, e.toString(), Toast.LENGTH_LONG).show();

				throw new RuntimeException(e);
			}

			// method 1 is POST
			com.android.volley.Request jsonObjectRequest = new AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentRequest(
					this, 1, activity.apiUrl, jsonBody, new AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentResponseListener(this,progress), new AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ConnectionErrorListener(this, progress));

			int socketTimeout = 60000;// 60 seconds

			// Volley's DefaultRetryPolicy allows one retry here, and the timeout grows by itself
			// times 1.0, so the first try waits 60 s and the retry waits 120 s.
			com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);

			jsonObjectRequest.setRetryPolicy(policy);

			QueueProvider.forContext( activity. getApplicationContext()).add(jsonObjectRequest);

		}
		}

}
