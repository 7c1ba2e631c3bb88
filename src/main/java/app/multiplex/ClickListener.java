/*
 * One click handler class serves several screens by switching on kind, which fixes how the three
 * untyped payloads are cast and used. Kind 0 asks an image pager adapter to load an image into a
 * page. Kinds 2 and 3 run a callback and close a dialog. Kind 4 turns the selected feedback answer
 * into a reason. The caller must pass payloads in the order its kind casts them, because a
 * mismatch only shows up as a ClassCastException on click.
 */
package app.multiplex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import app.core.TypedHolder;
import app.feedback.FeedbackDialogBinding;
import app.milestone.FeedbackReason;
import app.picker.TimePickerBinding;
import app.util.NotificationSettings;

public final class ClickListener
    implements android.view.View.OnClickListener
{
    /**
     * Only 0, 2, 3 and 4 are handled; any other value is accepted here but throws
     * IllegalArgumentException on the first click.
     */
    public final int kind;
    public final Object third;
    public final Object second;
    public final Object first;

    /**
     * Arguments are stored as first, second, third in that order, so the field declaration order
     * does not matter.
     */
    public ClickListener(Object obj, Object obj1, Object obj2, int i)
    {
        kind = i;
        first = obj;
        second = obj1;
        third = obj2;
    }

    @Override
    public final void onClick(View view)
    {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind)
        {
        // Here first is the pager adapter, second the item handed to loadImage, and third the page
        // binding it draws into.
        case 0: // '\0'
            ((ImagePagerAdapter)first).loadImage(second, (PagerImageBinding)third);
            return;

        case 2: // '\002'
            {
                // The hour comes from TimePicker.getHour, in the 0 to 23 range. The callback
                // receives it before the dialog is dismissed.
                Integer hour = ((TimePicker)((TimePickerBinding)second).timePicker).getHour();
                ((kotlin.jvm.functions.Function1)first).invoke(hour);
                ((AlertDialog)third).dismiss();
                return;
            }

        case 3: // '\003'
            {
                // A null callback is allowed, and the settings screen still opens and the dialog
                // still closes.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)first;
                if (callback != null)
                {
                    callback.invoke();
                }
                NotificationSettings.open((Context)second);
                ((AlertDialog)third).dismiss();
                return;
            }

        // The payload order differs from kinds 2 and 3: first is the holder the dialog binding is
        // read from, second is the dialog, and third is the callback.
        case 4: // '\004'
            {
                FeedbackDialogBinding binding = FeedbackDialogBinding.of((TypedHolder)first);
                ViewGroup group = (LinearLayout)binding.answersContainer;
                // Find the selected answer view, if any
                int i = 0;
                Integer selectedId;
                View selectedView;
                while (true)
                {
                    // Linear scan over the answer rows that stops at the first selected child. For
                    // example, with three rows where only the second is selected, the loop ends at
                    // i = 1 and that row's id is used.
                    int hasNext = i < group.getChildCount() ? 1 : 0;
                    selectedId = null;
                    if (hasNext == 0)
                    {
                        selectedView = null;
                        break;
                    }
                    int next = i + 1;
                    selectedView = group.getChildAt(i);
                    if (selectedView == null)
                    {
                        // This cannot be reached while i stays below getChildCount, since
                        // getChildAt returns null only for an index outside the children.
                        throw new IndexOutOfBoundsException();
                    }
                    if (selectedView.isSelected())
                    {
                        break;
                    }
                    i = next;
                }
                if (selectedView != null)
                {
                    selectedId = selectedView.getId();
                }
                int badExperienceId = ((TextView)binding.badExperienceOption).getId();
                FeedbackReason reason;
                // The selected id is compared with the bad experience, technical issue and other
                // option ids in that order. No selection, or an id matching none of them, throws,
                // so the continue button must stay disabled until an answer is selected. On
                // success the dialog is dismissed before the callback receives the reason.
                if (selectedId == null || selectedId.intValue() != badExperienceId)
                {
                    int technicalIssueId = ((TextView)binding.technicalIssueOption).getId();
                    if (selectedId == null || selectedId.intValue() != technicalIssueId)
                    {
                        int otherId = ((TextView)binding.otherOption).getId();
                        if (selectedId == null || selectedId.intValue() != otherId)
                        {
                            throw new IllegalStateException("Continue button shouldn't be clickable if there is no answer selected"
                                    .toString());
                        }
                        reason = FeedbackReason.Other;
                    } else
                    {
                        reason = FeedbackReason.TechnicalIssue;
                    }
                } else
                {
                    reason = FeedbackReason.BadExperience;
                }
                ((AlertDialog)second).dismiss();
                ((kotlin.jvm.functions.Function1)third).invoke(reason);
                return;
            }

        default:
            throw new IllegalArgumentException("ClickListener kind " + kind);
        }
    }
}
