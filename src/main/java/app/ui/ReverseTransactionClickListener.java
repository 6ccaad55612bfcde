package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import zw.co.gotronicsafrica.bursys.VOID_LIST;

/**
 * Reverses one recorded sale after the user confirms: the sold quantity goes back onto the
 * product's stock row (type 'stock') and the sale row (type 'sales', same product and time) is
 * deleted. The list of sales is then shown again.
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
        adapter.database.execSQL("DELETE FROM stock WHERE product_name=? AND date=? AND type='sales'",
                new Object[]{sale.productName, sale.date});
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
