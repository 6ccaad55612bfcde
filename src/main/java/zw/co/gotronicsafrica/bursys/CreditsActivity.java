/*
 * Builds a credits screen in code: it fills a CreditsConfig with string, array and drawable
 * resources plus colours, spacing, text sizes and typefaces, then hands it to a CreditsView that
 * becomes the whole content. The two overrides supply the menu resource and close item id that
 * MenuActivity asks for.
 */
package zw.co.gotronicsafrica.bursys;

import android.graphics.Typeface;
import android.os.Bundle;

import app.ui.CreditsConfig;
import app.ui.CreditsView;

import zw.co.gotronicsafrica.studsys66666.R;

public class CreditsActivity extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditsConfig config = new CreditsConfig();
        config.appNameRes = R.string.app_name;
        config.versionRes = R.string.version;
        config.creditsRes = R.array.credits;
        config.backgroundRes = R.drawable.board;
        // The long literals are cast to int, which keeps their low 32 bits unchanged as the colour
        // value.
        config.headingColor = (int) 0xcccea757L;
        config.itemColor = (int) 0xccffffffL;
        config.headingSpacingTop = 10;
        config.headingSpacingBottom = 18;
        config.itemSpacingTop = 12;
        config.itemSpacingBottom = 12;
        config.headingTextSize = 32;
        config.itemTextSize = 20;
        config.headingTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        config.itemTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);

        setContentView(new CreditsView(this, config));
    }

    @Override
    public int getMenuResource() {
        return R.menu.menu_close;
    }

    @Override
    public int getCloseItemId() {
        return R.id.menu_close;
    }
}
