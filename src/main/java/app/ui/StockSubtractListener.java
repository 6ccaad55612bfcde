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

// Provides click functionality to the subtract button of a counter item.
public class StockSubtractListener implements View.OnClickListener {

    /**
     * The adapter supplies the context, both databases and selectedIndex, which this listener
     * overwrites.
     */
    public final ShopItemAdapter host;
    public final CounterItem item;

    @Override
    public void onClick(View view) {

       LayoutInflater layoutInflaterAndroid = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog becomes its parent.
        View mView = layoutInflaterAndroid.inflate(R.layout.price_layout, null);
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(host.context);
        alertDialogBuilderUserInput.setView(mView);
        String item3 = item.productName;
        alertDialogBuilderUserInput.setTitle("SUBTRACT " + item3);


        final EditText quantity = (EditText) mView.findViewById(R.id.edit_price);
        quantity.setHint("ENTER QUANTITY (SUBTRACT)");


        // create an alert dialog
        alertDialogBuilderUserInput.setPositiveButton("Save", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read before cancel so the value is captured while the dialog
                        // is still open.
                        String cost = quantity.getText().toString();
                        dialog.cancel();
                        if (quantity.length() == 0) {


                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(host.context), R.mipmap.ic_launcher, "Alert message", false, "Enter quantity first!");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            alertDialog.show();

                        } else if (cost.contains(",")) {


                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(host.context), R.mipmap.ic_launcher, "Alert message", false, "Enter (.) instead");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            alertDialog.show();

                        } else if (cost.contains(".") || !cost.matches("-?\\d+")) {
                            // A decimal or a quantity in words is refused: parseInt below takes
                            // only a whole number.


                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(host.context), R.mipmap.ic_launcher, "Alert message", false, "Enter a whole quantity");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            alertDialog.show();

                        } else {


                            SQLiteDatabase db = host.counterDb;
                            // What leaves the counter goes back to stock: no more than the line
                            // held, and nothing when there is no counter row.
                            int returned = 0;
                            // Column 3 of a counter row holds the quantity as text.
                            Cursor c = db.rawQuery("SELECT * FROM counter where product_name=?", new String[]{String.valueOf(item.productName)});


                            if (c.getCount() != 0) {
                                while (c.moveToNext()) {
                                    String quantity1 = c.getString(3);

                                    // The adapter's selectedIndex is left holding the last counter
                                    // quantity read.
                                    host.selectedIndex = Integer.parseInt(quantity1);


                                    // With a counter quantity of 5, a subtraction of 2 and a line
                                    // price of 7.5 (1.5 each), the quantity becomes 3 and the price
                                    // becomes 4.5.
                                    int SubtractFromStock = host.selectedIndex - Integer.parseInt(quantity.getText().toString());
                                    returned = Math.min(Integer.parseInt(quantity.getText().toString()), host.selectedIndex);
                                    Double newPrice = Double.valueOf(c.getString(c.getColumnIndex("price"))) / host.selectedIndex * SubtractFromStock;


                                    // The updates match on product_name only, so every counter
                                    // row with this name gets the same values.
                                    db.execSQL("update counter set quantity=? where product_name=?", new Object[]{String.valueOf(SubtractFromStock), String.valueOf(item.productName)});


                                    db.execSQL("update counter set price=? where product_name=?", new Object[]{String.valueOf(newPrice), String.valueOf(item.productName)});
                                    // The line's profit goes with its quantity, as on the add button.
                                    db.execSQL("update counter set profit=? where product_name=?", new Object[]{String.valueOf(Double.valueOf(c.getString(10)) / host.selectedIndex * SubtractFromStock), String.valueOf(item.productName)});


                                    /****************REMOVING ITEM FROM COUNTER IF QUANTITY DROPS TO ZERO(0) OR BELOW **************************/
                                    if (SubtractFromStock <= 0) {
                                        // A result of zero or below removes the row. For example,
                                        // 5 - 7 = -2 deletes it.
                                        db.execSQL("delete from counter where product_name=?", new Object[]{String.valueOf(item.productName)});
                                    }
                                }

                            }
                            c.close();

                            // This step runs whether or not a counter row was found. It returns
                            // what left the counter to shop stock: 10 in stock plus 2 subtracted
                            // gives 12, 7 subtracted from a line of 5 gives 15, and without a
                            // counter row stock stays at 10.
                            SQLiteDatabase shopDatabase = host.shopDb;
                            Cursor cShop = shopDatabase.rawQuery("SELECT * FROM stock where product_name=? and  type='stock'", new String[]{String.valueOf(item.productName)});
                            int quantity1 = 0;
                            if (cShop.getCount() != 0) {
                                while (cShop.moveToNext()) {

                                    String string2 = cShop.getString(3);
                                    quantity1 = Integer.parseInt(string2);

                                    int sum = quantity1 + returned;

                                    host.shopDb.execSQL("update stock set quantity=? where product_name=?  and type='stock'", new Object[]{String.valueOf(sum), String.valueOf(item.productName)});

                                }

                                // COUNTER is started once when a stock row matches. If there is
                                // no stock row, the app stays on this screen.
                                Intent viewIntent = new Intent(host.context, COUNTER.class);
                                host.context.startActivity(viewIntent);
                            }
                            cShop.close();
                        }

                    }
                });

        alertDialogBuilderUserInput.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel only closes the dialog; neither database is touched.
                                dialogBox.cancel();
                            }

                        });
        alertDialogBuilderUserInput.show();
    }

    public StockSubtractListener(ShopItemAdapter host, CounterItem item) {
        this.host = host;
        this.item = item;
    }
}
