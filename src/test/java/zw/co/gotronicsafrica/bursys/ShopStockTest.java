package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.cameraPhoto;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The stock book, from the launcher: products added on ADD_LIST go onto the product list (MY_LIST_STOCK), which
 * exports them and photographs them; the ADD_STOCK form checks its fields and opens the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStockTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stockAddedWithItsPhotoListsOnTheStockList() {
        MY_LIST_STOCK empty = enter("MY STOCK", MY_LIST_STOCK.class);
        assertEquals("0 PRODUCTS", title(empty));
        click(empty, R.id.add_item);
        ADD_LIST add = open(ADD_LIST.class, nextIntent(empty));
        click(add, R.id.tv_image);
        assertEquals("Please enter product name and Category first.", message(latestAlert()));
        int[] fields = {R.id.edit_product_name, R.id.edit_cat, R.id.edit_desc, R.id.edit_price, R.id.edit_quantity, R.id.edit_buy};
        String[] values = {"Soap", "Bath", "green bar", "2", "10", "1.5"};
        for (int i = 0; i < fields.length; i++) ((TextView) add.findViewById(fields[i])).setText(values[i]);
        click(add, R.id.loginbutton);
        assertEquals("Use your camera to capture your product first.", message(latestAlert()));
        click(add, R.id.tv_image);
        cameraPhoto(add);
        click(add, R.id.loginbutton);

        MY_LIST_STOCK list = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(add)), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        assertEquals("MY STOCK", title(list));
        assertTrue(texts(list.recyclerView).toString(), texts(list.recyclerView).contains("Soap (Bath) \n10 In Stock"));
        assertTrue(texts(list.recyclerView).contains("Profit $5.0\n\ngreen bar"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQuantityInWordsIsNotSavedAndSaveStaysOpen() {
        MY_LIST_STOCK empty = enter("MY STOCK", MY_LIST_STOCK.class);
        click(empty, R.id.add_item);
        ADD_LIST add = open(ADD_LIST.class, nextIntent(empty));
        int[] fields = {R.id.edit_product_name, R.id.edit_cat, R.id.edit_desc, R.id.edit_price, R.id.edit_quantity, R.id.edit_buy};
        String[] values = {"Soap", "Bath", "green bar", "2", "ten", "1.5"};
        for (int i = 0; i < fields.length; i++) ((TextView) add.findViewById(fields[i])).setText(values[i]);
        click(add, R.id.tv_image);
        cameraPhoto(add);
        click(add, R.id.loginbutton);
        assertEquals("Use numbers for the quantity and prices.", message(latestAlert()));
        assertNull(nextIntent(add));
        assertTrue(add.findViewById(R.id.loginbutton).isEnabled());
        assertEquals(0, rows(shopDb(), "SELECT * FROM stock").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoRetakenFromTheStockCardShowsOnTheCard() {
        MY_LIST_STOCK empty = enter("MY STOCK", MY_LIST_STOCK.class);
        click(empty, R.id.add_item);
        ADD_LIST add = open(ADD_LIST.class, nextIntent(empty));
        int[] fields = {R.id.edit_product_name, R.id.edit_cat, R.id.edit_desc, R.id.edit_price, R.id.edit_quantity, R.id.edit_buy};
        String[] values = {"Sugar 2kg", "Groceries", "white", "2.75", "12", "2.00"};
        for (int i = 0; i < fields.length; i++) ((TextView) add.findViewById(fields[i])).setText(values[i]);
        click(add, R.id.tv_image);
        photo(add, Color.RED);
        click(add, R.id.loginbutton);
        MY_LIST_STOCK list = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(add)), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        assertEquals(Color.RED, cardPixel(list));

        list.recyclerView.getChildAt(0).findViewById(R.id.tv_image).performClick();
        CAMERAA2 camera = open(CAMERAA2.class, nextIntent(list));
        photo(camera, Color.BLUE);
        list = AuthorCreateTest.create(open(MY_LIST.class, nextIntent(camera)), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        assertEquals(Color.BLUE, cardPixel(list));
    }

    /** The camera answers the screen's request with a small photo of one colour. */
    private static void photo(Activity screen, int colour) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        AuthorSupport.answer(screen, new Intent().putExtra("data", photo));
    }

    /** The middle pixel of the first product card's picture (0 when the card shows none). */
    private static int cardPixel(MY_LIST_STOCK list) {
        Drawable shown = ((ImageView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_image)).getDrawable();
        if (!(shown instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aFilledStockFormGoesOnToTheStockList() {
        ADD_STOCK form = enter("ADD STOCK", ADD_STOCK.class);
        int[] fields = {R.id.edit_product_name, R.id.edit_date, R.id.edit_desc, R.id.edit_price, R.id.edit_quantity, R.id.edit_cat};
        for (int id : fields) ((EditText) form.findViewById(id)).setText("Soap");
        click(form, R.id.loginbutton);
        assertEquals(MY_LIST_STOCK.class.getName(), nextIntent(form).getComponent().getClassName());
    }

    @Test
    public void aStockFormWithAnEmptyFieldIsRefused() {
        ADD_STOCK form = enter("ADD STOCK", ADD_STOCK.class);
        form.edit_product_name.setText("Soap");
        click(form, R.id.loginbutton);
        assertTrue(latestAlert().isShowing());
        assertNull(nextIntent(form));
    }

    /** The text of the file the export shares. */
    private static String sharedText(Uri uri) throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theStockListExportsTheProductsToShare() throws Exception {
        insert(shopDb(), "stock", "Soap", "3", "20", TODAY, "stock", "2", "20");
        MY_LIST_STOCK list = enter("MY STOCK", MY_LIST_STOCK.class);

        click(list, R.id.add_data);
        Intent chooser = nextIntent(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String text = sharedText(uri);
        JSONObject row = new JSONObject(text).getJSONArray("stock").getJSONObject(0);
        assertEquals("Soap", row.getString("product_name"));
        assertEquals("20", row.getString("quantity"));

        click(list, R.id.cal);
        assertEquals(CALCULATOR.class.getName(), nextIntent(list).getComponent().getClassName());
    }

    @Test
    public void theStockExportHoldsOneObjectPerProduct() throws Exception {
        insert(shopDb(), "stock", "Soap", "3", "20", TODAY, "stock", "2", "20");
        insert(shopDb(), "stock", "Candles", "1.50", "19", TODAY, "stock", "1.00", "19");
        MY_LIST_STOCK list = enter("MY STOCK", MY_LIST_STOCK.class);
        click(list, R.id.add_data);
        Uri uri = nextIntent(list).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        String text = sharedText(uri);
        JSONArray stock = new JSONObject(text).getJSONArray("stock");
        assertEquals(text, 2, stock.length());
        assertEquals("Candles", stock.getJSONObject(1).getString("product_name"));
    }

    @Test
    public void anEmptyStockListExportsNothing() {
        MY_LIST_STOCK list = enter("MY STOCK", MY_LIST_STOCK.class);
        int toasts = ShadowToast.shownToastCount();
        click(list, R.id.add_data);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("No Data Found.", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(list));
    }

    @Test
    public void twelveProductsBringTheLicencePrompt() {
        SQLiteDatabase db = shopDb();
        for (int i = 0; i < 11; i++) insert(db, "stock", "Item" + i, "1", "1", TODAY, "stock", "1", "0");
        enter("MY STOCK", MY_LIST_STOCK.class);
        assertFalse(message(latestAlert()).startsWith("BUY A NEW LICENCE KEY!"));

        insert(db, "stock", "Item11", "1", "1", TODAY, "stock", "1", "0");
        AuthorCreateTest.create(open(MY_LIST.class, null), MY_LIST_STOCK.class, "SHOP", "MY STOCK");
        AlertDialog prompt = latestAlert();
        assertTrue(prompt.isShowing());
        assertTrue(message(prompt).startsWith("BUY A NEW LICENCE KEY!"));
    }
}
