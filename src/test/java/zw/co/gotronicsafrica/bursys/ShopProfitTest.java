package zw.co.gotronicsafrica.bursys;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.cameraPhoto;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.SearchView;

import java.util.List;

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
    public void submittingWithoutDatesIsRefused() {
        PROFIT_DATE dates = enter("PROFIT BY DATES", PROFIT_DATE.class);
        click(dates, R.id.loginbutton);
        assertEquals("Fill in dates.", message(latestAlert()));
        assertNull(nextIntent(dates));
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
