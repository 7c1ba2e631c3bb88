/*
 * Routes clicks on the journal screen to one of two actions chosen by kind. Kind 1 launches
 * OpenBeforeAfterAction for the presenter as a coroutine, and any other kind opens
 * ScanHistoryActivity for the current patient.
 */
package app.home;

import app.flow2.JournalPresenter;
import app.flow2.OpenBeforeAfterAction;
import app.args.BundleArgs;
import app.ui3.IntentExtrasAction;
import app.model.PatientIdentity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.h43.jalrarix.ui.previous.ScanHistoryActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click listener for HomeFragment views, with kind picking the action. Kinds 0 to 4 each
 * launch one action on the presenter's scope.
 * HomeFragment is the journal (JournalFragment); kinds 0, 2, 3 and 4 are in DetachedClickHandler.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction; onClick switches on it on every click.
     */
    public final int kind;
    public final JournalFragment fragment;

    public ClickHandler(JournalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        JournalFragment fragment = this.fragment;
        switch (this.kind) {
            case 1:
                JournalPresenter presenter2 = (JournalPresenter) fragment.getPresenter();
                // Launched on the lifecycle scope of the presenter's fragment, so the coroutine is
                // cancelled once that fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(presenter2.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenBeforeAfterAction(presenter2));
                return;
            default:
                // Context and patient identity come from the presenter's fragment, not the
                // fragment field, and requireContext throws if that fragment is not attached.
                JournalFragment homeFragment = ((JournalPresenter) fragment.getPresenter()).scope;
                PatientIdentity identity = JournalFragmentSupportKt.getPatientIdentity(homeFragment);
                Context requireContext = homeFragment.requireContext();
                IntentExtrasAction action = new IntentExtrasAction(false, null, 1);
                Intent intent = new Intent(requireContext, ScanHistoryActivity.class);
                // Extras are written and the action applied to the intent before startActivity, so
                // the started activity receives them.
                BundleArgs.put(intent, identity);
                action.invoke(intent);
                requireContext.startActivity(intent);
                return;
        }
    }
}
