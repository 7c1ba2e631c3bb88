/*
 * Filename filter that selects by extension: kind 0 accepts names ending in .jpg, and any other
 * kind accepts names ending in .envelope.
 */
package app.dental;

import java.io.File;
import java.io.FilenameFilter;

public final class JpgOrEnvelopeFilter implements FilenameFilter {
    public final int kind;

    public JpgOrEnvelopeFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                // The match is case-sensitive, so IMG.JPG is rejected.
                return str.endsWith(".jpg");
            default:
                return str.endsWith(".envelope");
        }
    }
}
