package app.util3;

import android.view.View;
import android.widget.TextView;

/**
 * Text views bound to an optional string resource.
 */
public final class SyncPresenter {
    private SyncPresenter() {
    }

    /**
     * Shows the text of resId, or hides the view when there is none (the release notes dialog's
     * subtitle, which only some pages have).
     */
    public static void setNullableText(TextView textView, Integer resId) {
        if (resId == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(resId.intValue());
            textView.setVisibility(View.VISIBLE);
        }
    }
}
