/*
 * Looks up a content provider that answers the emoji-font intent action and builds a FontRequest
 * from its authority, package name and signing certificates. The result is null when no provider
 * qualifies or its package can't be read. The file also holds a layout-suppression call gated by
 * SDK level and a shared static flag, and a helper that builds a rectangle from packed offset and
 * size values.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.provider.FontRequest;

import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EmojiFontLoader {

    public static H2.u_2 findEmojiFontProvider(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        NullChecks.checkNotNull("Package manager required to locate emoji font provider", pm);

        Intent main = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> ris = pm.queryIntentContentProviders(main, 0);
        ProviderInfo pi = null;
        for (ResolveInfo ri : ris) {
            ProviderInfo candidate = ri.providerInfo;
            if (candidate == null) continue;
            ApplicationInfo ai = candidate.applicationInfo;
            // Only the first provider whose application flags have bit 1 set is used; entries
            // without providerInfo are skipped, and an empty query result leaves pi null.
            if (ai != null && (ai.flags & 1) == 1) {
                pi = candidate;
                break;
            }
        }

        FontRequest spec = null;
        if (pi != null) {
            try {
                String authority = pi.authority;
                String packageName = pi.packageName;

                PackageInfo pkg = pm.getPackageInfo(packageName, 64);
                Signature[] signatures = pkg.signatures;

                List<byte[]> innerCert = new ArrayList<byte[]>();
                // All of the package's signatures go into one inner list, so the request carries a
                // single certificate set.
                for (Signature sig : signatures) {
                    innerCert.add(sig.toByteArray());
                }
                List<List<byte[]>> certs = Collections.singletonList(innerCert);

                spec = new FontRequest(authority, packageName, "emojicompat-emoji-font", certs);
            } catch (PackageManager.NameNotFoundException e) {
                // On NameNotFoundException the error is reported and logged, spec stays null, and
                // the method returns null.
                io.sentry.android.core.z.a("emoji2.text.DefaultEmojiConfig", SentryLevel.ERROR, null, e);
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }

        if (spec != null) {
            return new H2.u_2(new H2.t_2(ctx, spec));
        }
        return null;
    }

    public static boolean sReflectionAvailable = true;
    public static void setSuppressLayout(ViewGroup vg, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            v4.C_2.b(vg, suppress);
            return;
        }
        // Below SDK 29 the call is tried until it first throws NoSuchMethodError; the static flag
        // then stays false, so every later call returns at once.
        if (!sReflectionAvailable) return;
        try {
            v4.C_2.b(vg, suppress);
        } catch (NoSuchMethodError e) {
            sReflectionAvailable = false;
        }
    }

    public static final e1.d_2 rectFromOffsetAndSize(long offset, long size) {
        float left = e1.c_2.d(offset);
        float top = e1.c_2.e(offset);
        // If d(offset) is 10, e(offset) is 20, d(size) is 30 and b(size) is 40, the rectangle is
        // (10, 20, 40, 60).
        float right = e1.c_2.d(offset) + e1.f_2.d(size);
        float bottom = e1.c_2.e(offset) + e1.f_2.b(size);
        return new e1.d_2(left, top, right, bottom);
    }
}
