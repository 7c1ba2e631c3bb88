/*
 * Starts an external camera, gallery or chooser activity for an image and receives the outcome in
 * CaptureResultCallback. launchImageCapture names a timestamped JPEG in the lazily resolved cache
 * directory and checks that it stays inside that directory. It then turns the file into a
 * FileProvider content URI for the camera app to write into and launches the intent picked by the
 * image source. The convenience constructors for an activity or a fragment all delegate to the
 * main constructor. That constructor registers the result launcher and a camera permission
 * controller, so an instance must be created before its host is started. LatestCaptureUriLoader
 * reads the same cache directory, context and authority back after a capture.
 */
package app.camera3;

import app.logging.ClinicLogger;
import app.logging.DefaultConfig;
import app.dispatch4.FlagHolder;
import app.format.StatementBindingHelper;
import app.lambdas.PointerTarget;
import app.scan.ui3.IntHasher;
import permissions.ScanPermissionsController;
import app.message.ui.ActivityStoreLambda;
import resources.cache.UnreachableBranchException;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.h43.scanlib.ui.activity.PermissionsDelegate$Permission$CAMERA;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class CameraCaptureLauncher {
    public final CoroutineScope coroutineScope;
    public final ScanPermissionsController permissions;
    public final Function0 contextProvider;
    /**
     * Must match a FileProvider authority declared by the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    public final String fileProviderAuthority;
    public final FlagHolder permissionHelper;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher defaultDispatcher;
    public final ClinicLogger fileNameFormatter;
    public final Lazy cacheDirProvider;
    public final ActivityResultLauncher cameraLauncher;

    /**
     * The caller, the context supplier and the permission-check supplier are kept apart so an
     * activity or a fragment can supply them in its own way.
     */
    public CameraCaptureLauncher(
            Function0 contextProvider,
            Function0 checkSelfPermission,
            ActivityResultCaller registryOwner,
            Function0 cacheDirProvider,
            LifecycleCoroutineScope coroutineScope,
            FlagHolder permissionHelper) {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        DefaultConfig fileNameFormatter = DefaultConfig.INSTANCE;

        this.contextProvider = contextProvider;
        this.fileProviderAuthority = "com.example.monitoring.fileprovider";
        this.coroutineScope = coroutineScope;
        this.permissionHelper = permissionHelper;
        this.ioDispatcher = ioDispatcher;
        this.defaultDispatcher = defaultDispatcher;
        this.fileNameFormatter = fileNameFormatter;
        DispatchFunction function0 = new DispatchFunction(6, cacheDirProvider);
        // Wraps the directory supplier so the directory is resolved once and then shared by
        // capture and by the loader.
        this.cacheDirProvider = LazyKt.lazy(function0);
        // Registration happens here because the ActivityResult API accepts it only before the host
        // is started.
        this.cameraLauncher = registryOwner.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureResultCallback(this));
        // The permission controller gets the same caller, so it registers its own launcher in the
        // same window.
        this.permissions = new ScanPermissionsController(contextProvider, checkSelfPermission, registryOwner, PermissionsDelegate$Permission$CAMERA.INSTANCE);
    }

    /**
     * The activity serves as the context supplier, the permission-check supplier and the result
     * caller.
     */
    public CameraCaptureLauncher(
            ComponentActivity context,
            File cacheDir,
            LifecycleCoroutineScope coroutineScope,
            FlagHolder permissionHelper) {
        this(
                () -> context,
                () -> context,
                context,
                new FileSupplier(0, cacheDir),
                coroutineScope,
                permissionHelper);
    }

    /**
     * The fragment supplies two ActivityStoreLambda objects for the context and the permission
     * check, and acts as the result caller itself.
     */
    public CameraCaptureLauncher(
            Fragment fragment,
            File cacheDir,
            LifecycleCoroutineScope coroutineScope,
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
     * The imageSource value is mapped through IntHasher.ordinal, whose results 0, 1 and 2 select
     * camera only, gallery pick only, or a chooser offering both.
     */
    public void launchImageCapture(int imageSource) {
        try {
            // Locale.US keeps the digits ASCII whatever the device locale, giving names of the
            // form JPEG_external_yyyyMMdd_HHmmss.jpg that differ per second.
            String timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(Calendar.getInstance().getTime());
            File dir = (File) this.cacheDirProvider.getValue();
            String fileName = StatementBindingHelper.concat("JPEG_external_", timestampFormat, ".jpg");
            File photoFile = new File(dir, fileName);
            // Canonical paths resolve ".." and links, so the prefix check compares real locations;
            // when the directory is null the check is skipped.
            if (dir != null) {
                String absolutePath = dir.getCanonicalPath();
                String absolutePath2 = photoFile.getCanonicalPath();
                if (!StringsKt.startsWith(absolutePath2, absolutePath, false)) {
                    throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = "
                            + dir + ", child = " + fileName + ")");
                }
            }

            Function0 contextProvider = this.contextProvider;
            // The file is not created here; the camera app writes into it through this URI.
            Uri uriForFile =
                    FileProvider.getUriForFile(
                            (Context) contextProvider.invoke(),
                            this.fileProviderAuthority,
                            photoFile);
            // The "output" extra asks the camera app to store the full-size photo at the URI
            // instead of returning only a thumbnail.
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
                    // The chooser's main target is the gallery pick, its title comes from string
                    // resources, and the camera intent is added as an initial extra option.
                    Intent intentCreateChooser = Intent.createChooser(intentPick, ((Context) contextProvider.invoke()).getString(2132019493) );

                    Intent intentPutExtra =
                            intentCreateChooser.putExtra(
                                    "android.intent.extra.INITIAL_INTENTS", (Parcelable[]) new Intent[]{intent});
                    intent = intentPutExtra;
                    break;
                default:
                    // Any ordinal outside 0 to 2 stops here before anything is launched.
                    throw new UnreachableBranchException(false);
            }
            // The result is handled by the CaptureResultCallback registered in the constructor.
            this.cameraLauncher.launch(intent);
        } catch (Throwable th) {
            // Passes IOException from getCanonicalPath and any other failure to the caller
            // unchanged and unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // checked throwable leaves without a declaration; the return type only lets the caller
        // write throw.
        throw (T) thrown;
    }
}
