package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The stock book: the entry form (ADD_STOCK) and the product list with its export (MY_LIST_STOCK). */
@RunWith(RobolectricTestRunner.class)
public class ShopStockTest {

    @Test
    public void aFilledStockFormGoesOnToTheStockList() {
        ADD_STOCK form = open(ADD_STOCK.class);
        int[] fields = {R.id.edit_product_name, R.id.edit_date, R.id.edit_desc, R.id.edit_price, R.id.edit_quantity, R.id.edit_cat};
        for (int id : fields) ((EditText) form.findViewById(id)).setText("Soap");
        click(form, R.id.loginbutton);
        assertEquals(MY_LIST_STOCK.class.getName(), nextIntent(form).getComponent().getClassName());
    }

    @Test
    public void aStockFormWithAnEmptyFieldIsRefused() {
        ADD_STOCK form = open(ADD_STOCK.class);
        form.edit_product_name.setText("Soap");
        click(form, R.id.loginbutton);
        assertTrue(latestAlert().isShowing());
        assertNull(nextIntent(form));
    }

    @Test
    public void theStockListShowsTheProductsAndExportsThemToShare() throws Exception {
        SQLiteDatabase db = privateDb("edit_stock_");
        insert(db, "stock", "Soap", "3", "20", TODAY, "stock", "2", "20");
        MY_LIST_STOCK list = open(MY_LIST_STOCK.class);
        assertEquals("MY STOCK", title(list));
        assertTrue(texts(list.recyclerView).contains("Soap\n20 Sold"));

        click(list, R.id.add_data);
        Intent chooser = nextIntent(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String text;
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject row = new JSONObject(text).getJSONArray("stock").getJSONObject(0);
        assertEquals("Soap", row.getString("product_name"));
        assertEquals("20", row.getString("quantity"));

        click(list, R.id.add_item);
        assertEquals(ADD_LIST.class.getName(), nextIntent(list).getComponent().getClassName());
        click(list, R.id.cal);
        assertEquals(CALCULATOR.class.getName(), nextIntent(list).getComponent().getClassName());
    }

    @Test
    public void anEmptyStockListExportsNothing() {
        MY_LIST_STOCK list = open(MY_LIST_STOCK.class);
        assertEquals("0 PRODUCTS", title(list));
        int toasts = ShadowToast.shownToastCount();
        click(list, R.id.add_data);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("No Data Found.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(list));
    }

    @Test
    public void twelveProductsBringTheLicencePrompt() {
        SQLiteDatabase db = privateDb("edit_stock_");
        for (int i = 0; i < 11; i++) insert(db, "stock", "Item" + i, "1", "1", TODAY, "stock", "1", "0");
        open(MY_LIST_STOCK.class);
        assertNull(latestAlert());

        insert(db, "stock", "Item11", "1", "1", TODAY, "stock", "1", "0");
        open(MY_LIST_STOCK.class);
        AlertDialog prompt = latestAlert();
        assertTrue(prompt.isShowing());
        assertTrue(message(prompt).startsWith("BUY A NEW LICENCE KEY!"));
    }
}
