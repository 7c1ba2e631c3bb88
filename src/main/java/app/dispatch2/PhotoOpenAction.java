package app.dispatch2;

import app.events.OpenPhoto;
import app.multiplex.ScanDetailFragment;
import app.viewmodel.ScanDetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import photo.PhotoUrlAndName;

/**
 * A tapped photo of the scan detail screen (ItemRenderer.addPhotoStep), as the merged lambda's
 * photo kinds (ActionLambda2 kinds 20 and 22) handle it: OpenPhoto, with the scan id the view model
 * holds and the photo's name (read back as PHOTO_NAME), goes to the screen as an event
 * (ScanDetailActivity opens the photo).
 */
public final class PhotoOpenAction implements Function1<Object, Unit> {
    public final ScanDetailFragment fragment;

    public PhotoOpenAction(ScanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object photo) {
        ScanDetailViewModel viewModel = fragment.getViewModel();
        viewModel.postEvent(new OpenPhoto(viewModel.getScanId(), ((PhotoUrlAndName) photo).getName()));
        return Unit.INSTANCE;
    }
}
