/*
 * Builds two lookup tables once, at class load. One maps a product kind to a video URL key, and
 * the other maps a scan code to the ordered parts it uses.
 */
package app;

import androidx.collection.ArrayMap;

public abstract class VideoConfig {
    public static final ArrayMap VIDEO_URLS;
    public static final ArrayMap VIDEO_SCAN_PARTS;

    static {
        ArrayMap urls = new ArrayMap();
        urls.put("BRACE", "video_braces_url_prod");
        urls.put("SCANBOX", "video_scanbox_url_prod");
        urls.put("ALIGNER", "video_aligners_url_prod");
        VIDEO_URLS = urls;
        ArrayMap scanParts = new ArrayMap();
        // Only PML lists "hands". The other three codes share the same three parts in the same
        // order.
        scanParts.put("PML", new String[]{"hands", "cheek_retractor", "scanbox_original", "scanbox_pro"});
        scanParts.put("PMF", new String[]{"cheek_retractor", "scanbox_original", "scanbox_pro"});
        scanParts.put("3DL", new String[]{"cheek_retractor", "scanbox_original", "scanbox_pro"});
        scanParts.put("3DF", new String[]{"cheek_retractor", "scanbox_original", "scanbox_pro"});
        VIDEO_SCAN_PARTS = scanParts;
    }
}
