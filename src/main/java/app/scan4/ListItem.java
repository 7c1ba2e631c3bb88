package app.scan4;

public abstract class ListItem {
    /**
     * Position is fixed at construction; subclasses supply view type, title and span count.
     */
    public final int position;

    public ListItem(int position) {
        this.position = position;
    }

    public abstract int getViewType();

    public abstract String getTitle();

    public abstract int getSpanCount();
}
