package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Set-up and reading shared by the shop ledger tests: the way in, the shop's databases as the app opens them, and what a screen shows. */
final class ShopTestSupport extends AppTestSupport {
    /** The date text the shop screens write and compare (yyyy-MM-dd). */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /** The eleven columns that every shop table has, in the order the screens read them. */
    static final String COLUMNS = "(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,"
            + "disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR)";

    private ShopTestSupport() {
    }

    /** shop.db under external storage, as ADD_LIST and COUNTER open it, with its stock and counter tables. */
    static SQLiteDatabase shopDb() {
        File file = new File(Environment.getExternalStorageDirectory(), "Shopsys Database/shop.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS stock" + COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS counter" + COLUMNS);
        return db;
    }

    /** An app-private database (CHANGE_TAB's "changex") with its stock table. */
    static SQLiteDatabase privateDb(String name) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS stock" + COLUMNS);
        return db;
    }

    /** A row in the column order above, with the positional insert the shop screens use. */
    static void insert(SQLiteDatabase db, String table, String name, String price, String quantity, String date,
            String type, String buyingPrice, String profit) {
        db.execSQL("INSERT INTO " + table + " VALUES(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{name, "Bath", price, quantity,
                date, "note " + name, "download", "0000", type, buyingPrice, profit});
    }

    static List<String[]> rows(SQLiteDatabase db, String sql, String... args) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The shop from the launcher: a fresh install (FIRST), the content list, then CREATE > SHOP > the entry; the screen it opens. */
    static <T extends Activity> T enter(String entry, Class<T> screen) {
        installStudent();
        return AuthorCreateTest.create(AuthorCreateTest.contentList(), screen, "SHOP", entry);
    }

    /** Starts the screen from the intent that the earlier screen sent; the user has allowed storage, as the screens ask. */
    static <T extends Activity> T open(Class<T> screen, Intent sent) {
        assertSentTo(screen, sent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    static String title(Activity activity) {
        return String.valueOf(activity.getActionBar().getTitle());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts of the visible text views under root, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) {
            if (t.getText() != null && t.getText().length() > 0 && visibleUnder(t, root)) texts.add(t.getText().toString());
        }
        return texts;
    }

    private static boolean visibleUnder(View view, View root) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (v == root || !(v.getParent() instanceof View)) return true;
        }
    }
}
