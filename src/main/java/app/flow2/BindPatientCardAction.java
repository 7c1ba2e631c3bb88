/*
 * Fills the journal screen's patient card from one Patient. It first gathers flags from the
 * presenter's entry repository, the journal repository's attachment and the patient's monitoring
 * and before/after info. It then sets visibility, text and images on the host JournalFragment's
 * binding. When the fragment has no binding, nothing is shown and the block still returns Unit.
 * Each run is a fresh instance made by invoke, so no state carries over between runs.
 */
package app.flow2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import app.dispatch6.ResultUtils;
import app.home.JournalFragment;
import app.home.JournalFragmentClickHandler;
import app.stream.ScreenBinding;
import layouts.BottomSheetBinding;
import app.model.BeforeAfterInfo;
import app.model.GuardianAccount2;
import app.model.HealthService;
import app.model.ImageInfo;
import app.model.Monitoring;
import app.model.Patient;
import app.sync.AccountSyncManager;
import widgets.StageContinuationA;
import app.util3.HealthServiceViews;
import app.util3.ImageLoader;

import com.h43.jalrarix.ui_kit.ActionOneLineCell;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui_kit.MetricOneLineCell;
import com.h43.jalrarix.ui_kit.NeutralBanner;
import com.h43.jalrarix.ui_kit.PatientCheckerCell;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BindPatientCardAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final JournalPresenter owner;
	public final Patient session;

	public BindPatientCardAction(JournalPresenter presenter, Patient patient, Continuation completion) {
		super(2, completion);
		this.owner = presenter;
		this.session = patient;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new BindPatientCardAction(this.owner, this.session, completion);
	}

	/**
	 * Builds a new instance for the given scope and runs its body at once; the body never
	 * suspends, so Unit is returned directly.
	 */
	@Override
	public final Object invoke(Object scope, Object completion) {
		BindPatientCardAction action = (BindPatientCardAction) this.create((CoroutineScope) scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.throwOnFailure(result);
		JournalPresenter presenter = this.owner;
		// True when the entry repository holds two or more entries; the size check relies on
		// getEntries returning a List.
		boolean isMultipleCheckers = ((List) presenter.syncState.entryRepository.getEntries()).size() > 1;
		Patient patient = this.session;
		Number currentAlignerNumber = patient.currentAlignerNumber;
		ImageInfo attachment = ((AccountSyncManager) presenter.journalRepository).getAttachment(patient);
		Monitoring monitoring = patient.monitoring;
		// The aligner case needs all three: monitoring present, hasAligner true and isGoLive set.
		boolean isAligner = monitoring != null && monitoring.hasAligner() && monitoring.isGoLive;
		BeforeAfterInfo beforeAfterInfo = patient.beforeAfterInfo;
		boolean isVideo = (beforeAfterInfo != null ? beforeAfterInfo.getVideoUrl() : null) != null;
		boolean isGuardianAccountType = patient.backingAccount instanceof GuardianAccount2;
		// Null when there is no monitoring; bindBanner and bindChecker then receive a null
		// service.
		HealthService healthService = monitoring != null ? monitoring.upfrontProduct : null;
		JournalFragment fragment = (JournalFragment) presenter.host;
		ScreenBinding binding = fragment.binding;
		if (binding != null) {
			boolean noAttachment = attachment == null;
			TextView subtitle = binding.subtitle;
			// 0 is View.VISIBLE and 8 is View.GONE: the subtitle and action cell show only when
			// the patient has no attachment image.
			subtitle.setVisibility(noAttachment ? 0 : 8);
			((ActionOneLineCell) binding.actionCell).setVisibility(noAttachment ? 0 : 8);
			AppBar appBar = (AppBar) binding.icon;
			String firstName = patient.firstName;
			appBar.setName(firstName);
			MetricOneLineCell metricCell = (MetricOneLineCell) binding.metricCell;
			// Shown only when the aligner case holds and a number exists; intValue truncates, so
			// 4.0 shows as 4.
			metricCell.setVisibility(isAligner && currentAlignerNumber != null ? 0 : 8);
			if (isAligner && currentAlignerNumber != null) {
				MetricOneLineCell.resetWithCount(metricCell, currentAlignerNumber.intValue());
			}
			// Must follow the metric cell update because it reads that cell's new visibility: the
			// caption shows if the metric cell is visible or a video exists.
			binding.caption.setVisibility(metricCell.getVisibility() == 0 || isVideo ? 0 : 8);
			((Group) binding.badge).setVisibility(isVideo ? 0 : 8);
			HealthServiceViews.bindBanner((NeutralBanner) binding.container, healthService, isGuardianAccountType, false);
			ImageLoader.load(appBar, attachment, null);
			// Once the patient has rated the app, the hint card's root view is hidden; a missing
			// binding or hint leaves it untouched.
			if (patient.hasRatedTheApp) {
				ScreenBinding currentBinding = fragment.binding;
				BottomSheetBinding suggestCard;
				View cardView;
				if (currentBinding != null && (suggestCard = (BottomSheetBinding) currentBinding.hint) != null) {
					cardView = suggestCard.rootView;
				} else {
					cardView = null;
				}
				if (cardView != null) {
					cardView.setVisibility(8);
				}
			}
			PatientCheckerCell header = (PatientCheckerCell) binding.checkerCell;
			// The checker header shows for several entries or a guardian account; otherwise its
			// visibility is left as it was, not reset to GONE.
			if (isMultipleCheckers || isGuardianAccountType) {
				header.setVisibility(0);
				// Both strings are format resources that take the first name as their only
				// argument.
				header.setName(String.format(fragment.getString(2132019149), Arrays.copyOf(new Object[]{firstName}, 1)));
				ImageLoader.load(header, attachment, null);
				HealthServiceViews.bindChecker(header, healthService);
				subtitle.setText(String.format(fragment.requireContext().getString(2132017900), Arrays.copyOf(new Object[]{firstName}, 1)));
			}
			// Guardian accounts switch the app bar to the Message type with its own label, hide
			// the overlay and content, clear the header button text and route back clicks to
			// handler index 6 of the fragment.
			if (isGuardianAccountType) {
				appBar.setType(StageContinuationA.Message);
				appBar.setLabel(fragment.requireContext().getString(2132017918));
				binding.overlay.setVisibility(8);
				binding.content.setVisibility(8);
				header.setButtonText("");
				header.setOnBackClick(new JournalFragmentClickHandler(fragment, 6));
			}
		}
		return Unit.INSTANCE;
	}
}
