package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import zw.co.gotronicsafrica.studsys66666.R;

/** A teacher keeps the learning areas (subjects) and the PDF topics of a subject: names, descriptions and icons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorAreasTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4");
    }

    @Test
    public void learningAreaIsAddedWithItsIconAndListed() {
        // the content list opened by itself: the student's subjects screen on the way would add its "-" rows to subjects
        ADD_LEARNING_AREAS areas = AuthorCreateTest.create(open(MY_LIST.class), ADD_LEARNING_AREAS.class, "LEARNING AREAS");
        click(areas, R.id.btn1);
        Intent toAdd = nextIntent(areas);
        assertEquals(ADD_AREA.class.getName(), toAdd.getComponent().getClassName());
        ADD_AREA add = open(ADD_AREA.class, toAdd);
        type(add, R.id.edit_title, "Science");
        click(add, R.id.picture1);
        pickPicture("science.png");
        click(add, R.id.save);
        assertEquals(Collections.singletonList("Science|science.png|0|0|0|0"), rows("SELECT * FROM subjects"));
        Intent back = nextIntent(add);
        assertEquals(ADD_LEARNING_AREAS.class.getName(), back.getComponent().getClassName());
        ADD_LEARNING_AREAS listed = open(ADD_LEARNING_AREAS.class, back);
        assertEquals("Science", ((android.widget.TextView) row(listed.recyclerView, 0, R.id.uid)).getText().toString());
    }

    @Test
    public void learningAreasStayOpenAtThePermissionPrompt() {
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ADD_LEARNING_AREAS> areas = Robolectric.buildActivity(ADD_LEARNING_AREAS.class).setup();
        // the storage prompt comes over the list and pauses it
        areas.pause();
        assertFalse(areas.get().isFinishing());
    }

    @Test
    public void anAreaNeedsATitleAndAnIconIsNotCarriedOver() {
        put("PIC", "sport.png");
        ADD_AREA add = open(ADD_AREA.class);
        click(add, R.id.save);
        assertEquals("Please enter title first.", alertMessage());
        assertEquals(0, rows("SELECT * FROM subjects").size());
        type(add, R.id.edit_title, "Maths");
        click(add, R.id.save);
        assertEquals(Collections.singletonList("Maths|"), rows("SELECT name,level FROM subjects"));
    }

    @Test
    public void learningAreaIsDeletedAfterConfirming() {
        sql("INSERT INTO subjects VALUES('Science','science.png','0','0','0','0')");
        sql("INSERT INTO subjects VALUES('Maths','sport.png','0','0','0','0')");
        ADD_LEARNING_AREAS areas = open(ADD_LEARNING_AREAS.class);
        row(areas.recyclerView, 0, R.id.button).performClick();
        idle();
        assertEquals("Are you sure you want to delete Science from the database.", alertMessage());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows("SELECT * FROM subjects").size());
        row(areas.recyclerView, 0, R.id.button).performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Collections.singletonList("Maths"), rows("SELECT name FROM subjects"));
        assertEquals(ADD_LEARNING_AREAS.class, nextStarted(areas));
    }

    /** The PDF topics of the subject the teacher picked (SUB, as the subject card stores it). */
    private TOPICS_EDIT topics() {
        sql("INSERT INTO work VALUES('PLANT PARTS','leaves and roots','pdf','','Science')");
        sql("INSERT INTO work VALUES('NUMBERS','count to ten','pdf','','Maths')");
        put("SUB", "Science");
        return open(TOPICS_EDIT.class);
    }

    @Test
    public void topicDescriptionIsEditedInItsSubject() {
        TOPICS_EDIT t = topics();
        assertEquals(1, t.w.size());
        row(t.w333, 0, R.id.button).performClick();
        idle();
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("leaves and roots", input.getText().toString());
        input.setText("parts of a plant");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("PLANT PARTS|PARTS OF A PLANT", "NUMBERS|count to ten"), rows("SELECT name,teacher FROM work"));
    }

    @Test
    public void topicIconComesFromThePhoneGallery() throws Exception {
        TOPICS_EDIT t = topics();
        row(t.w333, 0, R.id.button).performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_NEGATIVE);
        Intent toIcons = nextIntent(t);
        assertEquals(TOPIC_ICON_GALLERY.class.getName(), toIcons.getComponent().getClassName());
        TOPIC_ICON_GALLERY icons = open(TOPIC_ICON_GALLERY.class, toIcons);
        galleryPhoto(icons);
        String icon = rows("SELECT date FROM work WHERE name=?", "PLANT PARTS").get(0);
        assertTrue(icon.length() > 100);
        assertEquals(Collections.singletonList(""), rows("SELECT date FROM work WHERE name=?", "NUMBERS"));
        Intent back = nextIntent(icons);
        assertEquals(TOPICS_EDIT.class.getName(), back.getComponent().getClassName());
        assertNull(alertMessage());
        TOPICS_EDIT shown = open(TOPICS_EDIT.class, back);
        assertEquals("leaves and roots", ((android.widget.TextView) row(shown.w333, 0, R.id.topic)).getText().toString());
        assertTrue(((android.widget.ImageView) row(shown.w333, 0, R.id.tv)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
