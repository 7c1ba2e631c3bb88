/*
 * Coroutine body that returns a label such as "TensorFlow Lite <version> (FROM_APPLICATION_ONLY)",
 * in which a runtime code chooses both the version lookup and the suffix. The code starts at 1 and
 * becomes 3 only when g7.n_2.e accepts the scanner's context without throwing.
 */
package avatar;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import camera.CameraStarter;

import app.dispatch6.ResultUtils;

import org.tensorflow.lite.TensorFlowLite;

public final class TensorFlowVersionInfo
extends se.i_2
implements Ae.n_2 {
    public final PhotoScanner scanner;

    public TensorFlowVersionInfo(PhotoScanner photoScanner, qe.e_2 continuation) {
        super(2, continuation);
        this.scanner = photoScanner;
    }

    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new TensorFlowVersionInfo(this.scanner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((TensorFlowVersionInfo)this.create((CoroutineScope)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        PhotoScanner photoScanner = this.scanner;
        CameraStarter primaryFilter = photoScanner.primaryFilter;
        Context context = photoScanner.context;
        // Throws NullPointerException if the scanner's primaryFilter is null.
        primaryFilter.getClass();
        int runtime = 1;
        try {
            g7.n_2.e(context);
            runtime = 3;
        } catch (Throwable throwable) {
            // runtime stays 1 when the call fails
        }
        // The runtime code sets the suffix: 1 gives FROM_APPLICATION_ONLY, 2 gives
        // FROM_SYSTEM_ONLY, 3 gives PREFER_SYSTEM_OVER_APPLICATION, and any other code gives
        // "null". This method itself only ever produces 1 or 3.
        return new StringBuilder("TensorFlow Lite ").append(TensorFlowLite.a(runtime, "org.tensorflow.lite.TensorFlowLite", "runtimeVersion").b()).append(" (")
                .append(runtime != 1 ? runtime != 2 ? runtime != 3 ? "null" : "PREFER_SYSTEM_OVER_APPLICATION" : "FROM_SYSTEM_ONLY"
                : "FROM_APPLICATION_ONLY").append(")").toString();
    }
}
