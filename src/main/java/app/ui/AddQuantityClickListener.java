/*
 * Handles a click on a counter item by asking how many units to add, then on Save checks the
 * entry, raises the item's counter rows and lowers its stock rows. The host adapter supplies the
 * context and both databases: counterDb holds the counter table and shopDb the stock table. The
 * product supplies the name used in the title and in every row match. Empty entries, decimals,
 * words and comma-grouped numbers each end in an alert with no database change. After the counter
 * rows are updated, the stock rows are reduced by the same amount, and COUNTER opens only if a
 * stock row was found.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.COUNTER;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Asks for a quantity to add to a counter item, updates the item's quantity, price and profit,
 * takes the quantity off the stock and opens the counter.
 */
public class AddQuantityClickListener implements View.OnClickListener {
    /**
     * Supplies the context for dialogs and intents, plus counterDb and shopDb, the two databases
     * this listener changes.
     */
    private final ShopItemAdapter host;
    /**
     * Its productName titles the prompt and picks the counter and stock rows to change.
     */
    private final CounterItem product;

    public AddQuantityClickListener(ShopItemAdapter host, CounterItem product) {
        this.host = host;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The price_layout view and its edit_price field are reused here for a quantity, with the
        // hint changed below.
        LayoutInflater li = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.price_layout, null);
        androidx.appcompat.app.AlertDialog.Builder pp2 = new androidx.appcompat.app.AlertDialog.Builder(host.context);
        pp2.setView(promptsView);
        pp2.setTitle(("ADD ") + product.productName);
        final EditText edit_text_p = (EditText) promptsView.findViewById(R.id.edit_price);
        edit_text_p.setHint("ENTER QUANTITY (ADD)");

        pp2.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int _id) {
                        String last_string = edit_text_p.getText().toString();
                        // The prompt closes before the entry is checked, so after any alert the
                        // user must tap the item again.
                        dialog.cancel();
                        // An empty field shows an alert and returns without touching either table.
                        if (edit_text_p.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                            AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false,
                                    "Enter quantity first!");
                            // Setting OK Button
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();
                            return;

                        }

                        // Quantities are whole numbers, so a decimal or a quantity in words is
                        // refused, as on the subtract button; a comma has its own alert below.
                        if (last_string.contains(".") || !last_string.matches("-?[\\d,]+")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                            AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false,
                                    "Enter a whole quantity");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                            return;
                        }

                        // Input reaching here is digits or commas with an optional leading minus.
                        // "1,000" goes to the else branch alert. "-2" is accepted, lowering the
                        // counter quantity and raising the stock.
                        if (!last_string.contains((","))) {

                            // Quotes in the product name are doubled for the SQL string literals
                            String safeName = String.valueOf(product.productName).replace("'", "''");

                            SQLiteDatabase tryDb44 = host.counterDb;
                            Cursor rs44 = RawQueryHelper.query(new StringBuilder().append(("SELECT * FROM counter where product_name='")), safeName, "'", tryDb44, null);
                            // With no counter row the counter is left as it is, yet the stock step
                            // below still runs.
                            if (rs44.getCount() != 0) {
                                while (rs44.moveToNext()) {
                                    // Column 3 holds the quantity as text, and parseInt throws on
                                    // text that is not a whole number in int range.
                                    String quantity = rs44.getString(3);
                                    int originalQuantity = Integer.parseInt(quantity);
                                    int newQuantity = originalQuantity + Integer.parseInt(last_string);
                                    //-------------------------calculating total price--------------
                                    // The line's price is for its whole quantity, so one unit's
                                    // price is the line's price over the old quantity.
                                    double priceDouble = Double.valueOf(rs44.getString(rs44.getColumnIndex("price"))) / originalQuantity;
                                    // Worked example: a line priced 30 for 3 units gives a unit
                                    // price of 10. Adding 2 makes 5 units and a total of 50. A
                                    // stored profit of 6 likewise becomes 6 / 3 * 5 = 10.
                                    double quantitySold = newQuantity;
                                    Double totalPrice = priceDouble * quantitySold;
                                    SQLiteDatabase db = host.counterDb;
                                    // The updates match every row with this name, so with
                                    // duplicate rows the last row's values win.
                                    SqlExecutor2.appendAndExecute(new StringBuilder("update counter set quantity='").append(String.valueOf(newQuantity)).append("'where product_name='"), safeName, "'", db);

                                    SQLiteDatabase db2 = host.counterDb;
                                    // The profit update below binds the raw name as a parameter,
                                    // so it needs no quote doubling, unlike the literals built
                                    // with safeName.
                                    SqlExecutor2.appendAndExecute(new StringBuilder().append("update counter set price='").append(totalPrice).append("'where product_name='"), safeName, "'", db2);
                                    // The line's profit goes with its quantity: one unit's profit (the
                                    // stored profit over the old quantity) times the new quantity.
                                    db2.execSQL("update counter set profit=? where product_name=?", new Object[]{String.valueOf(Double.valueOf(rs44.getString(10)) / originalQuantity * newQuantity), product.productName});


                                }

                            }
                            // Closed after the loop so the counter cursor is released before the
                            // stock lookup starts.
                            rs44.close();
                            //---------------------------------------------
                            SQLiteDatabase tryDb4 = host.shopDb;
                            // Only rows of type stock are read and changed, so rows of another
                            // type with the same name keep their quantity.
                            Cursor rs4 = RawQueryHelper.query(new StringBuilder().append(("SELECT * FROM stock where product_name='")),
                                    safeName, "' and  type='stock'", tryDb4, null);

                            if (rs4.getCount() == 0) {
                                // No stock row for this product

                            } else {

                                while (rs4.moveToNext()) {
                                    String quantity = rs4.getString(3);
                                    int originalQuantity = Integer.parseInt(quantity);
                                    // The stock drops by the amount added to the counter, e.g. 20
                                    // in stock with 2 added leaves 18.
                                    int newQuantity = originalQuantity - Integer.parseInt(last_string);
                                    SQLiteDatabase db = host.shopDb;
                                    db.execSQL("update stock set quantity='" + newQuantity + "'where product_name='"
                                            + safeName
                                            + "'  and type='stock'");

                                }

                                // COUNTER opens once when a stock row matches, so with no stock
                                // row the prompt just closes.
                                Intent abcVPN = new Intent(host.context, COUNTER.class);
                                host.context.startActivity(abcVPN);

                            }
                            rs4.close();

                        } else {
                            // Reached for any entry with a comma, e.g. "1,000", which the checks
                            // above let through; nothing is written.
                            AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                            AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false,
                                    "Enter (.) instead");
                            // Setting OK Button
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();

                        }

//---------------------------------------------
                    }
                });

        // Cancel only closes the prompt, leaving both tables unchanged.
        pp2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int _id) {
                        dialog.cancel();
                    }
                });

        // Nothing is saved until Save is tapped; the button handlers above run only on that later
        // click.
        pp2.show();
//---------------------------------------------
    }
}
