/*
 * Lets the user share a badge image. A Boolean MutableStateFlow, starting at true, drives the
 * shareState LiveData through SwitchLambda. shareBadgeImage sets it to false and then launches
 * ProcessAvatarBitmap with the bitmap in viewModelScope. All three dependencies are resolved from
 * Kodein in the constructor.
 */
package app.viewmodel;

import app.util3.LiveDataAdapters;
import android.app.Application;
import android.graphics.Bitmap;

import app.action2.ActionHandler;
import app.milestone.BadgeState;
import app.model.PatientIdentity;
import app.lambda.SwitchLambda;
import app.storage.FileStore;
import app.sync.InsightCoordinator;
import app.tooth.support.ToothViewActions;
import com.github.salomonbrys.kodein.TypeReference;
import app.viewmodel2.MonitoringViewModel;

import com.h43.jalrarix.pres.viewmodel.impl.ShareBadgeViewModelInstance1;
import com.h43.jalrarix.pres.viewmodel.impl.ShareBadgeViewModelInstance2;

public final class ShareBadgeViewModel extends MonitoringViewModel implements ActionHandler {
    public final InsightCoordinator scanRepository;
    public final FileStore badgeRepository;
    public final BadgeState config;
    public final androidx.lifecycle.LiveData shareState;
    /**
     * Within this class, only shareBadgeImage writes it, setting it to false; nothing here sets it
     * back to true.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow shareInProgress;
    /** The analytics tracker that a shared badge is reported to (ProcessAvatarBitmap). */
    public final ToothViewActions toothActions;

    public ShareBadgeViewModel(Application application, PatientIdentity identity, BadgeState config) {
        super(application, identity);
        this.config = config;
        // Each dependency is looked up by its type token with no tag; a binding of another type
        // fails on the cast.
        this.badgeRepository = (FileStore) getKodein().Instance(new ShareBadgeViewModelInstance1(), null);
        this.scanRepository = (InsightCoordinator) getKodein().Instance(new ShareBadgeViewModelInstance2(), null);
        this.toothActions = (ToothViewActions) getKodein().Instance(new TypeReference<ToothViewActions>() {}, null);

        kotlinx.coroutines.flow.MutableStateFlow trigger = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.shareInProgress = trigger;

        // shareState follows each value of trigger, starting from true, and SwitchLambda also
        // receives this view model.
        this.shareState = LiveDataAdapters.asLiveData(trigger, new SwitchLambda(27, this));
    }

    public final void shareBadgeImage(Bitmap bitmap) {
        // Setting false before the launch lets observers see the change before ProcessAvatarBitmap
        // starts; the coroutine is cancelled if the view model is cleared.
        this.shareInProgress.setValue(false);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ProcessAvatarBitmapKt.ProcessAvatarBitmap(this, bitmap, continuation));
    }
}
