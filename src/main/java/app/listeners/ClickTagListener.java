package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.core.TypedHolder;
import app.feedback.FeedbackDialogBinding;

/**
 * Kind 7: an answer of the feedback popup (ScanOptionCheckedListener) was tapped. The tapped answer
 * becomes the only selected one in the answers container, and the confirm button (the holder's
 * extra) is enabled, since ClickListener kind 4 reads the selected answer when it is pressed.
 */
public final class ClickTagListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickTagListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                TypedHolder holder = (TypedHolder) target;
                ViewGroup answers = (ViewGroup) FeedbackDialogBinding.of(holder).answersContainer;
                for (int i = 0; i < answers.getChildCount(); i++) {
                    View answer = answers.getChildAt(i);
                    answer.setSelected(answer == view);
                }
                ((View) holder.extra).setEnabled(true);
                return;
            }
            default:
                throw new IllegalArgumentException("No click of kind " + kind);
        }
    }
}
