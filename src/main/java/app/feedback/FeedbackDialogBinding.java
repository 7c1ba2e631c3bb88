package app.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.TypedHolder;

/**
 * The answer views of the feedback popup asked for when advanced mode is turned off
 * (ScanOptionCheckedListener): the container of the answers and its three answer options. They are
 * read from the kind 16 TypedHolder that popup is built into.
 */
public final class FeedbackDialogBinding {
    public final LinearLayout answersContainer;
    public final TextView badExperienceOption;
    public final TextView technicalIssueOption;
    public final TextView otherOption;

    public FeedbackDialogBinding(LinearLayout answersContainer, TextView badExperienceOption, TextView technicalIssueOption, TextView otherOption) {
        this.answersContainer = answersContainer;
        this.badExperienceOption = badExperienceOption;
        this.technicalIssueOption = technicalIssueOption;
        this.otherOption = otherOption;
    }

    /**
     * The holder keeps the answers layout as primary and the three text options, in layout order,
     * as target, secondary and tertiary.
     */
    public static FeedbackDialogBinding of(TypedHolder holder) {
        return new FeedbackDialogBinding((LinearLayout) holder.primary, (TextView) holder.target, (TextView) holder.secondary, (TextView) holder.tertiary);
    }
}
