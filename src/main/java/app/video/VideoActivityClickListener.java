/*
 * Click handler shared by several VideoActivity buttons, where kind chooses the action. 0 closes
 * the activity with a result, 1 forwards to onActionClicked(true), and any other value launches
 * the video permission action.
 */
package app.video;

import app.di.Toggleable;

import app.flow2.ShowVideoPermissionAction;
import app.flow2.VideoStartup;

import android.view.View;

import com.h43.jalrarix.ui.video.VideoActivity;

import app.ui3.BaseActivity2;

public final class VideoActivityClickListener implements View.OnClickListener {
    // Selects which of the activity's buttons this listener handles.
    public final int kind;
    public final VideoActivity activity;

    public VideoActivityClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.kind;
        VideoActivity this$0 = this.activity;
        switch (i) {
            case 0:
                // -1 is Activity.RESULT_OK; it is set before finish so that the caller receives
                // it.
                this$0.setResult(-1);
                this$0.finish();
                return;
            case 1:
                this$0.onActionClicked(true);
                return;
            default:
                VideoStartup startup = this$0.getVideoStartup();
                // The startup's host must be both Toggleable and a BaseActivity2, or one of the
                // casts throws ClassCastException.
                Toggleable host = (Toggleable) startup.host;
                ShowVideoPermissionAction action = new ShowVideoPermissionAction(startup, null);
                ((BaseActivity2) host).launch(action);
                return;
        }
    }
}
