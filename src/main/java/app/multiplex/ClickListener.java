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

import app.common.EvaluationItemBinding;
import app.common.PopupDialog;
import app.content.ContentItem;
import app.feedback.FeedbackDialogBinding;
import app.kit.MessageCellBinding;
import app.media.MediaItem;
import app.milestone.FeedbackReason;
import app.picker.TimePickerBinding;
import app.util.ContextLauncher;

import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity;
import com.h43.jalrarix.ui_kit.MessageCell;

import io.intercom.android.sdk.blocks.VideoFile;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt;

import ui.widgets.ShimmerLoadListener;

/**
 * One click listener class for several screens. What first, second and third hold depends on kind,
 * and each case casts them to the types it expects.
 */
public final class ClickListener
    implements android.view.View.OnClickListener
{
    public final int kind;
    public final Object third;
    public final Object second;
    public final Object first;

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
        case 0: // '\0'
            ((RowClickHandler)first).onRowClick(second, (EvaluationItemBinding)third);
            return;

        case 1: // '\001'
            {
                int i = MessageCell.CELL_TYPE;
                MessageCell cell = (MessageCell)first;
                MessageCellBinding binding = cell.binding;
                // The cell switches to its placeholder before it is refreshed, so the old content
                // is not shown while the modal opens.
                binding.placeholderView.setVisibility(0);
                binding.contentView.setVisibility(8);
                binding.detailsView.setVisibility(8);
                cell.refresh();
                ShimmerLoadListener listener = (ShimmerLoadListener)third;
                cell.showModal((MediaItem)(ContentItem)second, listener);
                return;
            }

        case 2: // '\002'
            {
                // The hour (0–23 from TimePicker) goes to the callback first, and only then is the
                // dialog dismissed.
                Integer hour = ((TimePicker)((TimePickerBinding)second).timePicker).getHour();
                ((kotlin.jvm.functions.Function1)first).invoke(hour);
                ((PopupDialog)third).dismiss();
                return;
            }

        case 3: // '\003'
            {
                // The callback is optional and runs before the launch when present.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)first;
                if (callback != null)
                {
                    callback.invoke();
                }
                ContextLauncher.launch((Context)second);
                ((PopupDialog)third).dismiss();
                return;
            }

        case 4: // '\004'
            {
                FeedbackDialogBinding binding = (FeedbackDialogBinding)first;
                ViewGroup group = (LinearLayout)binding.answersContainer;
                // Find the selected answer view, if any
                int i = 0;
                Integer selectedId;
                View selectedView;
                while (true)
                {
                    int hasNext = i < group.getChildCount() ? 1 : 0;
                    selectedId = null;
                    if (hasNext == 0)
                    {
                        selectedView = null;
                        break;
                    }
                    int next = i + 1;
                    selectedView = group.getChildAt(i);
                    // getChildAt returns null only out of range. The loop bound makes this a guard
                    // and not a normal exit.
                    if (selectedView == null)
                    {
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
                // The selected view's id is matched against the three option ids. A match picks
                // the reason, and no match throws.
                if (selectedId == null || selectedId.intValue() != badExperienceId)
                {
                    int technicalIssueId = ((TextView)binding.technicalIssueOption).getId();
                    if (selectedId == null || selectedId.intValue() != technicalIssueId)
                    {
                        int otherId = ((TextView)binding.otherOption).getId();
                        if (selectedId == null || selectedId.intValue() != otherId)
                        {
                            // This guard relies on the Continue button being enabled only after an
                            // answer is selected.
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
                ((PopupDialog)second).dismiss();
                ((kotlin.jvm.functions.Function1)third).invoke(reason);
                return;
            }

        case 5: // '\005'
            {
                WebView webView = (WebView)second;
                String s = (String)third;
                VideoFile.a((ImageView)first, webView, s, view);
                return;
            }

        case 6: // '\006'
            {
                Answer answer = (Answer)second;
                kotlin.jvm.functions.Function1 onAnswer = (kotlin.jvm.functions.Function1)third;
                DatePickerQuestionKt.b((com.google.android.material.timepicker.i_2)first, answer, onAnswer, view);
                return;
            }

        default:
            {
                // The button is marked selected before the callback runs.
                kotlin.reflect.KProperty aactivitypropertydelegates[] = BeforeAfterActivity.fragmentProperties;
                ((BeforeAfterActivity)first).selectButton((Button)second);
                ((kotlin.jvm.functions.Function0)third).invoke();
                return;
            }
        }
    }
}
