package zw.co.gotronicsafrica.bursys;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The counter: a sale is confirmed and its receipt shown (COUNTER, SOLD2), and the counter lines are changed. */
@RunWith(RobolectricTestRunner.class)
public class ShopSaleTest {

    @Test
    public void aConfirmedSaleGoesIntoTheLedgerAndItsReceiptShows() {
        SQLiteDatabase db = shopDb();
        insert(db, "counter", "Soap", "6", "2", "2020-01-01", "sales", "2", "2");
        insert(db, "counter", "Pen", "1.5", "1", "2020-01-01", "sales", "1", "0.5");
        COUNTER counter = open(COUNTER.class);
        assertEquals("ON COUNTER TOTAL  $7.5", title(counter));

        click(counter, R.id.submit);
        AlertDialog confirm = latestAlert();
        assertTrue(message(confirm), message(confirm).contains("received $7.5"));
        press(confirm, BUTTON_POSITIVE);

        List<String[]> sales = rows(db, "SELECT product_name, quantity, date, type, profit FROM stock ORDER BY product_name");
        assertEquals(2, sales.size());
        assertEquals("Pen", sales.get(0)[0]);
        assertEquals(TODAY, sales.get(0)[2]);
        assertEquals("sales", sales.get(1)[3]);
        assertEquals("2", sales.get(1)[4]);

        // COUNTER starts the receipt once per counter line: the first takes the sale, the second finds none.
        Intent first = nextIntent(counter);
        Intent second = nextIntent(counter);
        assertEquals(SOLD2.class.getName(), first.getComponent().getClassName());
        SOLD2 receipt = open(SOLD2.class, first);
        List<String> shown = texts(receipt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("TOTAL SOLD: $7.5"));
        assertTrue(shown.toString(), shown.toString().contains("Soap   x 2   $6"));
        assertEquals(0, rows(db, "SELECT * FROM counter").size());

        SOLD2 late = open(SOLD2.class, second);
        assertTrue(late.isFinishing());
        assertEquals("No sale on the counter.", ShadowToast.getTextOfLatestToast());

        click(receipt, R.id.sold_done);
        assertEquals(MY_LIST.class.getName(), nextIntent(receipt).getComponent().getClassName());
    }

    @Test
    public void aReversedSaleGoesBackIntoStock() {
        SQLiteDatabase sales = privateDb("sales");
        insert(sales, "stock", "Soap", "3", "18", "2026-01-01", "stock", "2", "18");
        insert(sales, "stock", "Soap", "6", "2", "2026-01-05 10:00:00", "sales", "2", "2");
        VOID_LIST list = open(VOID_LIST.class);
        assertTrue(texts(list.recyclerView).contains("TIME: 2026-01-05 10:00:00"));

        list.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        idle();
        AlertDialog ask = latestAlert();
        assertEquals(2, rows(sales, "SELECT * FROM stock").size());
        press(ask, BUTTON_POSITIVE);

        assertEquals("20", rows(sales, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
        assertEquals(0, rows(sales, "SELECT * FROM stock WHERE type='sales'").size());
        assertEquals(VOID_LIST.class.getName(), nextIntent(list).getComponent().getClassName());
    }

    /** Twenty soaps in stock and one on the counter. */
    private static SQLiteDatabase soapOnTheCounter() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "3", "20", TODAY, "stock", "2", "20");
        insert(db, "counter", "Soap", "3", "1", TODAY, "sales", "2", "1");
        return db;
    }

    @Test
    public void addingToALineTakesItFromStock() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = open(COUNTER.class);

        answer(lineButton(counter, R.id.add), "2");

        assertEquals("3", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("9.0", rows(db, "SELECT price FROM counter").get(0)[0]);
        assertEquals("18", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
        assertEquals(COUNTER.class.getName(), nextIntent(counter).getComponent().getClassName());
    }

    @Test
    public void takingALineDownToNothingRemovesItAndReturnsTheStock() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = open(COUNTER.class);

        answer(lineButton(counter, R.id.subtract), "1");

        assertEquals(0, rows(db, "SELECT * FROM counter").size());
        assertEquals("21", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
    }

    @Test
    public void aLineIsDeletedOnlyAfterYes() {
        SQLiteDatabase db = shopDb();
        insert(db, "counter", "Soap", "3", "1", TODAY, "sales", "2", "1");
        COUNTER counter = open(COUNTER.class);

        lineButton(counter, R.id.delete).performClick();
        AlertDialog ask = latestAlert();
        assertTrue(message(ask).contains("delete Soap"));
        assertEquals(1, rows(db, "SELECT * FROM counter").size());
        press(ask, BUTTON_POSITIVE);

        assertEquals(0, rows(db, "SELECT * FROM counter").size());
        assertEquals(COUNTER.class.getName(), nextIntent(counter).getComponent().getClassName());
    }

    @Test
    public void anEmptyOrCommaQuantityIsRefusedAndChangesNothing() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = open(COUNTER.class);

        answer(lineButton(counter, R.id.add), "");
        assertEquals("Enter quantity first!", message(latestAlert()));
        answer(lineButton(counter, R.id.subtract), "1,5");
        assertEquals("Enter (.) instead", message(latestAlert()));

        assertEquals("1", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("20", rows(db, "SELECT quantity FROM stock").get(0)[0]);
        assertNull(nextIntent(counter));
    }

    private static View lineButton(COUNTER counter, int id) {
        return counter.itemList.getChildAt(0).findViewById(id);
    }

    /** Opens the line's quantity prompt, types the quantity and saves. */
    private static void answer(View button, String quantity) {
        button.performClick();
        idle();
        AlertDialog prompt = latestAlert();
        ((EditText) prompt.findViewById(R.id.edit_price)).setText(quantity);
        press(prompt, BUTTON_POSITIVE);
    }
}
