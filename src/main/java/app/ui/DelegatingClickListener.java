package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

public class DelegatingClickListener implements View.OnClickListener {


    public final  ImagePickerDialog delegate ;
    /**
     * The activity argument is not kept. A click only closes the picker dialog.
     */
    public DelegatingClickListener(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO activity, ImagePickerDialog delegate){

        super();
        this.delegate = delegate;

    }

    @Override
    public void onClick(View v) {

        delegate.dismiss();


    }
}
