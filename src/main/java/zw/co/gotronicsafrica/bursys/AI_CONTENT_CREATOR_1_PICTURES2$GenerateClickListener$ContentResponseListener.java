/*
 * Success half of the request pair: it turns the chat reply into quiz rows and then opens
 * MULTIPLE_2_PICTURES. The first stage pulls choices[0].message.content and returns early if any
 * part is missing. The second stage wraps the text as {"me": ...}, parses it as an array, writes
 * prefs and one quizzz row per element, and records the whole reply in history. Any failure in the
 * second stage lands in the final catch, which puts the raw text in notesEdit.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentResponseListener implements com.android.volley.Response.Listener
{
	public final AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener clickListener;
	public final ProgressDialog dialog;
	
	public AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentResponseListener(AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener listener, ProgressDialog  progress)
	{
		this.clickListener = listener;
		this.dialog = progress;
	}

	@Override
	public void onResponse(Object jsonObject) {
		
		// The listener is a raw Listener, so the payload arrives as Object; ContentRequest parses
		// the body as a JSONObject, which is why this cast holds.
		JSONObject jsonObject12=(JSONObject)jsonObject;
		String responseText2 ="";
		 try {
	                        // A missing choices, message or content closes the dialog and shows
	                        // the error.
	                        responseText2 =  jsonObject12.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");

		 } catch (JSONException e) {
			 dialog.dismiss();
			 Toast.makeText(clickListener.activity, e.toString(), Toast.LENGTH_LONG).show();
			 return;

		 }
		// Only the latest reply is kept, so an earlier reply that failed to parse does not join it.
		clickListener.activity.responseText = responseText2;
		 String a =  clickListener.activity.responseText;
		 // QUEUE_FLUSH cuts off any speech still queued.
		 clickListener.activity.textToSpeech.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);
		 // Removing backticks and then a leading "json" label unwraps a ```json fenced block.
		 String pp =  a.replace( "`", "");
		 // Example: "```json\n[{...}]\n```" becomes "json\n[{...}]\n" once the backticks are
		 // removed, then trims to start with json, and substring(4) leaves "\n[{...}]". A reply
		 // without the label keeps pp untrimmed.
		 String oo =  pp.trim().startsWith("json") ? pp.trim().substring(4) : pp;

		 // The wrapped text shown here is the same string parsed below as me, so the field shows
		 // exactly what the loop reads.
		 clickListener.questionEdit.setText("{\n\n\"me\": " + oo + "}");
		 SharedPreferences prefs = clickListener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed;
		 ed = prefs.edit();
		 ed.putString("WHAT", "SUBMIT");
		 ed.commit();

		 try {
	                                String answerofAI =   a .replace( "`",  "" );

			                                String notes;
			                                String answerPicture;
			                                String textAnswer;
			                                String option_picture1;
			                                String option_picture2;
			                                // Wrapping under "me" lets a bare array be parsed
			                                // through JSONObject. If the reply is an object or has
			                                // trailing text, the constructor or getJSONArray
			                                // throws and the catch below takes over.
			                                String me = "{\n\n\"me\": "+oo+"}";

			                          // Parsing JSON Array
			                                JSONObject jsonObject1 = new JSONObject(me);
			                                JSONArray jsonArray = jsonObject1.getJSONArray("me");
			                                for (int i = 0; i < jsonArray.length(); i++) {

			                                    //getting the json object of the particular index inside the array

			                                         JSONObject jsonObject13 = jsonArray.getJSONObject(i);

			                                  // getString throws when any of the five keys is
			                                  // missing, so these names must match the template in
			                                  // the prompt built by GenerateClickListener.
			                                  textAnswer   = jsonObject13.getString("question");
			                                    option_picture1  = jsonObject13.getString("option_picture1");
			                                    option_picture2   = jsonObject13.getString("option_picture2");
			                                    notes   = jsonObject13.getString("notes");
			                                    answerPicture  = jsonObject13.getString("answer_picture");

			                                         // The same prefs are rewritten with identical values
			                                         // on each pass; SUBJECT and MODULE both take
			                                         // subjectEdit.
			                                         SharedPreferences prefs2 = clickListener.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			                                        SharedPreferences.Editor edd;
			                                         edd = prefs2.edit();
			                                        edd.putString("TOPIC_NAME", clickListener.topicEdit.getText().toString());
			                                        edd.putString("TEACHER", "Mr Doe");
			                                        edd.putString("SUBJECT", clickListener.subjectEdit.getText().toString());
			                                        edd.putString("MODULE", clickListener.subjectEdit.getText().toString());
			                                        edd.putString("EXE", "43");
			                                        edd.commit();

			                                         // Eight bound values follow the column order of
			                                         // quizzz: title, question, opt1, opt2, then the
			                                         // fixed "download.png" as opt3, notes as opt4, the
			                                         // answer picture as correct, and the answer picture
			                                         // again, unmodified, as picture. Each row is written
			                                         // at once, so if a later element throws, the earlier
			                                         // rows stay.
			                                         clickListener.activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{clickListener.topicEdit.getText().toString().replace("'", " "), textAnswer.replace("'","’"), option_picture1.replace("'","’"), option_picture2.replace("'", " "), "download.png", notes.replace("'","’"), answerPicture.replace("'","’"), answerPicture});

			                                    // The quiz opens once, after the last question.
			                                    if (i == jsonArray.length() - 1) {
			                                        Intent i2 ;
			                                        i2=new Intent( clickListener.activity, MULTIPLE_2_PICTURES.class);
			                                        clickListener.activity.startActivity(i2);
			                                        // finish() only schedules the close, so the dismiss
			                                        // and the history insert below still run on this
			                                        // call.
			                                        clickListener.activity.finish();
			                                    }

			                                }

			                                // An empty array skips the loop: no rows are written
			                                // and the quiz screen does not open, but the dialog
			                                // still closes and history is still written.
			                                dialog.dismiss();

				 // Quotes are swapped for spaces before the text goes between the literal's single
				 // quotes; the stored me text is what onCreate later lists as quizzes not to
				 // repeat.
				 clickListener.activity.database.execSQL("INSERT INTO history VALUES('"+clickListener.subjectEdit.getText().toString().replace("'", " ")+"','"+me.replace("'", " ")+"');");
		 return;
                    }

	 catch (Exception ex) {
		 // The JSON is not in the expected format

		 ex.printStackTrace();
				Toast.makeText( clickListener.activity, ex.toString(), Toast.LENGTH_LONG).show();

		// Uses pp, which still has a leading json label when the reply had one; this catch covers
		// everything from the wrapping parse through the inserts.
		clickListener.notesEdit.setText("{\n\n\"me\":\n" + pp);
				      dialog.dismiss();
	                }
	}
}
