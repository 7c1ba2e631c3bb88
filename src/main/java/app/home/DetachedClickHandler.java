/*
 * Launches one journal action per click, chosen by kind. Each case reads the fragment's presenter
 * as a JournalPresenter and views its scope as a JournalView and then a Selectable2. It then
 * launches a new action built from that presenter with a null second argument. The switch returns
 * right after each launch.
 */
package app.home;

import app.flow2.InflateLayoutCoroutine;
import app.flow2.JournalPresenter;
import app.flow2.HideCardAction;
import app.flow2.ShowDialogAction;
import app.flow2.ShareVideoAction;
import homescreen.JournalView;
import app.di.Selectable2;

import android.view.View;

/**
 * Kinds 0, 2, 3 and 4 of ClickHandler (the 2FA help, the hidden card, the shared morphing video
 * and the dialog), moved out of it unchanged: the actions they start are pending.
 */
public final class DetachedClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction; it picks which action every click of this listener starts.
     */
    public final int kind;
    public final HomeFragment fragment;

    public DetachedClickHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // Any kind other than 0, 2, 3 or 4 matches no case, so the click does nothing.
        switch (this.kind) {
            case 0:
                int i = HomeFragment.MODE_DEFAULT;
                // A presenter that is not a JournalPresenter makes this cast throw
                // ClassCastException on click.
                JournalPresenter presenter = (JournalPresenter) fragment.getPresenter();
                ((Selectable2) (JournalView) presenter.scope).launch(new InflateLayoutCoroutine(presenter, null));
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
        }
    }
}
