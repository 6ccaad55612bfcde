/*
 * Wires the three buttons of a homework-marking AlertDialog once it is shown. The positive and
 * neutral buttons share one ReportTask2, built from the four lists, so both act on the same report
 * state. The negative button gets a DismissClickListener14. Attaching handlers here, rather than
 * through the builder, is needed because AlertDialog's buttons only exist after show, and a
 * listener set through getButton replaces the default auto-dismiss, so the dialog stays open until
 * a handler closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {

   public final SelfMarkHomework activity;
   public final List firstList;
   public final List secondList;
   public final List thirdList;
   public final List fourthList;
   /**
    * The dialog whose buttons are wired; onShow reads buttons from this field, not from the
    * DialogInterface passed to onShow.
    */
   public final AlertDialog dialog;
   public final EditText input;
   /**
    * Passed unchanged to HomeworkSubmitClickListener, along with the input field, the first list
    * and the three texts.
    */
   public final boolean enabled;
   public final String firstText;
   public final String secondText;
   public final String thirdText;

   public DialogShowListener2(SelfMarkHomework activity,
                              List firstList,
                              List secondList,
                              List thirdList,
                              List fourthList,
                              AlertDialog dialog,
                              EditText input,
                              boolean enabled,
                              String firstText,
                              String secondText,
                              String thirdText) {
      super();
      this.activity = activity;
       this.firstList  = firstList;
       this.secondList = secondList;
       this.thirdList  = thirdList;
       this.fourthList = fourthList;
       this.dialog = dialog;
       this.input = input;
       this.enabled = enabled;
       this.firstText = firstText;
       this.secondText = secondText;
       this.thirdText = thirdText;
   }

   @Override
   public final void onShow(final DialogInterface dialog0) {
      String subjects[] = SelfMarkHomework.subjects;
      // A single ReportTask2 instance is created per show and handed to both the submit and report
      // handlers, so whatever one records the other sees.
      final ReportTask2 myReportTask = new ReportTask2(firstList, secondList, thirdList, fourthList);
      // getButton returns a button only after the dialog is shown, which is why this wiring runs
      // in onShow.
      Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      b.setOnClickListener(new HomeworkSubmitClickListener(activity,
              myReportTask,
              input,
              enabled,
              firstList,
              firstText,
              secondText,
              thirdText,
              dialog));
       Button c = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
       c.setOnClickListener(new ReportActionListener(activity, myReportTask, input, firstList));
       Button cc = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
       // The second argument 1 is passed through as given to DismissClickListener14.
       cc.setOnClickListener(new DismissClickListener14(dialog, 1));
   }
}
