package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

/**
 * SAVE of the "edit week" dialog: copies the edited fields into the week (the week-ending date
 * from the holder the date picker fills), stores it and redraws the list of weeks.
 */
public class SchemeSaveClickListener implements DialogInterface.OnClickListener {
    public final SCHEME_EDITOR editor;
    public final SchemeWeek week;
    public final String[] weekEnding;
    public final EditText topic, subTopics, objectives, competencies, methods, activities, som, resources,
            assessment, evaluation;

    public SchemeSaveClickListener(SCHEME_EDITOR editor, SchemeWeek week, String[] weekEnding, EditText topic,
            EditText subTopics, EditText objectives, EditText competencies, EditText methods, EditText activities,
            EditText som, EditText resources, EditText assessment, EditText evaluation) {
        this.editor = editor;
        this.week = week;
        this.weekEnding = weekEnding;
        this.topic = topic;
        this.subTopics = subTopics;
        this.objectives = objectives;
        this.competencies = competencies;
        this.methods = methods;
        this.activities = activities;
        this.som = som;
        this.resources = resources;
        this.assessment = assessment;
        this.evaluation = evaluation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        week.weekEnding = weekEnding[0];
        week.topic = topic.getText().toString().trim();
        week.subTopics = subTopics.getText().toString().trim();
        week.objectives = objectives.getText().toString().trim();
        week.competencies = competencies.getText().toString().trim();
        week.methods = methods.getText().toString().trim();
        week.activities = activities.getText().toString().trim();
        week.som = som.getText().toString().trim();
        week.resources = resources.getText().toString().trim();
        week.assessment = assessment.getText().toString().trim();
        week.evaluation = evaluation.getText().toString().trim();
        editor.repository.updateWeek(week);
        editor.adapter.notifyDataSetChanged();
        editor.showToast("Week saved.");
    }
}
