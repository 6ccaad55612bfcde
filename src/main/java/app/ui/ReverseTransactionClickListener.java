package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import zw.co.gotronicsafrica.bursys.VOID_LIST;

/**
 * Reverses one recorded sale after the user confirms: the sold quantity goes back onto the
 * product's stock row (type 'stock') and that one sale row is deleted: sales of a day carry only the
 * day, so the row is found by all of its values (the first of rows alike in every value). The list
 * of sales is then shown again.
 */
public class ReverseTransactionClickListener implements View.OnClickListener {
    public final ProductAdapter2 adapter;
    public final StockItem sale;

    public ReverseTransactionClickListener(ProductAdapter2 adapter, StockItem sale) {
        this.adapter = adapter;
        this.sale = sale;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("REVERSE TRANSACTION")
                .setMessage("Reverse the sale of " + sale.productName + " made on " + sale.date
                        + "? The quantity goes back into stock.")
                .setCancelable(false)
                .setPositiveButton("REVERSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reverse();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public final void reverse() {
        Cursor c = adapter.database.rawQuery("SELECT quantity FROM stock WHERE product_name=? AND type='stock'",
                new String[]{sale.productName});
        try {
            if (c.moveToFirst()) {
                double restored = parse(c.getString(0)) + parse(sale.quantity);
                String quantity = restored == Math.rint(restored) ? String.valueOf((long) restored) : String.valueOf(restored);
                adapter.database.execSQL("UPDATE stock SET quantity=? WHERE product_name=? AND type='stock'",
                        new Object[]{quantity, sale.productName});
            }
        } finally {
            c.close();
        }
        adapter.database.execSQL("DELETE FROM stock WHERE rowid=(SELECT rowid FROM stock WHERE type='sales' AND product_name IS ?"
                        + " AND catergory IS ? AND price IS ? AND quantity IS ? AND date IS ? AND disc IS ? AND picture IS ?"
                        + " AND barcode IS ? AND buying_price IS ? AND profit IS ? LIMIT 1)",
                new Object[]{sale.productName, sale.category, sale.price, sale.quantity, sale.date, sale.disc,
                        sale.picture, sale.barcode, sale.buyingPrice, sale.profit});
        adapter.context.startActivity(new Intent(adapter.context, VOID_LIST.class));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
