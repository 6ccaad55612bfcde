/*
 * Turns a tap on a work item into the launch of the exercise screen that its type code selects.
 * onClick compares item.type against a fixed set of codes and writes the item's title and teacher
 * into the shared preference file. It then starts the matching activity through the host's
 * context. Codes with no screen of their own, and any code that is not listed, end the call
 * without writing preferences or starting anything.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CARD_FLIP2_DATABASE;
import zw.co.gotronicsafrica.bursys.CARD_FLIP_DATABASE;
import zw.co.gotronicsafrica.bursys.MATCHING_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;

/**
 * Opens the exercise screen that matches item.type. Before starting it, the topic and teacher are
 * committed to MyApp_Settings00xbn so the next screen can read them.
 */
public class ExerciseClickListener2 implements View.OnClickListener {
    /**
     * Supplies the type code that selects the branch, plus the title and teacher values that each
     * launching branch stores.
     */
    public final WorkItem item;
    /**
     * Only its context is used, both to open the preference file and to start the chosen activity.
     */
    public final ScreenHolder host;

    /**
     * Both references are kept as given. Nothing is read from the item until the view is clicked,
     * so the values it holds at click time are the ones stored.
     */
    public ExerciseClickListener2(ScreenHolder host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Assigned only in branches that launch a screen. Every other path returns before
        // startActivity, so intent is always set when that call is reached.
        Intent intent;
        // item.type must not be null, because equals is called on it. The branches are tested in
        // order and the first match wins.
        if (item.type.equals("4")) {

            // Every branch stores item.title under both TOPIC_NAME and SUBJECT. Only the
            // branches for "4", "3", "oo", "jj", "2", "1" and "7" also store EXE.
            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // Each key written here overwrites the value left by any earlier click. Keys that a
            // branch does not write keep their old value.
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            // Branches that skip this key leave EXE holding the code from the last click that did
            // write it. For example, clicking a "2" item and then an "88" item leaves EXE as "2".
            editz.putString("EXE", item.type);
            // commit writes synchronously and returns only after the values are saved, so they are
            // in place before the activity is started at the end of onClick.
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_44_DATABASE.class);


        }
        else if (item.type.equals("3")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
            editz.commit();
            // Type "3" maps to MULTIPLE_33_DATABASE, following the same digit pattern as "4".
            // Types "2" and "1" further down follow the same pattern.
            intent = new Intent(host.context, MULTIPLE_33_DATABASE.class);


        }
        else if (item.type.equals("oo")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
            editz.commit();
            // The letter codes are compared exactly and case-sensitively. "OO" or " oo" therefore
            // matches nothing and falls through to the final return.
            intent = new Intent(host.context, MULTIPLE_22_WITH_AUDIO_DATABASE.class);


        }
        else if (item.type.equals("jj")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
            editz.commit();
            // Codes "jj" and "7" lead to the two card-flip screens: CARD_FLIP2_DATABASE here and
            // CARD_FLIP_DATABASE for "7".
            intent = new Intent(host.context, CARD_FLIP2_DATABASE.class);


        }
        else if (item.type.equals("2")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_22_DATABASE.class);


        }

        else if (item.type.equals("1")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_DATABASE.class);


        } else if (item.type.equals("5")) {

                // Types "5" and "6" are recognised but return at once, so no preference is written
                // and no screen opens.
                return;
        } else if (item.type.equals("6")) {

                return;
        } else if (item.type.equals("7")) {

                SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editz.putString("TOPIC_NAME", item.title);
                editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.putString("EXE", item.type);
                editz.commit();
                intent = new Intent(host.context, CARD_FLIP_DATABASE.class);

        } else if (item.type.equals("88")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            // Numeric codes are matched as whole strings. "88" and "888" select different screens,
            // and "8" matches neither and returns.
            intent = new Intent(host.context, MULTIPLE_22_PICTURES_DATABASE.class);

        }else if (item.type.equals("888")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_MISSING_DATABASE.class);

        } else if (item.type.equals("999")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.commit();
            // Types "999", "300", "111" and "777" each open a separate fraction screen: FRACTION,
            // FRACTION2, FRACTION3 and FRACTION4, in that order.
            intent = new Intent(host.context, MULTIPLE_11_FRACTION_DATABASE.class);

        } else if (item.type.equals("ww")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.putString("SUBJECT", item.title);
            editz.commit();
            // Code "ww" opens MULTIPLE_11_WITH_AUDIO, which is a different screen from the one
            // "oo" opens.
            intent = new Intent(host.context, MULTIPLE_11_WITH_AUDIO.class);

        } else if (item.type.equals("yyy")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            // "yyy" opens LegacyActivity, which is in this package, unlike the other screens.
            intent = new Intent(host.context, LegacyActivity.class);

        } else if (item.type.equals("xxx")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_DRAG_TRAY_DATABASE.class);

        }
        else if (item.type.equals("yyy")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, LegacyActivity.class);

        }else if (item.type.equals("300")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_FRACTION2_DATABASE.class);


        } else if (item.type.equals("zzz")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            // Code "zzz" is the only code that reaches MATCHING_DATABASE.
            intent = new Intent(host.context, MATCHING_DATABASE.class);


        }else if (item.type.equals("111")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_FRACTION3_DATABASE.class);

        }
        else if (item.type.equals("777")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            intent = new Intent(host.context, MULTIPLE_11_FRACTION4_DATABASE.class);

        }else if (item.type.equals("444")) {

            SharedPreferences.Editor editz = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editz.putString("TOPIC_NAME", item.title);
            editz.putString("SUBJECT", item.title);
            editz.putString("TEACHER", item.teacher);
            editz.commit();
            // Code "444" is the last branch that opens a screen. Every branch after it returns.
            intent = new Intent(host.context, MULTIPLE_11_PUZZLE_DATABASE.class);


        }else if (item.type.equals("9")) {

                // Types "9" and "10" also end the click with no side effect.
                return;
        } else if (item.type.equals("10")) {

                return;
        } else {

                // Any other code, including an empty string, ends here, so an unknown type is
                // ignored without an error.
                return;
        }


        // Reached only after one of the launching branches has committed its values, so the new
        // screen starts with the preferences already written.
        host.context.startActivity(intent);
    }
}
