/*
 * Holds six public long counters and has no behavior of its own.
 */
package app.tasks;

public final class Counters {
    public long valueA;
    public long valueB;
    public long valueC;
    public long valueD;
    public long valueE;
    public long valueF;
}
