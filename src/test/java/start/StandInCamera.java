package start;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageCapture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for the camera device (not CameraX, not a camera): Robolectric has no camera for CameraX
 * to bind, so a photo the app asks of its ImageCapture is made here, a small plain JPEG written to
 * the file the app names, and handed to the app's own saved-photo callback as a device's capture
 * would be. Every test has it (robolectric.properties: shadows, instrumentedPackages).
 */
@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class StandInCamera {
    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        File file = options.getFile();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFF2E6DA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in camera could not write " + file, e);
        }
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
    }
}
