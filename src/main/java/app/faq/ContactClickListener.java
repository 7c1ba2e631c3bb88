/*
 * Handles taps on the contact screen by starting mail work in the screen's ContactListViewModel.
 * The kind fixed at construction picks the work: 0 launches a MailSupportLoader, and any other
 * value launches a MailFeedbackLoader.
 */
package app.faq;

import coroutines.CoroutineLauncher;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.h43.jalrarix.ui.faq.ContactActivity;

import app.viewmodel.ContactListViewModel;
import app.viewmodel.MailFeedbackLoader;
import app.viewmodel.MailSupportLoader;

public final class ContactClickListener implements View.OnClickListener {

	/**
	 * Read on every tap; 0 means support mail, and every other value means feedback mail.
	 */
	public final int kind;
	public final ContactActivity activity;

	public ContactClickListener(final ContactActivity activity, final int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	@Override public final void onClick(final View view) {
		switch (kind) {
			case 0: {
				ContactActivity activity = this.activity;

				int initialValue = ContactActivity.INITIAL_VALUE;
				ContactListViewModel viewModel = (ContactListViewModel) activity.viewModelDelegate.getValue();

				// The job runs in the view model's own scope, so it belongs to the view model and
				// is cancelled when the view model is cleared, not when the view goes away.
				CoroutineLauncher.launch(
						ViewModelKt.getViewModelScope(viewModel),
						null,
						0,
						new MailSupportLoader(viewModel, null),
						3);

				// Without this return, case 0 would fall through into default and also launch the
				// feedback job.
				return;
			}
			default: {
				ContactActivity activity = this.activity;

				int initialValue = ContactActivity.INITIAL_VALUE;
				ContactListViewModel viewModel = (ContactListViewModel) activity.viewModelDelegate.getValue();

				CoroutineLauncher.launch(
						ViewModelKt.getViewModelScope(viewModel),
						null,
						0,
						new MailFeedbackLoader(viewModel, null),
						3);
			}
		}
	}
}
