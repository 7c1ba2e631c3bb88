package adapters;

/**
 * Actions of a list screen (CallbackAdapter): reload its content, pick an index, refresh, or
 * change the search query.
 */
public interface ItemActionListener {
    void load();

    void onIndexSelected(int index);

    void refresh();

    void onQueryChanged(String query);
}
