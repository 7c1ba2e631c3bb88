/*
 * Contract for items that expose a title string and a subtitle string.
 */
package app.model;

public interface Labeled {

    public abstract String getTitle();

    public abstract String getSubtitle();

}
