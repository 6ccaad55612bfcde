/*
 * Click listener whose constructor ignores the adapter it is given and whose clicks have no
 * effect.
 */
package app.ui;

import android.view.View;

/** Click listener that does nothing. */
public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2(QuizPagerAdapter quizPagerAdapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
