package app.ui;

/**
 * One product on the shop counter: the first eight columns of the counter table, in order
 * (product_name, catergory, price, quantity, date, disc, picture, barcode). The list shows the
 * disc column as the line's total, under the product.
 */
public class CounterItem {
    public final String productName;
    public final String category;
    public final String price;
    public final String quantity;
    public final String date;
    public final String total;
    public final String picture;
    public final String barcode;

    public CounterItem(String productName, String category, String price, String quantity, String date,
            String total, String picture, String barcode) {
        this.productName = productName;
        this.category = category;
        this.price = price;
        this.quantity = quantity;
        this.date = date;
        this.total = total;
        this.picture = picture;
        this.barcode = barcode;
    }
}
