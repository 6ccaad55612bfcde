/*
 * Dialog button handler that saves one scheme entry by passing the captured subject, form, term,
 * week, topic, content and position to SCHEMES.createScheme. It does this for any button, since
 * which is never checked.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.SCHEMES;

public final class SchemeSaveListener implements DialogInterface.OnClickListener {
	public final SCHEMES schemes;
	public final String subject;
	public final String form;
	public final String term;
	public final String week;
	public final String topic;
	public final String content;
	public final int position;

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		String[] subjectNames = SCHEMES.SUBJECTS;
		// The final argument is null for every save made through this listener.
		this.schemes.createScheme(this.subject, this.form, this.term, this.week, this.topic, this.content, this.position, null);
	}

	public SchemeSaveListener(SCHEMES schemes, String subject, String form, String term, String week, String topic, String content, int position) {
		this.schemes = schemes;
		this.subject = subject;
		this.form = form;
		this.term = term;
		this.week = week;
		this.topic = topic;
		this.content = content;
		this.position = position;
	}
}
