/*
 * Hands out annotation collectors whose results go into a list cached per gallery key and patient.
 * That list is kept in the media holder's map, so repeated requests for the same pair append to
 * one list.
 */
package app.core;

import app.analyzer.Aperture;

import app.collect.MediaHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.scan.ui3.ScanPermissionsController;

public final class CachedRequestFactory extends Aperture {
    public final MediaHolder cacheHolder;

    public CachedRequestFactory(MediaHolder holder, ScanGalleryArgs args) {
        super(holder, args);
        this.cacheHolder = holder;
    }

    public final AnnotationCollector createCachedRequest(int patientId, nf.b_2 annotationClass, Ue.a_2 context) {
        // An args key of "scan" with patientId 42 gives the key "scan@42". args must be a
        // ScanGalleryArgs or the cast throws.
        ScanGalleryArgs cacheKey = new ScanGalleryArgs(((ScanGalleryArgs) args).key + "@" + patientId);

        MediaHolder mediaHolder = this.cacheHolder;
        HashMap map = (HashMap) mediaHolder.second;
        List values = (List) map.get(cacheKey);
        // On first use of a key an empty list is stored so that later calls reuse it; finding it
        // again depends on how ScanGalleryArgs compares as a map key.
        if (values == null) {
            values = new ArrayList();
            map.put(cacheKey, values);
        }

        return ((ScanPermissionsController) mediaHolder.first).createCollector(annotationClass, context, values);
    }
}
