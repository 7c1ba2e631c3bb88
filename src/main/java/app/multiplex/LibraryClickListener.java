/*
 * Routes a view click by kind to code taking up to three stored objects. Kind 1 switches a message
 * cell to its placeholder, refreshes it and opens the media modal; kinds 5 and 6 pass their
 * objects and the clicked view on to library helpers; every other kind marks a button selected on
 * the before/after screen and then runs a callback.
 */
package app.multiplex;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import app.content.ContentItem;
import app.kit.MessageCellBinding;
import app.media.MediaItem;

import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity;
import com.h43.jalrarix.ui_kit.MessageCell;

import io.intercom.android.sdk.blocks.VideoFile;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt;

import ui.widgets.ShimmerLoadListener;

/**
 * The kinds of ClickListener that R8 merged in from Intercom (5, 6) and the kinds no file creates
 * (1, the message cell modal, and the default, the before/after button), moved out of
 * ClickListener unchanged.
 */
public final class LibraryClickListener
    implements android.view.View.OnClickListener
{
    /**
     * Selects the onClick branch; values other than 1, 5 and 6 take the before/after branch.
     */
    public final int kind;
    public final Object third;
    public final Object second;
    public final Object first;

    /**
     * Constructor order is first, second, third, then kind, which differs from the field order
     * above.
     */
    public LibraryClickListener(Object obj, Object obj1, Object obj2, int i)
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
        case 1: // '\001'
            {
                int i = MessageCell.CELL_TYPE;
                MessageCell cell = (MessageCell)first;
                MessageCellBinding binding = cell.binding;
                // 0 is View.VISIBLE and 8 is View.GONE: the placeholder is shown while content and
                // details are hidden, and the cell refreshes before the modal opens.
                binding.placeholderView.setVisibility(0);
                binding.contentView.setVisibility(8);
                binding.detailsView.setVisibility(8);
                cell.refresh();
                ShimmerLoadListener listener = (ShimmerLoadListener)third;
                // The second object must be both a ContentItem and a MediaItem; the third is
                // passed as the modal's listener.
                cell.showModal((MediaItem)(ContentItem)second, listener);
                return;
            }


        case 5: // '\005'
            {
                // The clicked view goes along as the last argument, after the image view, web view
                // and string.
                WebView webView = (WebView)second;
                String s = (String)third;
                VideoFile.a((ImageView)first, webView, s, view);
                return;
            }

        case 6: // '\006'
            {
                // The first object, the answer and the answer callback are passed with the clicked
                // view.
                Answer answer = (Answer)second;
                kotlin.jvm.functions.Function1 onAnswer = (kotlin.jvm.functions.Function1)third;
                DatePickerQuestionKt.b((com.google.android.material.timepicker.i_2)first, answer, onAnswer, view);
                return;
            }

        default:
            {
                // The button is selected before the third object's callback runs.
                kotlin.reflect.KProperty aactivitypropertydelegates[] = BeforeAfterActivity.fragmentProperties;
                ((BeforeAfterActivity)first).selectButton((Button)second);
                ((kotlin.jvm.functions.Function0)third).invoke();
                return;
            }
        }
    }
}
