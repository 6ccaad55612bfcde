/*
 * Binds a list of StockItem records to cards in a RecyclerView. Each card shows the product name,
 * then on the next line the price and the word CHANGE, in a font loaded from the 1.ttf asset.
 * Every bind also opens the sales database, ensures the stock table exists, closes the database
 * again, and gives the card a click listener built from this adapter. The list is held by
 * reference, so callers that change it must notify the adapter themselves.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    public List<StockItem> items;
    public Context context;
    /**
     * Set once when the adapter is created and never refreshed afterwards.
     */
    public Date currentTime = new Date();

    public ProductAdapter(List<StockItem> items, Context context) {
        // The formatted values are not kept
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), currentTime,
                "dd/MM/yyyy   HH:mm").format(currentTime);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.list_item22_tab, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        final StockItem item = items.get(position);
        // For example, name Bread and price 1.50 give 'Bread' and, on the next line, '$1.50
        // CHANGE'.
        holder.productName.setText(item.productName + "\n" + "$" + item.price + " CHANGE");
        String pictureadd = "android.resource://" + context.getPackageName() + "/drawable/" + item.picture;
        Uri.parse(pictureadd);
        // The typeface is created from assets again on every bind.
        Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "1.ttf");
        holder.productName.setTypeface(myCustomFont);

        SQLiteDatabase db = context.openOrCreateDatabase("sales", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS makes this a no-op after the first bind. Every column is VARCHAR, so
        // prices and quantities are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR," +
                "catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        db.close();

        holder.cardView.setOnClickListener(new EmptyClickListener(ProductAdapter.this));

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list, so positions passed to onBindViewHolder always
        // index into it.
        return items.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public CardView cardView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // The list_item22_tab layout must contain views with these ids; otherwise the fields
            // are null and binding throws.
            productName = itemView.findViewById(R.id.product_name);

            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
