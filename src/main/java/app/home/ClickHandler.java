package app.home;

import app.flow2.InflateLayoutCoroutine;
import app.flow2.JournalPresenter;
import app.flow2.OpenBeforeAfterAction;
import app.flow2.HideCardAction;
import app.flow2.ShowDialogAction;
import app.flow2.ShareVideoAction;
import homescreen.JournalView;
import app.di.Selectable2;
import app.ui3.IntentExtrasAction;
import app.model.PatientIdentity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h43.jalrarix.ui.previous.ScanHistoryActivity;

/**
 * One click listener for HomeFragment views, with kind picking the action. Kinds 0 to 4 each
 * launch one action on the presenter's scope.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final HomeFragment fragment;

    public ClickHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                int i = HomeFragment.MODE_DEFAULT;
                JournalPresenter presenter = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter.scope).launch(new InflateLayoutCoroutine(presenter, null));
                return;
            case 1:
                int i2 = HomeFragment.MODE_DEFAULT;
                JournalPresenter presenter2 = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter2.scope).launch(new OpenBeforeAfterAction(presenter2, null));
                return;
            case 2:
                int i3 = HomeFragment.MODE_DEFAULT;
                JournalPresenter presenter3 = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter3.scope).launch(new HideCardAction(presenter3, null));
                return;
            case 3:
                int i4 = HomeFragment.MODE_DEFAULT;
                JournalPresenter presenter4 = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter4.scope).launch(new ShareVideoAction(presenter4, null));
                return;
            case 4:
                int i5 = HomeFragment.MODE_DEFAULT;
                JournalPresenter presenter5 = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter5.scope).launch(new ShowDialogAction(presenter5, null));
                return;
            default:
                // Opens ScanHistoryActivity for the current patient identity. The fragment is
                // reached through the presenter's scope, which must be a HomeFragment.
                // requireContext throws if the fragment is not attached.
                int i6 = HomeFragment.MODE_DEFAULT;
                HomeFragment homeFragment = (HomeFragment) (JournalView) ((JournalPresenter) fragment.getPresenter()).scope;
                PatientIdentity identity = homeFragment.getIdentity();
                Context requireContext = homeFragment.requireContext();
                IntentExtrasAction action = new IntentExtrasAction(false, null, 1);
                Intent intent = new Intent(requireContext, ScanHistoryActivity.class);
                io.sentry.config.a_2.c(intent, identity);
                action.invoke(intent);
                requireContext.startActivity(intent);
                return;
        }
    }
}
