package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * A screen with an options menu of its own and a close item: the subclass names the menu
 * resource and the item that closes the screen.
 */
public abstract class MenuActivity extends Activity {

    public abstract int getMenuResource();

    public abstract int getCloseItemId();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResource(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == getCloseItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
