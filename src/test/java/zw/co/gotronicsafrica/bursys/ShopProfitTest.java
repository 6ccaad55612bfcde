package zw.co.gotronicsafrica.bursys;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.cameraPhoto;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import java.util.Calendar;
import java.util.List;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import app.ui.SalesListActivity;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * What the ledger's sales show, from the launcher: today's profit (PROFIT) with the sale cards and their photos, and a
 * picked date range (PROFIT_DATE, SalesListActivity, PROFIT_CHOOSE).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopProfitTest {

    @Test
    public void todaysSalesShowWithTheirProfit() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "3", "18", TODAY, "stock", "2", "18");
        insert(db, "stock", "Soap", "6", "2", TODAY, "sales", "2", "2");
        insert(db, "stock", "Pen", "1.5", "1", TODAY, "sales", "0", "0.5");
        insert(db, "stock", "Old", "9", "1", "2020-01-01", "sales", "1", "8");

        PROFIT profit = enter("TODAY'S PROFIT", PROFIT.class);

        assertEquals("TODAY PROFIT:  $2.5", title(profit));
        List<String> cards = texts(profit.recyclerView);
        assertEquals(2, profit.salesList.size());
        assertTrue(cards.toString(), cards.contains("Soap\n2 Sold"));
        assertTrue(cards.toString(), cards.contains("Profit $2"));
        assertTrue(cards.toString(), cards.contains("Update Buying Price In Stock"));
    }

    @Test
    public void onAFreshInstallTodaysProfitOpensEmpty() {
        PROFIT profit = enter("TODAY'S PROFIT", PROFIT.class);
        assertEquals("NO DATA FOUND", title(profit));
        assertEquals(0, profit.salesList.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductPhotographedFromItsSaleCardShowsOnTheCard() {
        insert(shopDb(), "stock", "Soap", "6", "2", TODAY, "sales", "2", "2");
        PROFIT profit = enter("TODAY'S PROFIT", PROFIT.class);
        assertNull(picture(profit).getDrawable());

        picture(profit).performClick();
        assertEquals("Soap", prefs().getString("PICC", null));
        Intent toCamera = nextIntent(profit);
        assertEquals(CAMERAA.class.getName(), toCamera.getComponent().getClassName());
        CAMERAA camera = open(CAMERAA.class, toCamera);
        cameraPhoto(camera);

        PROFIT again = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(camera)), PROFIT.class, "SHOP", "TODAY'S PROFIT");
        assertNotNull(picture(again).getDrawable());
    }

    @Test
    public void searchNarrowsTheSalesByNameAndKeepsThemWhenNothingMatches() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "6", "2", TODAY, "sales", "2", "2");
        insert(db, "stock", "Pen", "1.5", "1", TODAY, "sales", "1", "0.5");
        PROFIT profit = enter("TODAY'S PROFIT", PROFIT.class);
        SearchView search = searchView(profit);

        search.setQuery("SO", false);
        idle();
        assertEquals(1, profit.adapter.items.size());
        assertEquals("Soap", profit.adapter.items.get(0).productName);

        search.setQuery("tea", false);
        idle();
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, profit.adapter.items.size());
    }

    @Test
    public void aPickedDateRangeShowsItsSalesAndTheirProfit() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Soap", "6", "2", "2026-01-05", "sales", "2", "2");
        insert(db, "stock", "Pen", "1.5", "1", "2026-01-20", "sales", "1", "0.5");
        insert(db, "stock", "Late", "4", "1", "2026-02-01", "sales", "1", "3");
        insert(db, "stock", "Soap", "3", "18", "2026-01-10", "stock", "2", "18");
        PROFIT_DATE dates = enter("PROFIT BY DATES", PROFIT_DATE.class);

        pick(dates, R.id.start, 2026, 0, 1);
        pick(dates, R.id.end, 2026, 0, 31);
        assertEquals("2026-01-01", dates.startDateField.getText().toString());
        assertEquals("2026-01-01", prefs().getString("CAT1", null));
        assertEquals("2026-01-31", prefs().getString("CAT2", null));
        click(dates, R.id.loginbutton);

        Intent sent = nextIntent(dates);
        assertEquals(SalesListActivity.class.getName(), sent.getComponent().getClassName());
        SalesListActivity list = open(SalesListActivity.class, sent);
        assertEquals("2026-01-01 - 2026-01-31 |  $7.5", title(list));
        assertEquals(2, list.stockList.size());
        assertEquals("Pen", list.stockList.get(0).productName);
        assertTrue(texts(list.recyclerView).contains("Total $6"));

        PROFIT_CHOOSE choose = AuthorCreateTest.create(open(MY_LIST.class, null), PROFIT_CHOOSE.class, "SHOP", "PROFIT FOR CHOSEN DATES");
        assertEquals("TODAY PROFIT:  $2.5", title(choose));
        assertEquals(2, choose.salesList.size());
    }

    @Test
    public void aLineSoldInQuantityCountsTheProfitOfEachUnit() {
        SQLiteDatabase db = shopDb();
        insert(db, "stock", "Sugar 2kg", "2.75", "12", TODAY, "stock", "2.00", "9.0");
        insert(db, "stock", "Candles", "1.50", "20", TODAY, "stock", "1.00", "10.0");
        insert(db, "stock", "Maputi", "0.80", "30", TODAY, "stock", "0.50", "9.0");

        // First customer: Sugar, + twice (x3), then Candles; second customer: Sugar, + then - (x1), and Maputi.
        COUNTER counter = putOnCounter(enter("MY STOCK", MY_LIST_STOCK.class), 0);
        counter = one(one(counter, R.id.add), R.id.add);
        assertEquals("ON COUNTER TOTAL  $8.25", title(counter));
        click(counter, R.id.add_product);
        sell(putOnCounter(stockList(open(MY_LIST.class, nextIntent(counter))), 1));
        counter = one(one(putOnCounter(stockList(open(MY_LIST.class, null)), 0), R.id.add), R.id.subtract);
        assertEquals("ON COUNTER TOTAL  $2.75", title(counter));
        click(counter, R.id.add_product);
        sell(putOnCounter(stockList(open(MY_LIST.class, nextIntent(counter))), 2));

        // 3 x 0.75 + 0.50 + 0.30 + 0.75
        PROFIT profit = AuthorCreateTest.create(open(MY_LIST.class, null), PROFIT.class, "SHOP", "TODAY'S PROFIT");
        assertEquals("TODAY PROFIT:  $3.8", title(profit));
        PROFIT_DATE dates = AuthorCreateTest.create(open(MY_LIST.class, null), PROFIT_DATE.class, "SHOP", "PROFIT BY DATES");
        Calendar now = Calendar.getInstance();
        pick(dates, R.id.start, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        pick(dates, R.id.end, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        PROFIT_CHOOSE choose = AuthorCreateTest.create(open(MY_LIST.class, null), PROFIT_CHOOSE.class, "SHOP", "PROFIT FOR CHOSEN DATES");
        assertEquals("TODAY PROFIT:  $3.8", title(choose));
    }

    @Test
    public void submittingWithoutDatesIsRefused() {
        PROFIT_DATE dates = enter("PROFIT BY DATES", PROFIT_DATE.class);
        click(dates, R.id.loginbutton);
        assertEquals("Fill in dates.", message(latestAlert()));
        assertNull(nextIntent(dates));
    }

    /** MY STOCK, reached from the content list. */
    private static MY_LIST_STOCK stockList(MY_LIST list) {
        return AuthorCreateTest.create(list, MY_LIST_STOCK.class, "SHOP", "MY STOCK");
    }

    /** Taps the stock list's card at this position, which puts the product on the counter; the counter it opens. */
    private static COUNTER putOnCounter(MY_LIST_STOCK stock, int position) {
        views(stock.recyclerView, CardView.class).get(position).performClick();
        return open(COUNTER.class, nextIntent(stock));
    }

    /** The first line's + or - with a quantity of one; the counter it opens again. */
    private static COUNTER one(COUNTER counter, int button) {
        counter.itemList.getChildAt(0).findViewById(button).performClick();
        idle();
        AlertDialog prompt = latestAlert();
        ((EditText) prompt.findViewById(R.id.edit_price)).setText("1");
        press(prompt, BUTTON_POSITIVE);
        return open(COUNTER.class, nextIntent(counter));
    }

    /** Submits the counter, the customer having paid, and opens the receipt, which clears the counter. */
    private static void sell(COUNTER counter) {
        click(counter, R.id.submit);
        press(latestAlert(), BUTTON_POSITIVE);
        open(SOLD2.class, nextIntent(counter));
    }

    private static ImageView picture(PROFIT screen) {
        return screen.recyclerView.getChildAt(0).findViewById(R.id.tv_image);
    }

    /** Opens the picker of a date field and sets the date, as the user does. */
    private static void pick(PROFIT_DATE screen, int field, int year, int month, int day) {
        click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    private static SearchView searchView(PROFIT screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return (SearchView) menu.findItem(R.id.actionSearch).getActionView();
    }
}
