/*
 * Wraps the AlignerController that the planner and the targets-placed action call back into.
 */
package app.monitor.tracking;

public final class ControllerRef {
    public final AlignerController controller;

    public ControllerRef(AlignerController controller) {
        this.controller = controller;
    }
}
