/*
 * Each mode carries an optional title and description resource, which are null where absent, and
 * an icon resource that is always present.
 */
package app.attachment;

public enum PhotoMode {
    Icon(2131099861, 2131099858, 2131165451),
    Photo(null, 2131099862, 2131165451),
    PhotoFull(null, null, 2131165471);

    public final Integer descriptionRes;
    public final int iconRes;
    public final Integer titleRes;

    PhotoMode(Integer titleRes, Integer descriptionRes, int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }
}
