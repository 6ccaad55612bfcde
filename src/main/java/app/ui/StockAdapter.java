package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.bursys.COUNTER;

/**
 * Binds the stock rows that MY_LIST_STOCK lists to the same cards as the sales (name, price, profit line and
 * photo), with the quantity in stock. Tapping a card puts one of the product on the counter and opens COUNTER;
 * tapping its photo opens the camera for it (CameraLaunchListener2).
 */
public class StockAdapter extends SalesAdapter {

    public StockAdapter(List<StockItem> items, Context context) {
        super(items, context);
    }

    @Override
    public void onBindViewHolder(SalesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final StockItem item = items.get(position);
        holder.productNameView.setText(item.productName + "\n" + item.quantity + " In Stock");
        holder.amountView.setText("Price $" + item.price);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putOnCounter(item);
            }
        });
        holder.pictureView.setOnClickListener(new CameraLaunchListener2(this, item));
    }

    /**
     * Writes a counter line in the stock table's columns: one of the product, sold at its price, with the profit
     * of one (price less buying price). The one is taken from stock, as the counter's add and subtract buttons
     * take and return what they change.
     */
    public final void putOnCounter(StockItem item) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS counter(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
            db.execSQL("INSERT INTO counter VALUES(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{item.productName, item.category,
                    item.price, "1", item.date, item.disc, item.picture, item.barcode, "sales", item.buyingPrice,
                    String.valueOf(Double.valueOf(item.price) - Double.valueOf(item.buyingPrice))});
            db.execSQL("UPDATE stock SET quantity=quantity-1 WHERE product_name=? AND type='stock'", new Object[]{item.productName});
        } finally {
            db.close();
        }
        context.startActivity(new Intent(context, COUNTER.class));
    }
}
