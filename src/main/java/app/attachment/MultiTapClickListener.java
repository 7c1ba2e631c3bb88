/*
 * A click listener that fires its action when ten taps fall within a time window. Each click
 * records the current time, the list is trimmed to the latest ten, and the action runs if the
 * first and last of those are at most thresholdMillis apart.
 */
package app.attachment;

import android.view.View;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.time.DurationUtil;

public final class MultiTapClickListener implements View.OnClickListener {
    public final Function0 action;
    public final long thresholdMillis;
    public final ArrayList tapTimes;

    public MultiTapClickListener(long duration, Function0 viewActionDispatcher) {
        this.action = viewActionDispatcher;
        // The duration is converted once through DurationUtil and compared in milliseconds on
        // every click.
        this.thresholdMillis = DurationUtil.toMillis(duration);
        this.tapTimes = new ArrayList();
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = this.tapTimes;
        arrayList.add(Long.valueOf(currentTimeMillis));
        // Keep only the 10 most recent taps
        int i = 0;
        int size = arrayList.size() - 10;
        if (size > 0) {
            while (i < size) {
                arrayList.remove(0);
                i++;
            }
        }
        // With a thresholdMillis of 3000, taps at 0, 300, and so on up to 2700 ms span 2700 ms and
        // fire. If the tenth tap came at 3100 instead, nothing fires until later taps slide the
        // window.
        if (arrayList.size() == 10 && ((Number) CollectionsKt.last(arrayList)).longValue() - ((Number) CollectionsKt.first(arrayList)).longValue() <= this.thresholdMillis) {
            // Clearing the list means the next trigger needs ten fresh taps, so an eleventh quick
            // tap does not fire the action again.
            arrayList.clear();
            this.action.invoke();
        }
    }
}
