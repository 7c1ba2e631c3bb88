package app.camera3;

import Qf.q_2;
import Sf.O_2;
import Sf.w0_2;
import Sf.z;
import app.config.ClinicLogger;
import app.config.DefaultConfig;
import app.dispatch4.FlagHolder;
import app.format.StatementBindingHelper;
import app.lambdas.PointerTarget;
import app.multiplex.ActivityViewModelCallback;
import app.scan.ui3.IntHasher;
import app.scan.ui3.ScanPermissionsController;
import app.message.ui.ActivityStoreLambda;
import resources.cache.UnreachableBranchException;
import app.ui.util.m_2;
import le.n_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.G_2;
import androidx.fragment.app.b0_2;
import androidx.lifecycle.H_2;

import com.h43.scanlib.ui.activity.PermissionsDelegate$Permission$CAMERA;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts camera, gallery or chooser intents that target a file in the cache directory.
 */
public final class CameraCaptureLauncher {
    public final CoroutineScope coroutineScope;
    public final ScanPermissionsController permissions;
    public final Function0 contextProvider;
    public final String fileProviderAuthority;
    public final FlagHolder permissionHelper;
    public final z ioDispatcher;
    public final z defaultDispatcher;
    public final ClinicLogger fileNameFormatter;
    public final n_2 cacheDirProvider;
    public final g.e_2 cameraLauncher;

    public CameraCaptureLauncher(
            Function0 contextProvider,
            Function0 checkSelfPermission,
            g.d_2 registryOwner,
            Function0 cacheDirProvider,
            H_2 coroutineScope,
            FlagHolder permissionHelper) {
        bg.d_2 mainDispatcher = O_2.a;
        w0_2 ioDispatcher = Xf.n_2.a;
        bg.c_2 defaultDispatcher = O_2.b;
        DefaultConfig fileNameFormatter = DefaultConfig.INSTANCE;

        this.contextProvider = contextProvider;
        // Must match the FileProvider authority declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        this.fileProviderAuthority = "com.smiledoctors.monitoring.fileprovider";
        this.coroutineScope = coroutineScope;
        this.permissionHelper = permissionHelper;
        this.ioDispatcher = ioDispatcher;
        this.defaultDispatcher = defaultDispatcher;
        this.fileNameFormatter = fileNameFormatter;
        DispatchFunction function0 = new DispatchFunction(6, cacheDirProvider);
        this.cacheDirProvider = new n_2(function0);
        // Registered in the constructor because registerForActivityResult must be called before
        // the owner is started.
        this.cameraLauncher = registryOwner.registerForActivityResult(new b0_2(3), new PointerTarget(29, this));
        this.permissions = new ScanPermissionsController(contextProvider, checkSelfPermission, registryOwner, PermissionsDelegate$Permission$CAMERA.INSTANCE);
    }

    public CameraCaptureLauncher(
            m_2 context,
            File cacheDir,
            H_2 coroutineScope,
            FlagHolder permissionHelper) {
        this(
                new ActivityViewModelCallback(context, 16),
                new ActivityViewModelCallback(context, 17),
                context,
                new FileSupplier(0, cacheDir),
                coroutineScope,
                permissionHelper);
    }

    public CameraCaptureLauncher(
            G_2 fragment,
            File cacheDir,
            H_2 coroutineScope,
            FlagHolder permissionHelper) {
        this(
                new ActivityStoreLambda(fragment, 25),
                new ActivityStoreLambda(fragment, 26),
                fragment,
                new FileSupplier(1, cacheDir),
                coroutineScope,
                permissionHelper);
    }

    /**
     * imageSource goes through IntHasher.ordinal: 0 is the camera, 1 a gallery pick, and 2 a
     * chooser that also offers the camera.
     */
    public void launchImageCapture(int imageSource) {
        try {
            // Locale.US keeps the digits ASCII on every device. Names only go down to the second,
            // so two captures in the same second share one file.
            String timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(Calendar.getInstance().getTime());
            File dir = (File) this.cacheDirProvider.getValue();
            String fileName = StatementBindingHelper.concat("JPEG_external_", timestampFormat, ".jpg");
            File photoFile = new File(dir, fileName);
            // Compares the canonical forms of both paths, which resolves "..", and throws
            // SecurityException when the check fails. The check is skipped when dir is null.
            if (dir != null) {
                String absolutePath = dir.getCanonicalPath();
                String absolutePath2 = photoFile.getCanonicalPath();
                if (!q_2.i(absolutePath2, absolutePath, false)) {
                    throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = "
                            + dir + ", child = " + fileName + ")");
                }
            }

            Function0 contextProvider = this.contextProvider;
            // The file is not created here; the camera app writes to this Uri, which is passed as
            // the output extra.
            Uri uriForFile =
                    FileProvider.getUriForFile(
                            (Context) contextProvider.invoke(),
                            this.fileProviderAuthority,
                            photoFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE")
                    .putExtra("output", uriForFile);
            Intent intentPick = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            switch (IntHasher.ordinal(imageSource)) {
                case 0:
                    intent = intent;
                    break;
                case 1:
                    intent = intentPick;
                    break;
                case 2:
                    // The chooser lists gallery apps, and the camera intent is added through
                    // EXTRA_INITIAL_INTENTS.
                    Intent intentCreateChooser = Intent.createChooser(intentPick, ((Context) contextProvider.invoke()).getString(2132019493) );

                    Intent intentPutExtra =
                            intentCreateChooser.putExtra(
                                    "android.intent.extra.INITIAL_INTENTS", (Parcelable[]) new Intent[]{intent});
                    intent = intentPutExtra;
                    break;
                default:
                    // Any other ordinal is treated as a programming error.
                    throw new UnreachableBranchException(false);
            }
            this.cameraLauncher.a(intent);
        } catch (Throwable th) {
            // Rethrows checked exceptions, for example IOException from getCanonicalPath,
            // unchanged and without wrapping.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
