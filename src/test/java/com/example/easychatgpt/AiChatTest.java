package com.example.easychatgpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui2.ChatMessage;
import zw.co.gotronicsafrica.bursys.AiTestSupport;
import zw.co.gotronicsafrica.bursys.AppTestSupport;
import zw.co.gotronicsafrica.bursys.PROJECTS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The AI chats the teachers' list opens: the tutor and homework assistant (MainActivity, TITLE "TUTOR" or "HOMEWORK
 * ASSISTANT") and the project assistant (Projects, TITLE "PROJECTS"), answered by the stand-in chat service.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    @Before
    public void teacher() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("COUNTRY", "Zimbabwe").putString("GRADE", "Grade 6").commit();
    }

    /** As MY_LIST2_TEACHERS opens a chat: its title and hint. */
    private static void chat(String title, String hint) {
        AiTestSupport.prefs().edit().putString("TITLE", title).putString("HINT", hint).commit();
    }

    private static String last(List<ChatMessage> messages) {
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).text;
    }

    private static boolean answered(List<ChatMessage> messages) {
        return messages.size() >= 2 && !"Typing...".equals(last(messages)) && "Studsys".equals(messages.get(messages.size() - 1).sender);
    }

    @Test
    public void tutorAnswersAQuestionAndKeepsTheConversation() throws Exception {
        chat("TUTOR", "Enter your text here");
        MainActivity tutor = AiTestSupport.open(MainActivity.class);
        tutor.messageInput.setText("How do plants make food?");
        tutor.sendButton.performClick();
        assertTrue(AiTestSupport.await(() -> answered(tutor.messages)));
        assertEquals("How do plants make food?", tutor.messages.get(0).text);
        assertTrue(last(tutor.messages).length() > 20);
        assertTrue(AiTestSupport.prefs().getString("HISTORY", "").contains("User: How do plants make food?\nAI: "));
    }

    @Test
    public void unreachableServiceIsSaidInTheChat() throws Exception {
        chat("HOMEWORK ASSISTANT", "Ask STUDSYS AI");
        MainActivity assistant = AiTestSupport.open(MainActivity.class);
        assistant.apiUrl = "https://openrouter.ai/api/v1/no-such-endpoint";
        assistant.messageInput.setText("Help with question 3");
        assistant.sendButton.performClick();
        assertTrue(AiTestSupport.await(() -> answered(assistant.messages)));
        assertTrue(last(assistant.messages).startsWith("Sorry, I could not reach the server"));
        assertEquals("", AiTestSupport.prefs().getString("HISTORY", ""));
    }

    /**
     * A lesson on a saved document: the subject and then the topic are picked (the subject's work rows); the topic's
     * PDF (as WEBVIEW saves it) becomes the lesson's DATA and the tutor greets and starts.
     */
    @Test
    public void tutorTeachesTheChosenTopicsDocument() throws Exception {
        String pdf = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(
                AiTestSupport.pdf("Volcanoes", "Magma rises through the crust and erupts as lava.").getPath()).toPath()),
                android.util.Base64.DEFAULT);
        MainActivity tutor = tutorOnTopic("VOLCANOES", "pdf", "nothing",
                new Object[]{"VOLCANOES", "", "2026-01-10", "0", "0", "0", "nothing", pdf});
        assertEquals("VOLCANOES", AiTestSupport.prefs().getString("TOPIC", ""));
        assertTrue(AiTestSupport.prefs().getString("DATA", "").contains("erupts as lava"));
        assertTrue(AiTestSupport.await(() -> tutor.messages.size() >= 2 && answered(tutor.messages)));
        assertTrue(tutor.messages.stream().anyMatch(m -> m.text.startsWith("Hi!")));
    }

    /** The tutor on a topic of the subject GEOGRAPHY: its work row (exercise code, date) and its quizzz row if any. */
    private static MainActivity tutorOnTopic(String topic, String code, String date, Object[] quizRow) throws Exception {
        chat("TUTOR", "Enter your text here");
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) {
            d.execSQL("INSERT INTO subjects VALUES(?,?,?,'0',0,'');", new Object[]{"GEOGRAPHY", "green_books.png", "0"});
            d.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{topic, "", code, date, "GEOGRAPHY"});
            if (quizRow != null) {
                d.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", quizRow);
            }
        }
        MainActivity tutor = AiTestSupport.open(MainActivity.class);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return tutor;
    }

    /** A topic with nothing saved under it: the tutor says there is no document, and the chat stays open. */
    @Test
    public void topicWithNothingSavedIsSaidSo() throws Exception {
        MainActivity tutor = tutorOnTopic("RIVERS", "4", "que", null);
        assertEquals("NO DOCUMENT DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertTrue(!tutor.isFinishing() && tutor.messages.isEmpty());
    }

    /** The project assistant on a topic with nothing saved under it: it says so, and the chat stays open. */
    @Test
    public void projectTopicWithNothingSavedIsSaidSo() throws Exception {
        chat("PROJECTS", "CREATE PROJECT....ENTER YOUR TEXT HERE");
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) {
            d.execSQL("INSERT INTO subjects VALUES(?,?,?,'0',0,'');", new Object[]{"GEOGRAPHY", "green_books.png", "0"});
            d.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{"RIVERS", "", "4", "que", "GEOGRAPHY"});
        }
        Projects assistant = AiTestSupport.open(Projects.class);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("NO DOCUMENT DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertTrue(!assistant.isFinishing() && assistant.messages.isEmpty());
    }

    /** A topic that is a quiz, not a saved document: nothing is taught from it, and the chat stays open. */
    @Test
    public void quizTopicIsNotTakenForADocument() throws Exception {
        MainActivity tutor = tutorOnTopic("RIVERS  ASSIGNMENT: 7", "4", "que", new Object[]{"RIVERS  ASSIGNMENT: 7", "Where does a river start?",
                "At its source", "At its mouth", "In the sea", "In a lake", "At its source", "A river starts at its source, high in the hills."});
        assertTrue(!tutor.isFinishing());
        assertEquals("", AiTestSupport.prefs().getString("DATA", ""));
    }

    /** The project assistant's answer is saved as a project (the bubble's save), listed under the menu and opened in PROJECTS. */
    @Test
    public void projectAnswerIsSavedAndOpenedAgain() throws Exception {
        chat("PROJECTS", "CREATE PROJECT....ENTER YOUR TEXT HERE");
        Projects assistant = AiTestSupport.open(Projects.class);
        assistant.messageInput.setText("A project on saving water at school");
        assistant.sendButton.performClick();
        assertTrue(AiTestSupport.await(() -> answered(assistant.messages)));
        String answer = last(assistant.messages);
        assertTrue(answer, answer.contains("saving water at school") && !answer.contains("unctuation"));

        View bubble = bubbleSaying(assistant.chatRecycler, answer);
        bubble.findViewById(R.id.copy).performClick();
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText name = AiTestSupport.findEdit(naming.getWindow().getDecorView());
        name.setText("Water saving");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AiTestSupport.idle();
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM projects where name='WATER SAVING' and topic='MY SAVED PROJECTS'"));

        assistant.onOptionsItemSelected(new RoboMenuItem(R.id.projects));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent open = shadowOf(assistant).getNextStartedActivity();
        assertEquals(PROJECTS.class.getName(), open.getComponent().getClassName());
        android.app.Activity project = Robolectric.buildActivity(PROJECTS.class, open).setup().get();
        assertTrue(((TextView) project.findViewById(R.id.question1)).getText().toString().contains(answer.substring(0, 20)));
    }

    private static View bubbleSaying(View view, String text) {
        for (TextView t : AppTestSupport.views(view, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                View row = t;
                while (row.getParent() instanceof View && row.findViewById(R.id.copy) == null) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }
}
