package app.dispatch2;

import android.content.Intent;
import android.view.View;

import agenda.item.DatedTextState;

import app.args.BundleArgs;
import app.multiplex.ScanInfoViewHolder;
import app.tooth.support.EventSink;
import app.ui3.IntentExtrasAction;

import com.h43.jalrarix.ui.previous.ScanDetailActivity;
import com.h43.jalrarix.ui.previous.ScanHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener of a row, told apart by kind. Kind 28 is a scan history row (ScanInfoViewHolder):
 * it opens the scan of the bound state (its text is the photoset id, NotificationFactory) in
 * ScanDetailActivity for the history screen's patient, as the merged handler's kind 28 does
 * (DetachedActionHandler).
 */
public final class ItemClickLambda implements View.OnClickListener {
    public final Object holder;
    public final int kind;
    public final Object item;

    public ItemClickLambda(Object holder, int kind, Object item) {
        this.holder = holder;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 28) {
            ScanHistoryActivity activity = (ScanHistoryActivity) ((ScanInfoViewHolder) holder).listener;
            String photosetId = ((DatedTextState) item).text;
            Function1<EventSink, Unit> extras = sink -> {
                sink.logEntry("PHOTOSET_ID", photosetId);
                return Unit.INSTANCE;
            };
            // The history screen's own task is kept; the detail screen goes on top of it.
            IntentExtrasAction setup = new IntentExtrasAction(false, extras, 1);
            Intent intent = new Intent(activity, ScanDetailActivity.class);
            BundleArgs.put(intent, activity.getPatientIdentity());
            setup.invoke(intent);
            activity.startActivity(intent);
        }
    }
}
