/*
 * Value wrapper around a ScanType: equality compares the enum constant by identity, and the hash
 * is the enum's own.
 */
package app.model;

public final class Product {

    /** The light photo product (BaseScanPresenter tells hand-held light photo scans by it). */
    public static final Product PHOTO_LIGHT = new Product(ScanType.PHOTO_LIGHT);

    public final ScanType name;

    public Product(ScanType name) {
        this.name = name;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Product)) return false;

        Product otherProduct = (Product)other;
        return this.name == otherProduct.name;
    }

    public final int hashCode() {
        // hashCode needs a non-null name; a null one throws NullPointerException.
        return this.name.hashCode();
    }

    public final String toString() {
        return "Product(name=" + this.name + ")";
    }

}
