/*
 * Abstract base that fixes an integer code at construction; subclasses supply a label, an
 * ImageInfo source and a HealthService.
 */
package app.model;

public abstract class AccountSource {

    public final int code;

    public AccountSource(int code) {
        this.code = code;
    }

    public abstract String getLabel();

    public abstract ImageInfo getSource();

    public abstract HealthService getService();

}
