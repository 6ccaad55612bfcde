package zw.co.gotronicsafrica.bursys;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.SalesListActivity;
import app.ui.StockItem;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The counter, from the launcher: products put on it from the stock list are sold with a receipt (COUNTER, SOLD2),
 * its lines are changed, and a sale is reversed (VOID_LIST).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSaleTest {

    @Test
    public void twoProductsPutOnTheCounterAreSoldWithAReceipt() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "3", "20", TODAY, "stock", "2", "20");
        insert(db, "stock", "Pen", "1.5", "10", TODAY, "stock", "1", "5");
        COUNTER first = putOnCounter(enter("MY STOCK", MY_LIST_STOCK.class), 0);
        assertEquals("ON COUNTER TOTAL  $3", title(first));
        click(first, R.id.add_product);
        MY_LIST_STOCK stock = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(first)), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        COUNTER counter = putOnCounter(stock, 1);
        assertEquals("ON COUNTER TOTAL  $4.5", title(counter));
        assertEquals("19", rows(db, "SELECT quantity FROM stock WHERE product_name='Soap'").get(0)[0]);

        click(counter, R.id.submit);
        AlertDialog confirm = latestAlert();
        assertTrue(message(confirm), message(confirm).contains("received $4.5"));
        press(confirm, BUTTON_POSITIVE);

        List<String[]> sales = rows(db, "SELECT product_name, quantity, date, profit FROM stock WHERE type='sales' ORDER BY product_name");
        assertEquals(2, sales.size());
        assertEquals("Pen", sales.get(0)[0]);
        assertEquals(TODAY, sales.get(0)[2]);
        assertEquals("0.5", sales.get(0)[3]);
        assertEquals("1", sales.get(1)[1]);
        assertEquals("1.0", sales.get(1)[3]);

        // COUNTER starts the receipt once for the whole sale, not once per counter line.
        Intent receiptFirst = nextIntent(counter);
        assertNull("one receipt for the sale", nextIntent(counter));
        assertEquals(SOLD2.class.getName(), receiptFirst.getComponent().getClassName());
        SOLD2 receipt = open(SOLD2.class, receiptFirst);
        List<String> shown = texts(receipt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("TOTAL SOLD: $4.5"));
        assertTrue(shown.toString(), shown.toString().contains("Soap   x 1   $3"));
        assertEquals(0, rows(db, "SELECT * FROM counter").size());

        click(receipt, R.id.sold_done);
        assertEquals(MY_LIST.class.getName(), nextIntent(receipt).getComponent().getClassName());
    }

    @Test
    public void aReversedSaleGoesBackIntoStock() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "3", "18", TODAY, "stock", "2", "18");
        insert(db, "stock", "Soap", "6", "2", TODAY, "sales", "2", "2");
        VOID_LIST list = enter("REVERSE TRANSACTIONS", VOID_LIST.class);
        assertTrue(texts(list.recyclerView).contains("TIME: " + TODAY));

        list.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        idle();
        AlertDialog ask = latestAlert();
        assertEquals(2, rows(db, "SELECT * FROM stock").size());
        press(ask, BUTTON_POSITIVE);

        assertEquals("20", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
        assertEquals(0, rows(db, "SELECT * FROM stock WHERE type='sales'").size());
        assertEquals(VOID_LIST.class.getName(), nextIntent(list).getComponent().getClassName());
    }

    @Test
    public void reversingOneSaleLeavesTheOtherSaleOfThatProductOnThatDay() {
        // Twelve sugars, one candle and one maputi in stock; sold today: sugar x3, a candle, a maputi, then sugar x1.
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Sugar 2kg", "2.75", "8", TODAY, "stock", "2.00", "8");
        insert(db, "stock", "Candles", "1.50", "19", TODAY, "stock", "1.00", "19");
        insert(db, "stock", "Maputi", "0.80", "29", TODAY, "stock", "0.50", "29");
        insert(db, "stock", "Sugar 2kg", "8.25", "3", TODAY, "sales", "2.00", "2.25");
        insert(db, "stock", "Candles", "1.5", "1", TODAY, "sales", "1.00", "0.5");
        insert(db, "stock", "Maputi", "0.8", "1", TODAY, "sales", "0.50", "0.3");
        insert(db, "stock", "Sugar 2kg", "2.75", "1", TODAY, "sales", "2.00", "0.75");
        VOID_LIST list = enter("REVERSE TRANSACTIONS", VOID_LIST.class);
        assertEquals("$13.3", salesOfToday(list));

        int x1 = quantities(list).indexOf("Sugar 2kg x 1");
        views(list.recyclerView, Button.class).get(x1).performClick();
        idle();
        press(latestAlert(), BUTTON_POSITIVE);

        VOID_LIST again = open(VOID_LIST.class, nextIntent(list));
        assertEquals(3, again.recyclerView.getAdapter().getItemCount());
        assertTrue(quantities(again).toString(), quantities(again).contains("Sugar 2kg x 3"));
        assertEquals("$10.55", salesOfToday(again));
        again.onBackPressed();
        MY_LIST_STOCK stock = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(again)), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        assertTrue(texts(stock.recyclerView).toString(), texts(stock.recyclerView).contains("Sugar 2kg\n9 In Stock"));
    }

    /** The product and quantity of each sale the reversal list holds, in its order. */
    private static List<String> quantities(VOID_LIST list) {
        List<String> sales = new ArrayList<>();
        for (StockItem sale : list.adapter.items) sales.add(sale.productName + " x " + sale.quantity);
        return sales;
    }

    /** From the reversal list back to the content list, then SALES BY DATES from today to today: the total it shows. */
    private static String salesOfToday(VOID_LIST list) {
        list.onBackPressed();
        CHOOSE_DATE dates = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(list)), CHOOSE_DATE.class, "SHOP", "SALES BY DATES");
        for (int field : new int[]{R.id.start, R.id.end}) {
            click(dates, field);
            ((DatePickerDialog) latestDialog()).getButton(BUTTON_POSITIVE).performClick();
            idle();
        }
        click(dates, R.id.loginbutton);
        String title = title(open(SalesListActivity.class, nextIntent(dates)));
        assertTrue(title, title.startsWith(TODAY + " - " + TODAY + " |  "));
        return title.substring(title.lastIndexOf(' ') + 1);
    }

    /** Taps the stock list's card at this position, which puts the product on the counter; the counter it opens. */
    private static COUNTER putOnCounter(MY_LIST_STOCK stock, int position) {
        views(stock.recyclerView, CardView.class).get(position).performClick();
        return open(COUNTER.class, nextIntent(stock));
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
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.add), "2");

        assertEquals("3", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("9.0", rows(db, "SELECT price FROM counter").get(0)[0]);
        assertEquals("18", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
        assertEquals(COUNTER.class.getName(), nextIntent(counter).getComponent().getClassName());
    }

    @Test
    public void takingALineDownToNothingRemovesItAndReturnsTheStock() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.subtract), "1");

        assertEquals(0, rows(db, "SELECT * FROM counter").size());
        assertEquals("21", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
    }

    @Test
    public void takingMoreThanALineHoldsReturnsOnlyWhatItHeld() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.subtract), "3");

        assertEquals(0, rows(db, "SELECT * FROM counter").size());
        assertEquals("21", rows(db, "SELECT quantity FROM stock WHERE type='stock'").get(0)[0]);
    }

    @Test
    public void aLineIsDeletedOnlyAfterYes() {
        SQLiteDatabase db = shopDb();
        insert(db, "counter", "Soap", "3", "1", TODAY, "sales", "2", "1");
        COUNTER counter = enter("COUNTER", COUNTER.class);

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
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.add), "");
        assertEquals("Enter quantity first!", message(latestAlert()));
        answer(lineButton(counter, R.id.subtract), "1,5");
        assertEquals("Enter (.) instead", message(latestAlert()));

        assertEquals("1", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("20", rows(db, "SELECT quantity FROM stock").get(0)[0]);
        assertNull(nextIntent(counter));
    }

    @Test
    public void addingAgainOnTheSameCounterPricesTheWholeLine() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.add), "2");
        answer(lineButton(counter, R.id.add), "1");

        assertEquals("4", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("12.0", rows(db, "SELECT price FROM counter").get(0)[0]);
    }

    @Test
    public void aDecimalQuantityIsRefusedAndChangesNothing() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.subtract), "1.5");
        assertEquals("Enter a whole quantity", message(latestAlert()));
        answer(lineButton(counter, R.id.add), "1.5");
        assertEquals("Enter a whole quantity", message(latestAlert()));

        assertEquals("1", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("20", rows(db, "SELECT quantity FROM stock").get(0)[0]);
    }

    @Test
    public void aQuantityInWordsToAddOrTakeOffIsRefusedAndChangesNothing() {
        SQLiteDatabase db = soapOnTheCounter();
        COUNTER counter = enter("COUNTER", COUNTER.class);

        answer(lineButton(counter, R.id.subtract), "one");
        assertEquals("Enter a whole quantity", message(latestAlert()));
        answer(lineButton(counter, R.id.add), "one");
        assertEquals("Enter a whole quantity", message(latestAlert()));

        assertEquals("1", rows(db, "SELECT quantity FROM counter").get(0)[0]);
        assertEquals("20", rows(db, "SELECT quantity FROM stock").get(0)[0]);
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
