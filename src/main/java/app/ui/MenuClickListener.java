/*
 * Handles a click on one work item by writing the item's details to a shared preferences file and
 * then starting the screen that matches the item's type string. The constructor fixes the adapter,
 * whose context supplies the preferences and starts activities, and the item. On a click, onClick
 * tests the type against a chain of string literals, and the first match writes its keys, commits
 * and returns. Screens started here receive the item's data through the committed preferences, not
 * intent extras; only the puzzle start adds extras. Keys that a branch does not write keep
 * whatever an earlier click stored.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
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
import zw.co.gotronicsafrica.bursys.SAVE_DATA;
import zw.co.gotronicsafrica.bursys.VIDEO2;
import zw.co.gotronicsafrica.studsys66666.R;

// Stores the clicked item's details in the settings and opens the screen for its exercise type.
public class MenuClickListener implements View.OnClickListener {


    /**
     * Binds this listener to one adapter and one item. Nothing is read from the item until a click
     * arrives, so its fields are taken as they are at click time.
     */
    public MenuClickListener(WorkListAdapter adapter, WorkItem i) {
        host = adapter;
        item = i;
    }

    /**
     * Compares item.type with each literal in turn using String.equals, so matching is exact and
     * case-sensitive: "Video" does not reach the "video" branch. Every matching branch ends in
     * return, so only the first match runs. A type that matches no literal falls through, and
     * neither the preferences nor the current screen change.
     */
    @Override
    public void onClick(View view1) {
        // Most branches follow one pattern: write the item's details to the "MyApp_Settings00xbn"
        // preferences (MODE_PRIVATE), commit, then start the screen. commit() writes
        // synchronously, so the new values are stored before startActivity, and the opened screen
        // reads this item's values instead of those left by the previous click.
        if(item.type.equals("4")) {
            // Each branch opens its own editor, and commit changes only the keys put on that
            // editor. Here TOPIC_NAME, SUBJECT and TEACHER replace the last click's values, while
            // keys such as DATABASES, GRADE or MODULE keep what an earlier branch stored.
            android.content.SharedPreferences.Editor editor = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", item.title);
            // SUBJECT is filled from title, not from a separate subject value, so screens
            // reading SUBJECT get the topic name.
            editor.putString("SUBJECT", item.title);
            editor.putString("TEACHER", item.teacher);
            editor.commit();
            // The intent names the screen class directly and carries no extras, so the values
            // committed just above are the only item data passed on.
            Intent intent = new Intent(host.context, MULTIPLE_44.class);
            host.context.startActivity(intent);
            return;
        }
        // Type "3" stores the same three keys as type "4" and differs only in the screen it
        // starts.
        if(item.type.equals("3")) {
            android.content.SharedPreferences.Editor editor1 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor1.putString("TOPIC_NAME", item.title);
            editor1.putString("SUBJECT", item.title);
            editor1.putString("TEACHER", item.teacher);
            editor1.commit();
            Intent intent1 = new Intent(host.context, MULTIPLE_33.class);
            host.context.startActivity(intent1);
            return;
        }
        // infant3 uses the same three-key pattern and then starts MULTIPLE_11_INFANT3.
        if(item.type.equals("infant3")) {
            android.content.SharedPreferences.Editor editor2 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor2.putString("TOPIC_NAME", item.title);
            editor2.putString("SUBJECT", item.title);
            editor2.putString("TEACHER", item.teacher);
            editor2.commit();
            Intent intent2 = new Intent(host.context, MULTIPLE_11_INFANT3.class);
            host.context.startActivity(intent2);
            return;
        }
        // notes items store topic, subject and teacher, then start NOTES.
        if(item.type.equals("notes")) {
            android.content.SharedPreferences.Editor editor3 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor3.putString("TOPIC_NAME", item.title);
            editor3.putString("SUBJECT", item.title);
            editor3.putString("TEACHER", item.teacher);
            editor3.commit();
            Intent intent3 = new Intent(host.context, NOTES.class);
            host.context.startActivity(intent3);
            return;
        }
        // memory writes a wider set of keys than the quiz branches, then commits and returns
        // without starting any screen.
        if(item.type.equals("memory")) {
            android.content.SharedPreferences.Editor editor4 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor4.putString("TOPIC_NAME", item.title);
            // DATABASES and TEACHER both take item.teacher, so after this branch the two keys hold
            // the same string.
            editor4.putString("DATABASES", item.teacher);
            editor4.putString("TEACHER", item.teacher);
            // GRADE is filled from item.extra, the same field the "2" branch stores under MODULE.
            editor4.putString("GRADE", item.extra);
            editor4.putString("SUBJECT", item.title);
            // EXE records the type string itself, so after this commit EXE reads "memory".
            editor4.putString("EXE", item.type);
            editor4.commit();
            return;
        }
        // The puzzle branch writes none of the item's fields. It stores a randomly chosen asset
        // name and starts IntentPuzzle with two intent extras.
        if(item.type.equals("puzzle")) {
            AssetManager mgr = host.context.getAssets();

                try {
                    // AssetManager.list returns the entry names directly under the "images" asset
                    // folder. Random.nextInt needs a positive bound: with five names it returns an
                    // index from 0 to 4, so the folder has to hold at least one entry for this
                    // branch to reach the start call.
                    String listing[] = mgr.list("images");

                    // Picks a random image from the assets for the puzzle
                    int n = new Random().nextInt(listing.length);



                    // Only CORRECT_ANSWER and PICTURES are written. TOPIC_NAME, SUBJECT and
                    // TEACHER keep whatever an earlier click stored.
                    android.content.SharedPreferences.Editor editor1 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    editor1.putString("CORRECT_ANSWER", listing[n]);

                    // The same asset name goes into both keys, so after this commit PICTURES and
                    // CORRECT_ANSWER are equal strings.
                    editor1.putString("PICTURES", listing[n]);
                    editor1.commit();
                    Intent intent = new Intent(host.context, IntentPuzzle.class);
                    // artworkId passes a drawable resource id as an int extra. DIFFICULTE passes
                    // the int 1. These are the only extras attached anywhere in this handler.
                    intent.putExtra("artworkId", R.drawable.wrong_mark);
                    intent.putExtra("DIFFICULTE", 1);
                    // This start goes through WorkListAdapter.getContext(host) rather than the
                    // host.context used to build the intent and the editor.
                    WorkListAdapter.getContext(host).startActivity(intent);
                    return;

                } catch (IOException e) {
                    // If listing the assets throws, the stack trace is printed and the handler
                    // returns before any key is put or any screen is started, so the preferences
                    // stay exactly as they were.
                    e.printStackTrace();
                    return;
                }

            }




        // coloring stores topic, teacher, subject and EXE, which is set to "coloring", then
        // returns without starting a screen.
        if(item.type.equals("coloring")) {
            android.content.SharedPreferences.Editor editor5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor5.putString("TOPIC_NAME", item.title);
            editor5.putString("TEACHER", item.teacher);
            editor5.putString("SUBJECT", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            return;
        }
            // marking writes the same six keys as memory, with EXE set to "marking", and likewise
            // starts no screen.
            if(item.type.equals("marking")) {
                android.content.SharedPreferences.Editor editor6 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor6.putString("TOPIC_NAME", item.title);
                editor6.putString("DATABASES", item.teacher);
                editor6.putString("TEACHER", item.teacher);
                editor6.putString("GRADE", item.extra);
                editor6.putString("SUBJECT", item.title);
                editor6.putString("EXE", item.type);
                editor6.commit();
                return;
            }

            // book stores DATABASES from item.teacher but writes no TEACHER key. When BOOK_VIEW
            // opens, TEACHER still holds the value from an earlier click.
            if(item.type.equals("book")) {
                android.content.SharedPreferences.Editor editor7 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor7.putString("TOPIC_NAME", item.title);
                editor7.putString("DATABASES", item.teacher);
                editor7.putString("SUBJECT", item.title);
                editor7.putString("EXE", item.type);
                editor7.commit();
                Intent intent7 = new Intent(host.context, BOOK_VIEW.class);
                host.context.startActivity(intent7);
                return;
            }
            // homework writes topic, subject and DATABASES before starting SAVE_DATA. Like book,
            // it leaves TEACHER untouched.
            if(item.type.equals("homework")) {
                android.content.SharedPreferences.Editor editor8 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor8.putString("TOPIC_NAME", item.title);
                editor8.putString("SUBJECT", item.title);
                editor8.putString("DATABASES", item.teacher);
                editor8.commit();
                Intent intent8 = new Intent(host.context, SAVE_DATA.class);
                host.context.startActivity(intent8);
                return;
            }
            // video writes five keys, including EXE set to "video", before starting VIDEO2.
            if(item.type.equals("video")) {
                android.content.SharedPreferences.Editor editor9 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor9.putString("TOPIC_NAME", item.title);
                editor9.putString("TEACHER", item.teacher);
                editor9.putString("SUBJECT", item.title);
                editor9.putString("EXE", item.type);
                // VIDEO is set to item.title, so for a video item TOPIC_NAME, SUBJECT and VIDEO
                // all hold the same title string.
                editor9.putString("VIDEO", item.title);
                editor9.commit();
                Intent intent9 = new Intent(host.context, VIDEO2.class);
                host.context.startActivity(intent9);
                return;
            }
            // pdf stores topic, teacher and subject, then returns without starting a screen.
            if(item.type.equals("pdf")) {
                android.content.SharedPreferences.Editor editor10 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor10.putString("TOPIC_NAME", item.title);
                editor10.putString("TEACHER", item.teacher);
                editor10.putString("SUBJECT", item.title);
                // BYTES3 receives item.teacher, so after this commit it equals TEACHER.
                editor10.putString("BYTES3", item.teacher);
                editor10.commit();
                return;
            }
            // jj writes the usual topic, subject and teacher keys, then starts CARD_FLIP2.
            if(item.type.equals("jj")) {
                android.content.SharedPreferences.Editor editor11 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor11.putString("TOPIC_NAME", item.title);
                editor11.putString("SUBJECT", item.title);
                editor11.putString("TEACHER", item.teacher);
                editor11.commit();
                Intent intent11 = new Intent(host.context, CARD_FLIP2.class);
                host.context.startActivity(intent11);
                return;
            }
            // Type "2" adds MODULE to the usual three keys before starting MULTIPLE_22. No other
            // branch here writes MODULE, so it keeps this value through later clicks until another
            // "2" item is clicked.
            if(item.type.equals("2")) {
                android.content.SharedPreferences.Editor editor12 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor12.putString("TOPIC_NAME", item.title);
                editor12.putString("SUBJECT", item.title);
                // Only this branch writes MODULE, and it takes the value from item.extra.
                editor12.putString("MODULE", item.extra);
                editor12.putString("TEACHER", item.teacher);
                editor12.commit();
                Intent intent12 = new Intent(host.context, MULTIPLE_22.class);
                host.context.startActivity(intent12);
                return;
            }
            // Type "1" follows the three-key pattern and starts MULTIPLE_11.
            if(item.type.equals("1")) {
                android.content.SharedPreferences.Editor editor14 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor14.putString("TOPIC_NAME", item.title);
                editor14.putString("SUBJECT", item.title);
                editor14.putString("TEACHER", item.teacher);
                editor14.commit();
                Intent intent14 = new Intent(host.context, MULTIPLE_11.class);
                host.context.startActivity(intent14);
                return;
            }
            // infant4 writes the three keys, then starts GRADE1_PICTURE_WRITE_EXERCISE1.
            if(item.type.equals("infant4")) {
                android.content.SharedPreferences.Editor editor15 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor15.putString("TOPIC_NAME", item.title);
                editor15.putString("SUBJECT", item.title);
                editor15.putString("TEACHER", item.teacher);
                editor15.commit();
                Intent intent15 = new Intent(host.context, GRADE1_PICTURE_WRITE_EXERCISE1.class);
                host.context.startActivity(intent15);
                return;
            }
            // vertical, horizontal and grid_view store topic, subject, and DATABASES from
            // item.teacher, and write no TEACHER key. The three differ only in which
            // MULTIPLE_PICTURES432 screen they start.
            if(item.type.equals("vertical")) {
                android.content.SharedPreferences.Editor editor16 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor16.putString("TOPIC_NAME", item.title);
                editor16.putString("SUBJECT", item.title);
                editor16.putString("DATABASES", item.teacher);
                editor16.commit();
                Intent intent16 = new Intent(host.context, MULTIPLE_PICTURES432_VERTICAL.class);
                host.context.startActivity(intent16);
                return;
            }
            // Writes the same keys as vertical, then starts MULTIPLE_PICTURES432_HORIZONTAL.
            if(item.type.equals("horizontal")) {
                android.content.SharedPreferences.Editor editor17 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor17.putString("TOPIC_NAME", item.title);
                editor17.putString("SUBJECT", item.title);
                editor17.putString("DATABASES", item.teacher);
                editor17.commit();
                Intent intent17 = new Intent(host.context, MULTIPLE_PICTURES432_HORIZONTAL.class);
                host.context.startActivity(intent17);
                return;
            }
            // Writes the same keys as vertical, then starts MULTIPLE_PICTURES432_GRIDVIEW.
            if(item.type.equals("grid_view")) {
                android.content.SharedPreferences.Editor editor18 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor18.putString("TOPIC_NAME", item.title);
                editor18.putString("SUBJECT", item.title);
                editor18.putString("DATABASES", item.teacher);
                editor18.commit();
                Intent intent18 = new Intent(host.context, MULTIPLE_PICTURES432_GRIDVIEW.class);
                host.context.startActivity(intent18);
                return;
            }
            // choice_by4 writes item.teacher under both TEACHER and DATABASES, so a screen reading
            // either key sees the same value.
            if(item.type.equals("choice_by4")) {
                android.content.SharedPreferences.Editor editor19 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor19.putString("TOPIC_NAME", item.title);
                editor19.putString("SUBJECT", item.title);
                editor19.putString("TEACHER", item.teacher);
                editor19.putString("DATABASES", item.teacher);
                editor19.commit();
                Intent intent19 = new Intent(host.context, MULTIPLE_CHOICE_BY_4_EXPLANATION.class);
                host.context.startActivity(intent19);
                return;
            }
            // choice_by3 writes the same four keys as choice_by4; only the started screen differs.
            if(item.type.equals("choice_by3")) {
                android.content.SharedPreferences.Editor editor20 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor20.putString("TOPIC_NAME", item.title);
                editor20.putString("SUBJECT", item.title);
                editor20.putString("TEACHER", item.teacher);
                editor20.putString("DATABASES", item.teacher);
                editor20.commit();
                Intent intent20 = new Intent(host.context, MULTIPLE_CHOICE_BY_3_EXPLANATION.class);
                host.context.startActivity(intent20);
                return;
            }
            if(item.type.equals("5")) {

                return;
            }
            if(item.type.equals("6")) {

                return;
            }
            // Type "7" writes topic, subject and teacher, then starts CARD_FLIP.
            if(item.type.equals("7")) {
                android.content.SharedPreferences.Editor editor23 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor23.putString("TOPIC_NAME", item.title);
                editor23.putString("SUBJECT", item.title);
                editor23.putString("TEACHER", item.teacher);
                editor23.putString("SUBJECT", item.title);
                editor23.commit();
                Intent intent23 = new Intent(host.context, CARD_FLIP.class);
                host.context.startActivity(intent23);
                return;
            }
            // Type "88" follows the three-key pattern and starts MULTIPLE_22_PICTURES.
            if(item.type.equals("88")) {
                android.content.SharedPreferences.Editor editor24 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor24.putString("TOPIC_NAME", item.title);
                editor24.putString("SUBJECT", item.title);
                editor24.putString("TEACHER", item.teacher);
                editor24.commit();
                Intent intent24 = new Intent(host.context, MULTIPLE_22_PICTURES.class);
                host.context.startActivity(intent24);
                return;
            }
            // Type "888" follows the three-key pattern and starts MULTIPLE_11_MISSING.
            if(item.type.equals("888")) {
                android.content.SharedPreferences.Editor editor25 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor25.putString("TOPIC_NAME", item.title);
                editor25.putString("SUBJECT", item.title);
                editor25.putString("TEACHER", item.teacher);
                editor25.commit();
                Intent intent25 = new Intent(host.context, MULTIPLE_11_MISSING.class);
                host.context.startActivity(intent25);
                return;
            }
            // Numeric types are compared as text, not parsed, so "0300" or " 300" would match no
            // branch. Here "300" starts MULTIPLE_11_FRACTION2.
            if(item.type.equals("300")) {
                android.content.SharedPreferences.Editor editor26 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor26.putString("TOPIC_NAME", item.title);
                editor26.putString("SUBJECT", item.title);
                editor26.putString("TEACHER", item.teacher);
                editor26.commit();
                Intent intent26 = new Intent(host.context, MULTIPLE_11_FRACTION2.class);
                host.context.startActivity(intent26);
                return;
            }
            // Type "999" writes the three keys and starts MULTIPLE_11_FRACTION.
            if(item.type.equals("999")) {
                android.content.SharedPreferences.Editor editor27 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor27.putString("TOPIC_NAME", item.title);
                editor27.putString("SUBJECT", item.title);
                editor27.putString("TEACHER", item.teacher);
                editor27.commit();
                Intent intent27 = new Intent(host.context, MULTIPLE_11_FRACTION.class);
                host.context.startActivity(intent27);
                return;
            }
            if(item.type.equals("300")) {
                android.content.SharedPreferences.Editor editor28 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor28.putString("TOPIC_NAME", item.title);
                editor28.putString("SUBJECT", item.title);
                editor28.putString("TEACHER", item.teacher);
                editor28.commit();
                Intent intent28 = new Intent(host.context, MULTIPLE_11_FRACTION2.class);
                WorkListAdapter.getContext(host).startActivity(intent28);
                return;
            }
            // From here on, the branches read the item through getTitle, getTeacher and getType.
            // They take the context from WorkListAdapter.getContext(host) for the editor, the
            // intent and the start call. The keys written are the same three as in the earlier
            // quiz branches.
            if(item.type.equals("111")) {
                android.content.SharedPreferences.Editor editor29 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor29.putString("TOPIC_NAME", item.getTitle());
                editor29.putString("SUBJECT", item.getTitle());
                editor29.putString("TEACHER", item.getTeacher());
                editor29.commit();
                Intent intent29 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_11_FRACTION3.class);
                WorkListAdapter.getContext(host).startActivity(intent29);
                return;
            }
            // ww starts MULTIPLE_11_WITH_AUDIO after the three keys.
            if(item.getType().equals("ww")) {
                android.content.SharedPreferences.Editor editor30 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor30.putString("TOPIC_NAME", item.getTitle());
                editor30.putString("SUBJECT", item.getTitle());
                editor30.putString("TEACHER", item.getTeacher());
                editor30.commit();
                Intent intent30 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_11_WITH_AUDIO.class);
                WorkListAdapter.getContext(host).startActivity(intent30);
                return;
            }
            // 777 starts MULTIPLE_11_FRACTION4 after the three keys.
            if(item.getType().equals("777")) {
                android.content.SharedPreferences.Editor editor31 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor31.putString("TOPIC_NAME", item.getTitle());
                editor31.putString("SUBJECT", item.getTitle());
                editor31.putString("TEACHER", item.getTeacher());
                editor31.commit();
                Intent intent31 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_11_FRACTION4.class);
                WorkListAdapter.getContext(host).startActivity(intent31);
                return;
            }
            // oo starts MULTIPLE_22_WITH_AUDIO after the three keys.
            if(item.getType().equals("oo")) {
                android.content.SharedPreferences.Editor editor32 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor32.putString("TOPIC_NAME", item.getTitle());
                editor32.putString("SUBJECT", item.getTitle());
                editor32.putString("TEACHER", item.getTeacher());
                editor32.commit();
                Intent intent32 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_22_WITH_AUDIO.class);
                WorkListAdapter.getContext(host).startActivity(intent32);
                return;
            }
            // infant1 starts MULTIPLE_44_PICTURES, not a screen whose name mentions infant.
            if(item.getType().equals("infant1")) {
                android.content.SharedPreferences.Editor editor33 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor33.putString("TOPIC_NAME", item.getTitle());
                editor33.putString("SUBJECT", item.getTitle());
                editor33.putString("TEACHER", item.getTeacher());
                editor33.commit();
                Intent intent33 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_44_PICTURES.class);
                WorkListAdapter.getContext(host).startActivity(intent33);
                return;
            }
            // 444 starts MULTIPLE_11_PUZZLE, a different class from the IntentPuzzle screen that
            // the "puzzle" type opens, and it writes the usual keys instead of a random asset
            // name.
            if(item.getType().equals("444")) {
                android.content.SharedPreferences.Editor editor34 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor34.putString("TOPIC_NAME", item.getTitle());
                editor34.putString("SUBJECT", item.getTitle());
                editor34.putString("TEACHER", item.getTeacher());
                editor34.commit();
                Intent intent34 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_11_PUZZLE.class);
                WorkListAdapter.getContext(host).startActivity(intent34);
                return;
            }
            // xxx starts MULTIPLE_11_DRAG_TRAY after the three keys.
            if(item.getType().equals("xxx")) {
                android.content.SharedPreferences.Editor editor35 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor35.putString("TOPIC_NAME", item.getTitle());
                editor35.putString("SUBJECT", item.getTitle());
                editor35.putString("TEACHER", item.getTeacher());
                editor35.commit();
                Intent intent35 = new Intent(WorkListAdapter.getContext(host), MULTIPLE_11_DRAG_TRAY.class);
                WorkListAdapter.getContext(host).startActivity(intent35);
                return;
            }
            // yyy commits topic, subject and teacher, then returns without starting a screen.
            if(item.getType().equals("yyy")) {
                android.content.SharedPreferences.Editor editor36 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor36.putString("TOPIC_NAME", item.getTitle());
                editor36.putString("SUBJECT", item.getTitle());
                editor36.putString("TEACHER", item.getTeacher());
                editor36.commit();
                return;
            }
            // zzz starts MATCHING after the three keys.
            if(item.getType().equals("zzz")) {
                android.content.SharedPreferences.Editor editor37 = WorkListAdapter.getContext(host).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor37.putString("TOPIC_NAME", item.getTitle());
                editor37.putString("SUBJECT", item.getTitle());
                editor37.putString("TEACHER", item.getTeacher());
                editor37.commit();
                Intent intent37 = new Intent(WorkListAdapter.getContext(host), MATCHING.class);
                WorkListAdapter.getContext(host).startActivity(intent37);
                return;
            }
            if(item.getType().equals("9")) {

                return;
            }
            if(item.getType().equals("10")) {

                return;
            }

    }

    /**
     * The adapter supplies the context used for the preferences and for starting screens. It is
     * final, so the constructor binds it once.
     */
    public final WorkListAdapter host;
    /**
     * The single entry this listener acts on. Its type selects the branch, and its title, teacher
     * and extra fields fill the stored keys.
     */
    public final WorkItem item;

}
