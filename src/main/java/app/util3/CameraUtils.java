/*
 * Resolves a child name against a directory and refuses any result whose canonical path does not
 * begin with the directory's canonical path, throwing SecurityException. Checked exceptions from
 * canonicalisation are rethrown unchecked, so callers need not declare them.
 */
package app.util3;

import kotlin.text.StringsKt;

import java.io.File;

public abstract class CameraUtils {
    public static File safeChildFile(final File directory, final String child) {
        final File file = new File(directory, child);
        checkWithinDirectory(file, directory, child);
        return file;
    }

    public static void checkWithinDirectory(final File file, final File directory, final String child) {
        try {
            // Both paths are made canonical, which resolves dot segments and symbolic links,
            // before a case-sensitive string prefix test; a null directory skips the test
            // entirely.
            if (directory != null && !StringsKt.startsWith(file.getCanonicalPath(), directory.getCanonicalPath(), false)) {
                throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + directory + ", child = " + child + ')');
            }
        } catch (Throwable thrown) {
            // This also catches the SecurityException thrown just above and rethrows it unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
