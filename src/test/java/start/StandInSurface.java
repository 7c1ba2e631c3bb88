package start;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for a SurfaceView's holder (not the app's video view): Robolectric's holder has no
 * Surface at all, where a device's holder always has one, not valid until its window draws it.
 * Every test has it (robolectric.properties: shadows).
 */
@Implements(SurfaceView.class)
public class StandInSurface extends ShadowSurfaceView {
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface();

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
