/*
 * Dialog item handler that turns the tapped position into the launch of an exercise screen. The
 * position indexes three parallel arrays: exerciseCodes, teacherNames and the activity's choices.
 * The code string alone selects the destination class, by an exact, case-sensitive match. Before
 * launching, each known code writes the chosen title, teacher and code into the
 * MyApp_Settings00xbn preferences, which is how the started screen receives its input. An
 * unmatched code returns without writing anything or starting an activity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;
import zw.co.gotronicsafrica.bursys.STRUCTURED_QUESTIONS;

public class ExerciseSelectListener2
   implements DialogInterface.OnClickListener {

   /**
    * Supplies the context for the preferences and startActivity, and owns the choices array that
    * every branch reads by position.
    */
   public final PDF_VIEW2 activity;
   /**
    * Parallel to teacherNames and activity.choices. All three must hold at least which+1 entries
    * or the lookup throws ArrayIndexOutOfBoundsException, and a null entry here throws on equals.
    */
   public final String[] exerciseCodes;
   public final String[] teacherNames;

   public ExerciseSelectListener2(
         PDF_VIEW2 activity,
         String[] exerciseCodes,
         String[] teacherNames) {

      this.activity = activity;
      this.exerciseCodes = exerciseCodes;
      this.teacherNames = teacherNames;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Stays null only on the unmatched path, which returns before startActivity is reached.
      Intent intent = null;

      // Codes are compared whole with equals, so 4 and 4_vertical, or 43 and 433, never shadow
      // each other, and the order of the branches does not change the result.
      if (exerciseCodes[which].equals("2")) {

         // Each branch opens its own editor on the same preferences file; MODE_PRIVATE keeps that
         // file private to this app.
         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         // TOPIC_NAME and SUBJECT both receive the displayed choice text, so the opened screen
         // finds the same value under either key.
         editor.putString("TOPIC_NAME",activity.choices[which]);
         editor.putString("SUBJECT",activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         // commit writes to disk before it returns, so the values are in place before
         // startActivity below runs.
         editor.commit();

         // Every matched branch builds the same kind of Intent, with only the target class
         // changing.
         intent = new Intent(activity, MULTIPLE_22.class);
      }


		  else if (exerciseCodes[which].equals("3")) {

			  SharedPreferences.Editor editor =
				  activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			  editor.putString("TOPIC_NAME",activity.choices[which]);
			  editor.putString("SUBJECT",activity.choices[which]);
			  editor.putString("TEACHER", teacherNames[which]);
			  editor.putString("EXE", exerciseCodes[which]);
			  editor.commit();

			  intent = new Intent(activity, MULTIPLE_33.class);
		  }


		  else if (exerciseCodes[which].equals("paper2")) {
			  // Only paper2 writes the preferences in two batches and opens STRUCTURED_QUESTIONS.
			  SharedPreferences.Editor editor =
			  activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			  editor.putString("TOPIC_NAME",activity.choices[which]);
			  editor.putString("SUBJECT",activity.choices[which]);
			  editor.putString("TEACHER", teacherNames[which]);
			  editor.putString("EXE", exerciseCodes[which]);
			  editor.commit();


			  // This reads the same file again, so it returns the TOPIC_NAME just committed above,
			  // which is choices[which].
			  String TEACHER = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).
				  getString("TOPIC_NAME","");


			  // The second batch adds NAME and rewrites TOPIC_NAME and SUBJECT with the same
			  // choice text. TEACHER and EXE from the first batch are left as they were.
			  SharedPreferences.Editor sharedPrefs =
				  activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			  sharedPrefs.putString("NAME",activity.choices[which]);
			  sharedPrefs.putString("TOPIC_NAME", activity.choices[which]);
			  sharedPrefs.putString("SUBJECT", activity.choices[which]);
			  sharedPrefs.commit();

			  intent = new Intent(activity, STRUCTURED_QUESTIONS.class);

		  }


        else if (exerciseCodes[which].equals("4_vertical")) {

         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         editor.putString("TOPIC_NAME", activity.choices[which]);
         editor.putString("SUBJECT", activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         editor.commit();

         intent = new Intent(activity, MULTIPLE_44_VERTICAL.class);
      }

      else if (exerciseCodes[which].equals("2_infant")) {

         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         editor.putString("TOPIC_NAME",activity.choices[which]);
         editor.putString("SUBJECT",activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         editor.commit();

         intent = new Intent(activity, MULTIPLE_22_INFANTS.class);
      }

      else if (exerciseCodes[which].equals("4")) {

         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         editor.putString("TOPIC_NAME",activity.choices[which]);
         editor.putString("SUBJECT",activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         editor.commit();

         intent = new Intent(activity, MULTIPLE_44.class);
      }

      else if (exerciseCodes[which].equals("1")) {

         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         editor.putString("TOPIC_NAME",activity.choices[which]);
         editor.putString("SUBJECT",activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         editor.commit();

         intent = new Intent(activity, MULTIPLE_11.class);
      }

      else if (exerciseCodes[which].equals("pdf2")) {
         // pdf2 stores only the four common keys and opens PDF_VIEW3, unlike pdf below, which adds
         // two more keys.
         SharedPreferences.Editor editor =
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

         editor.putString("TOPIC_NAME", activity.choices[which]);
         editor.putString("SUBJECT", activity.choices[which]);
         editor.putString("TEACHER", teacherNames[which]);
         editor.putString("EXE", exerciseCodes[which]);
         editor.commit();

         intent = new Intent(activity, PDF_VIEW3.class);

      }

         else if (exerciseCodes[which].equals("pdf")) {

            // Only the pdf code also stores TOPIC_NAME2 and LEARNING, both set to the choice text.
            // It then opens another PDF_VIEW2, the same class as the hosting activity, on top of
            // it.
            SharedPreferences.Editor editor =
               activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.choices[which]);
            editor.putString("SUBJECT", activity.choices[which]);
            editor.putString("TEACHER", teacherNames[which]);
            editor.putString("EXE", exerciseCodes[which]);
            editor.putString("TOPIC_NAME2", activity.choices[which]).putString("LEARNING", activity.choices[which]);
            editor.commit();

            intent = new Intent(activity, PDF_VIEW2.class);

         }

		    else if (exerciseCodes[which].equals("46")) {

			    // Numeric codes such as 46, 45, 44 and 43 are plain strings here, not numbers, so
			    // a padded or spaced value would not match.
			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

          intent = new Intent(activity, NOTES.class);

		    }


		    else if (exerciseCodes[which].equals("45")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    intent = new Intent(activity, MULTIPLE_OPEN.class);

		    }


		    else if (exerciseCodes[which].equals("44")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    intent = new Intent(activity, MULTIPLE_2_PICTURES.class);

		    }


		    else if (exerciseCodes[which].equals("mathview")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    intent = new Intent(activity, MULTIPLE_44_Equations.class);

		    }

		    else if (exerciseCodes[which].equals("random")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    intent = new Intent(activity, MULTIPLE_44_RANDOM.class);
		    }

		    else if (exerciseCodes[which].equals("43")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    // Exercise43Activity is not imported, so it resolves from this app.ui package.
			    intent = new Intent(activity, Exercise43Activity.class);

		    }

		    else if (exerciseCodes[which].equals("433")) {

			    SharedPreferences.Editor editor =
				    activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			    editor.putString("TOPIC_NAME", activity.choices[which]);
			    editor.putString("SUBJECT", activity.choices[which]);
			    editor.putString("TEACHER", teacherNames[which]);
			    editor.putString("EXE", exerciseCodes[which]);
			    editor.commit();

			    intent = new Intent(activity, MULTIPLE_3_PICTURES.class);
		    }

	       else return; // unknown exercise code: nothing to open

      // Reached only by matched branches, since the unmatched path returns first. The Intent
      // carries no extras, so the choice reaches the new screen only through the shared
      // preferences written above.
      activity.startActivity(intent);
   }
}
