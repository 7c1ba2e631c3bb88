/*
 * Produces window settings, or the display metrics they are sized from, choosing the variant by
 * the type fixed at construction. Each WindowParams variant reads DisplayMetrics from the wrapped
 * provider and scales the screen's pixel height and width into pixel caps. It then sets weights,
 * gravity, flags, window size codes and three switches. Type 4 instead returns the default
 * display's metrics, read through the WindowManager of an Application the provider supplies. Types
 * 0 and 1 give identical settings, as do type 5 and every type outside 0 to 7.
 */
package app.dialog;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import io.sentry.hints.i_2;

import ke.a_2;

import window.WindowParams;

public final class WindowParamsProvider implements a_2 {
    /**
     * Must yield a DisplayMetrics for every type except 4, where it must yield an Application; a
     * value of the other class throws ClassCastException at the cast.
     */
    public final a_2 contextProvider;
    public final int type;
    /**
     * get() uses it only for its null check.
     */
    public final i_2 hints;

    public WindowParamsProvider(i_2 hints, a_2 provider, int type) {
        this.type = type;
        this.hints = hints;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                // Calling getClass() on a null hints throws NullPointerException, so a provider
                // built without hints fails here, after the metrics are already fetched.
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxWidthWeight = 0.3f;
                params.maxHeightWeight = 0.3f;
                // The int cast truncates the float product: a 2400 by 1080 display gives
                // maxHeightPx 1200 and maxWidthPx 972.
                params.maxHeightPx = (int) (metrics.heightPixels * 0.5f);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.9f);
                params.gravity = 48;
                params.windowFlags = 256 | 65536 | 32;
                params.windowWidth = -1;
                params.windowHeight = -2;
                // One Boolean is shared by animate, backgroundEnabled and autoDismiss, so all
                // three are true here.
                Boolean value = true;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Same values as type 0, step for step.
            case 1: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxWidthWeight = 0.3f;
                params.maxHeightWeight = 0.3f;
                params.maxHeightPx = (int) (metrics.heightPixels * 0.5f);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.9f);
                params.gravity = 48;
                params.windowFlags = 256 | 65536 | 32;
                params.windowWidth = -1;
                params.windowHeight = -2;
                Boolean value = true;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Type 2 keeps the full screen width as its width cap and multiplies the height by the
            // double 0.8, so a 2400-pixel-tall display gives maxHeightPx 1920. Its flags add 2 and
            // 262144 to those of types 0 and 1, and the three switches are false.
            case 2: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.8);
                params.maxWidthPx = metrics.widthPixels;
                params.maxHeightWeight = 1f;
                params.maxWidthWeight = 0.5f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 32 | 262144;
                params.windowWidth = -2;
                params.windowHeight = -2;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Type 3 matches type 2 except for a 70 percent width cap, height weight 0.6 and width
            // weight 1; with 1080 pixels of width, maxWidthPx is 756.
            case 3: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.8);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.7f);
                params.maxHeightWeight = 0.6f;
                params.maxWidthWeight = 1f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 32 | 262144;
                params.windowWidth = -2;
                params.windowHeight = -2;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Only this case needs an Application from the provider, and it returns metrics rather
            // than window settings.
            case 4: {
                Context context = (Application) contextProvider.get();
                hints.getClass();
                // getMetrics fills the passed object in place, so this new instance holds the
                // default display's size once the next line runs.
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                return metrics;
            }
            // Type 5 caps both dimensions at 90 percent and drops flag 32 from the set used by
            // types 2 and 3; a 2400 by 1080 display gives caps of 2160 and 972.
            case 5: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.9f);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.9f);
                params.maxWidthWeight = 0.8f;
                params.maxHeightWeight = 0.8f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 262144;
                params.windowWidth = -2;
                params.windowHeight = -2;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Type 6 takes type 2's caps and height weight, with width weight 0.4, the type 5
            // flags and -1 for both window size codes.
            case 6: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.8);
                params.maxWidthPx = metrics.widthPixels;
                params.maxHeightWeight = 1f;
                params.maxWidthWeight = 0.4f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 262144;
                params.windowWidth = -1;
                params.windowHeight = -1;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Type 7 takes type 3's caps and height weight, with width weight 0.9, the type 5
            // flags, and codes -1 for width and -2 for height.
            case 7: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.8);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.7f);
                params.maxHeightWeight = 0.6f;
                params.maxWidthWeight = 0.9f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 262144;
                params.windowWidth = -1;
                params.windowHeight = -2;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
            // Reached for any type outside 0 to 7, including negative ones.
            default: {
                DisplayMetrics metrics = (DisplayMetrics) contextProvider.get();
                hints.getClass();
                WindowParams params = new WindowParams();
                params.maxHeightPx = (int) (metrics.heightPixels * 0.9f);
                params.maxWidthPx = (int) (metrics.widthPixels * 0.9f);
                params.maxWidthWeight = 0.8f;
                params.maxHeightWeight = 0.8f;
                params.gravity = 17;
                params.windowFlags = 2 | 256 | 65536 | 262144;
                params.windowWidth = -2;
                params.windowHeight = -2;
                Boolean value = false;
                params.animate = value;
                params.backgroundEnabled = value;
                params.autoDismiss = value;
                return params;
            }
        }
    }
}
