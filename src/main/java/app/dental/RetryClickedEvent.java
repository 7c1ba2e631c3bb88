/*
 * Named event defaulting to "RetryClicked"; the second constructor accepts any name.
 */
package app.dental;

public final class RetryClickedEvent extends NamedEvent {

    public RetryClickedEvent() {
        super("RetryClicked");
    }
    public RetryClickedEvent(String _RetryClicked){
        super(_RetryClicked);
    }
}
