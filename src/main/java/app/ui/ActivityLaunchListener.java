/*
 * Turns a tap on a list entry into a prepared screen launch. onClick compares the item's type
 * string against a chain of literals, writes item fields into the shared preferences file under
 * fixed keys, commits, and starts the activity chosen by that branch. The preferences file is the
 * hand-off channel, so the launched screens get TOPIC_NAME, TEACHER, SUBJECT and the other values
 * from storage rather than from intent extras. A few types only write preferences and return, a
 * few return at once, and a type matching no literal does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;

import java.io.IOException;
import java.util.Random;

import zw.co.gotronicsafrica.bursys.BOOK_VIEW;
import zw.co.gotronicsafrica.bursys.CARD_FLIP;
import zw.co.gotronicsafrica.bursys.CARD_FLIP2;
import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;
import zw.co.gotronicsafrica.bursys.IntentPuzzle;
import zw.co.gotronicsafrica.bursys.MATCHING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;
import zw.co.gotronicsafrica.bursys.PDF_VIEW4;
import zw.co.gotronicsafrica.bursys.SAVE_DATA2;
import zw.co.gotronicsafrica.bursys.SLIDES;
import zw.co.gotronicsafrica.bursys.VIDEO2;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * One listener is bound to one item and one host adapter. The host supplies both the Context,
 * through WorkListAdapter.getContext, and the preferences editor, through
 * PrefsEditors.openPrefsEditor.
 */
public class ActivityLaunchListener implements View.OnClickListener {

    /**
     * Set once in the constructor; its getters supply every value written below.
     */
    public final WorkItem item;
    /**
     * Needed only as the source of the Context and the editor; no other state of it is read here.
     */
    public final WorkListAdapter host;

    public ActivityLaunchListener(WorkListAdapter host, WorkItem item) {
        this.host = host;

        this.item = item;

    }

    @Override
    public void onClick(View view) {
        // Stays null until a launching branch assigns it. Every branch that does not assign it
        // returns before the final startActivity, so that call always gets a non-null intent.
        Intent intent = null;
        // getType() must be non-null. Branches are tested top to bottom and only the first
        // matching string is handled.
        if (this.item.getType().equals("4")) {
            // Types "4", "3", "2" and "1" write the same five keys: the title under TOPIC_NAME and
            // SUBJECT, the extra under MODULE, the teacher under TEACHER, and the type itself
            // under EXE. For example, a "4" item stores EXE = "4". They differ only in the target
            // activity.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("MODULE", this.item.getExtra());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("EXE", this.item.getType());
            // commit() writes synchronously before it returns, so the values are stored before
            // startActivity runs at the end of the method.
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_44.class);

        } else if (this.item.getType().equals("3")) {
            // Writes the same keys as the "4" branch but opens MULTIPLE_33. The order of the puts
            // does not matter, because nothing is stored until commit.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("MODULE", this.item.getExtra());
            e.putString("EXE", this.item.getType());
            e.commit();
          intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_33.class);   

        } else if (this.item.getType().equals("homework")) {
            // Unlike the numbered types, this branch stores the teacher value under DATABASES, not
            // TEACHER, and writes no MODULE.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("DATABASES", this.item.getTeacher());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());

            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), SAVE_DATA2.class);

        } else if (this.item.getType().equals("book")) {
            // Writes the same four keys as "homework", including DATABASES from getTeacher(), and
            // opens BOOK_VIEW.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("DATABASES", this.item.getTeacher());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());

            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), BOOK_VIEW.class);

        } else if (this.item.getType().equals("slides")) {
            // Writes the same key set as "homework" and "book" and opens SLIDES.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("DATABASES", this.item.getTeacher());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());

            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), SLIDES.class);

        } else if (this.item.getType().equals("marking") || this.item.getType().equals("memory")) {
            // "marking" and "memory" share one branch. GRADE is filled from getExtra().
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("DATABASES", this.item.getTeacher());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("GRADE", this.item.getExtra());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());

            // Only the preferences change here. The method returns without assigning intent, so no
            // screen opens from this tap.
            e.commit();
            return;

        } else if (this.item.getType().equals("pdf")) {
            // The teacher value goes under both TEACHER and BYTES3, and the title under four keys:
            // TOPIC_NAME, SUBJECT, TOPIC_NAME2 and LEARNING. No EXE key is written.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("BYTES3", this.item.getTeacher());
            // putString returns the same editor, so the chained call adds LEARNING to the same
            // pending edit that this commit stores.
            e.putString("TOPIC_NAME2", this.item.getTitle()).putString("LEARNING", this.item.getTitle());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), PDF_VIEW2.class);

        } else if (this.item.getType().equals("pdf2")) {
            // Same as "pdf" for TOPIC_NAME, TEACHER, SUBJECT and BYTES3, plus MODULE from
            // getExtra(). It writes no TOPIC_NAME2 or LEARNING and opens PDF_VIEW3.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("BYTES3", this.item.getTeacher());
            e.putString("MODULE", this.item.getExtra());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), PDF_VIEW3.class);

        } else if (this.item.getType().equals("pdf3")) {
            // Writes only the four keys shared by the pdf types, with no MODULE, and opens
            // PDF_VIEW4.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("BYTES3", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), PDF_VIEW4.class);

        } else if (this.item.getType().equals("notes")) {
            // Writes three keys and no EXE. Any EXE value left by an earlier tap stays in the file
            // unchanged.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());

            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), NOTES.class);

        } else if (this.item.getType().equals("oo")) {
            // Writes the common four keys, with EXE = "oo", and opens MULTIPLE_22_WITH_AUDIO.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_22_WITH_AUDIO.class);

        } else if (this.item.getType().equals("video")) {
            // Same four keys as "oo", plus the title again under VIDEO, so VIDEO and TOPIC_NAME
            // hold the same string.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.putString("VIDEO", this.item.getTitle());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), VIDEO2.class);

        } else if (this.item.getType().equals("jj")) {
            // Writes the common four keys and opens CARD_FLIP2.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), CARD_FLIP2.class);

        } else if (this.item.getType().equals("pdf2")) {
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), PDF_VIEW2.class);

        } else if (this.item.getType().equals("2")) {
            // Same five keys as "4", with EXE = "2", opening MULTIPLE_22.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("MODULE", this.item.getExtra());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_22.class);

        } else if (this.item.getType().equals("1")) {
            // Same five keys as "4", with EXE = "1", opening MULTIPLE_11.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("MODULE", this.item.getExtra());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11.class);
        } else if (this.item.getType().equals("5")) {
            // Types "5" and "6" neither write preferences nor launch anything.
            return;
        } else if (this.item.getType().equals("6")) {
            return;
        } else if (this.item.getType().equals("7")) {
            // Writes the common four keys, with EXE = "7", and opens CARD_FLIP.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), CARD_FLIP.class);
        } else if (this.item.getType().equals("coloring")) {
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.commit();
            // Like "marking" and "memory", this branch stores values and returns without opening a
            // screen.
            return;

        } else if (this.item.getType().equals("88")) {
            // Writes TOPIC_NAME, SUBJECT and TEACHER only. The branches from here to "444" share
            // this three-key set unless noted.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_22_PICTURES.class);

        } else if (this.item.getType().equals("888")) {
            // Same three keys as "88", opening MULTIPLE_11_MISSING.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_MISSING.class);

        } else if (this.item.getType().equals("9")) {
            // Types "9" and "10" return with no effect, like "5" and "6".
            return;
        } else if (this.item.getType().equals("10")) {
            return;
        } else if (this.item.getType().equals("puzzle")) {
            // The puzzle branch reads no field of the item. It picks a random file from the app's
            // assets and passes it on instead.
            AssetManager asmm = WorkListAdapter.getContext(this.host).getAssets();
            try {
                // AssetManager.list gives the entry names directly under the images asset folder.
                // If it fails with an IOException, the catch below returns silently.
                String[] pictures = asmm.list("images");

                Random r = new Random();

                // nextInt(n) returns a value from 0 to n - 1, so with 5 entries the index is 0 to
                // 4. An empty folder makes n zero, and nextInt then throws
                // IllegalArgumentException, which the IOException catch does not handle.
                int RIK = r.nextInt(pictures.length);

                // Opens the editor through getSharedPreferences instead of PrefsEditors, with the
                // same file name, so the writes go to the same store as the other branches.
                final SharedPreferences.Editor e = WorkListAdapter.getContext(this.host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                // The same picked file name is stored under both CORRECT_ANSWER and PICTURES.
                e.putString("CORRECT_ANSWER", pictures[RIK]);
                e.putString("PICTURES", pictures[RIK]);
                e.commit();

                intent = new Intent(WorkListAdapter.getContext(this.host), IntentPuzzle.class);
                // This is the only branch that also passes intent extras: a drawable resource id
                // and the integer 1 under DIFFICULTE.
                intent.putExtra("artworkId", R.drawable.wrong_mark);
                intent.putExtra("DIFFICULTE", 1);
                // Starts the activity here and returns, so it does not reach the shared
                // startActivity at the end.
                WorkListAdapter.getContext(this.host).startActivity(intent);
                return;
            } catch (IOException ex) {
                return;
            }
        } else if (this.item.getType().equals("999")) {
            // Writes the three-key set and opens MULTIPLE_11_FRACTION.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_FRACTION.class);

        } else if (this.item.getType().equals("ww")) {
            // Writes the three-key set and opens MULTIPLE_11_WITH_AUDIO.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("TEACHER", this.item.getTeacher());
            e.putString("SUBJECT", this.item.getTitle());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_WITH_AUDIO.class);

        } else if (this.item.getType().equals("yyy")) {
            // Writes the three-key set and opens MULTIPLE_11_DRAG_TRAY_SUBTRACT.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_DRAG_TRAY_SUBTRACT.class);

        } else if (this.item.getType().equals("xxx")) {
            // Writes the three-key set and opens MULTIPLE_11_DRAG_TRAY.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_DRAG_TRAY.class);

        } else if (this.item.getType().equals("yyy")) {
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_DRAG_TRAY_SUBTRACT.class);

        } else if (this.item.getType().equals("300")) {
            // Writes the three-key set and opens MULTIPLE_11_FRACTION2.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_FRACTION2.class);

        } else if (this.item.getType().equals("zzz")) {
            // Writes the three-key set and opens MATCHING.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MATCHING.class);

        } else if (this.item.getType().equals("111")) {
            // Writes the three-key set and opens MULTIPLE_11_FRACTION3.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_FRACTION3.class);
         } else if (this.item.getType().equals("infant3")) {
            // Adds DATABASES, holding the same teacher value as TEACHER, to the three-key set
            // before opening MULTIPLE_11_INFANT3.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_INFANT3.class);

         }else if (this.item.getType().equals("infant4")) {
            // Writes only the three-key set, with no DATABASES, unlike "infant3".
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), GRADE1_PICTURE_WRITE_EXERCISE1.class);

         }else if (this.item.getType().equals("vertical")) {
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            // The three picture-layout branches and the two choice branches write getTeacher() under
            // both TEACHER and DATABASES.
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_PICTURES432_VERTICAL.class);

         }else if (this.item.getType().equals("horizontal")) {
            // Writes the same keys as "vertical" and opens MULTIPLE_PICTURES432_HORIZONTAL.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_PICTURES432_HORIZONTAL.class);

         }else if (this.item.getType().equals("grid_view")) {
            // Writes the same keys as "vertical" and opens MULTIPLE_PICTURES432_GRIDVIEW.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_PICTURES432_GRIDVIEW.class);

         }else if (this.item.getType().equals("choice_by3")) {
            // Writes the same keys as the picture-layout branches and opens
            // MULTIPLE_CHOICE_BY_3_EXPLANATION.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_CHOICE_BY_3_EXPLANATION.class);

         }else if (this.item.getType().equals("choice_by4")) {
            // Same as "choice_by3", but opens MULTIPLE_CHOICE_BY_4_EXPLANATION.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.putString("DATABASES", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_CHOICE_BY_4_EXPLANATION.class);

         } 
  else if (this.item.getType().equals("777")) {
            // Writes the three-key set and opens MULTIPLE_11_FRACTION4.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_FRACTION4.class);

        } else if (this.item.getType().equals("444")) {
            // Writes the three-key set and opens MULTIPLE_11_PUZZLE.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());

            e.putString("SUBJECT", this.item.getTitle());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_11_PUZZLE.class);

        } else if (this.item.getType().equals("infant1")) {
            // Writes TOPIC_NAME, EXE and TEACHER but no SUBJECT, then opens MULTIPLE_44_PICTURES.
            final SharedPreferences.Editor e = PrefsEditors.openPrefsEditor(this.host, "MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            e.putString("TOPIC_NAME", this.item.getTitle());
            e.putString("EXE", this.item.getType());
            e.putString("TEACHER", this.item.getTeacher());
            e.commit();
            intent = new Intent(WorkListAdapter.getContext(this.host), MULTIPLE_44_PICTURES.class);

        } else {
            // A type matching none of the literals leaves the preferences untouched and opens
            // nothing.
            return;
        }

        // The single launch point for all branches that assigned intent. The host's Context starts
        // it after that branch's commit.
        WorkListAdapter.getContext(this.host).startActivity(intent);
    }

}
