/*
 * For each of five resource ids the test loads the drawable, failing on a null, and records the
 * resource entry name. Five distinct names show that no two of the ids point at the same resource.
 */
package app.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SceneIconFragment's five icons resolve at the ids its code uses, each its own drawable. */
@RunWith(RobolectricTestRunner.class)
public class SceneIconDrawablesTest {

    @Test
    public void theFiveIconIdsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> names = new HashSet<>();
        for (int id : new int[]{0x7f0803a0, 0x7f08039f, 0x7f0803a2, 0x7f0803a1, 0x7f08039d}) {
            Drawable drawable = ContextCompat.getDrawable(context, id);
            // The hex id in the message names the id that failed to resolve.
            assertNotNull(Integer.toHexString(id), drawable);
            names.add(context.getResources().getResourceEntryName(id));
        }
        // The set drops duplicates, so fewer than 5 names means two ids share an entry.
        assertEquals(5, names.size());
    }
}
