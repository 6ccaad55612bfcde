package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a dialog for a project name. On Save, it stores this message's text as a row in the
 * projects table of work2.db.
 */
public class SaveProjectClickListener implements View.OnClickListener {

    /**
    SUMMARY FOR THIS CLASS:
    This (SaveProjectClickListener) class works like a OnClickListener class meaning it takes an action (writing to database) when
    a user taps the copy view of a chat item
     THIS class implements the operations carried out during a user tap action
    */
    
    public final ChatMessage message;
    public final ChatAdapter holder;

    public SaveProjectClickListener(ChatAdapter holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View clickView) {

        /*
        SUMMARY FOR THIS METHOD: (onClick(View clickView))
         This method is called when a user taps the save projects button.
         It opens a dialog asking for the project name.
        */
        
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
        builder.setTitle("ENTER PROJECT NAME");
        // This is the dialog's themed context, so the input field is styled like the dialog.
        Context context = builder.getContext();
        LinearLayout layout = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);
        final EditText nameInput = new EditText(context);
        layout.addView(nameInput);

        builder.setView(layout);
        nameInput.setHint("Your project name here");


        // Back and outside taps cannot dismiss the dialog. Only Save or Cancel closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Save",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        /*
                        SUMMARY FOR THIS METHOD: (onClick(DialogInterface dialog, int id))
                        This method is called when a user taps the positive "save" button of the dialog
                        THIS CODE WRITES THE PROJECT DATA TO work2.db IN THE "TEACHER STUDSYS+ Database" FOLDER
                        --work2.db --> projects
                        */

                        File sourceFile;
                        // This is the same folder TopicChooserListener writes to: the app-specific
                        // external folder from Android Q, the shared storage root before that.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            sourceFile = new File(context.getExternalFilesDir(null) +
                                    "/TEACHER STUDSYS+ Database/"+"work2.db");
                        } else {
                            sourceFile = new File(Environment.getExternalStorageDirectory() +
                                    "/TEACHER STUDSYS+ Database/"+"work2.db");
                        }
                        // The file is created when missing, but its folder must already exist.
                        // Each Save closes the previous handle, then opens a new one and stores
                        // it in the adapter's field.
                        if (holder.database != null && holder.database.isOpen()) {
                            holder.database.close();
                        }
                        holder.database = SQLiteDatabase.openOrCreateDatabase(sourceFile, null);
                        // With write-ahead logging off, committed data stays in the single .db
                        // file.
                        holder.database.disableWriteAheadLogging();
                        // Every table is created when absent, so a freshly created work2.db has
                        // the full schema before the insert. Only projects is used here.
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
                        holder.database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");


                        // A fixed locale makes the uppercasing independent of the device language.
                        String name = EditTextHelper.getTrimmedText(nameInput).toUpperCase(Locale.UK);
                        // Each straight quote in the name and text is stored as ’. The topic
                        // column is always 'MY SAVED PROJECTS'.
                        holder.database.execSQL("INSERT INTO projects VALUES('" + name.replace("'","’")
                                +"','"+message.text.replace("'","’") +"','MY SAVED PROJECTS');");

                        Toast.makeText(context, "Project Successfully Saved", Toast.LENGTH_LONG).show();
                    }
                });
        builder.setNeutralButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closes the dialog; nothing is written.
                        dialog.cancel();
                    }
                });
        builder.show();
    }
}
