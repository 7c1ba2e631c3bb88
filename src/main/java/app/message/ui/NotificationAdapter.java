/*
 * List adapter that shows quick replies as two-line cells: the title, the content with line breaks
 * flattened, and a click that passes the holder and the reply to ActionHandler with code 16. Every
 * item uses view type 0, so onCreateViewHolder always inflates the same cell. setItems hands each
 * new list to ListAdapter, which diffs it against the current one with the shared
 * PreviewDiffCallback.
 */
package app.message.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.ui_kit.TwoLineCellFlat;

import app.dispatch.CallbackAdapter;
import app.dispatch2.ActionHandler;
import app.domain.user.Codecs;
import app.messaging.QuickReply;
import app.scan5.ScanAssistHolder;
import resources.cache.UnreachableBranchException;

import java.util.regex.Pattern;

public final class NotificationAdapter extends ListAdapter {

    /**
     * Shared by every adapter instance.
     */
    static public final PreviewDiffCallback diffCallback = new PreviewDiffCallback(3);
    public final CallbackAdapter listener;

    public NotificationAdapter(CallbackAdapter listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TwoLineViewHolder viewHolder = (TwoLineViewHolder) holder;
        final QuickReply notification = (QuickReply) getItem(position);
        ((TwoLineCellFlat) viewHolder.binding.root).setTitle(notification.getTitle());
        // Each run of CR and LF characters is one match, e.g. "a\r\nb\n\nc" becomes "a b c".
        String now = notification.getContent();
        // line breaks are shown as single spaces in the subtitle
        String linear = Pattern.compile("[\n\r]+").matcher(now).replaceAll(" ");
        ((TwoLineCellFlat) viewHolder.binding.root).setSubtitle(linear);
        ((TwoLineCellFlat) viewHolder.binding.root).setOnClickListener((kotlin.jvm.functions.Function0) new ActionHandler(viewHolder, 16, notification));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is looked up in NotificationViewType.entries; only entry 0 is handled and
        // any other throws UnreachableBranchException.
        NotificationViewType whatever = (NotificationViewType) NotificationViewType.entries.get(viewType);
        TwoLineViewHolder viewHolder;
        switch (whatever.ordinal()) {
            case 0:
                View view = Codecs.inflate(parent, 2131624235, parent, false);
                // A null inflated view fails here with a NullPointerException naming rootView
                // rather than at a later cast.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                TwoLineCellFlat flat = (TwoLineCellFlat) view;
                ScanAssistHolder scanAssistViewBinding = new ScanAssistHolder((Object) flat);
                viewHolder = new TwoLineViewHolder(scanAssistViewBinding, listener);
                break;
            default:
                throw new UnreachableBranchException(false);
        }

        return viewHolder;
    }

    /** Shows {@code items} (the quick reply list), diffed against the current ones. */
    public final void setItems(java.util.List items) {
        submitList(items);
    }
}
