/*
 * Click listener whose onClick does nothing, so the clicked view gets no action.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener  {
    public EmptyClickListener2(QuizListAdapter activity) {
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
    }
}
