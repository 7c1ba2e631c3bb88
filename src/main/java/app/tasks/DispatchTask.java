/*
 * Wraps a call into a ListOwner's Defaults as a Runnable, and kind chooses which handler gets arg.
 * Every branch first calls checkThread on the Defaults. Kind 3 and the default branch also assert
 * the scheduler, reset state and check for a non-empty id before they pass the item on.
 */
package app.tasks;

import common.Checks;

// Runs one of several dispatch steps on the owner's Defaults, selected by kind.
public final class DispatchTask implements Runnable {
    public TaskItem arg;
    public ListOwner owner;
    public final int kind;

    /**
     * This constructor leaves owner and arg null. Both must be assigned before run, because every
     * branch dereferences owner.
     */
    public DispatchTask(int i) {
        kind = i;
    }

    public DispatchTask(ListOwner uploader, TaskItem dep, int i) {
        kind = i;
        arg = dep;
        owner = uploader;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Defaults uploader = owner.defaults;
                uploader.checkThread();
                uploader.handleDispatch(this.arg);

            }
            case 1 -> {
                Defaults uploader = owner.defaults;
                uploader.checkThread();
                uploader.handleFailure(this.arg);

            }
            case 2 -> {
                ListOwner function = this.owner;
                function.defaults.checkThread();
                function.defaults.handleRetry(this.arg);

            }
            // The reset runs before the id check, so an item with an empty id still clears the
            // state before checkNotEmpty sees it.
            case 3 -> {
                ListOwner function = this.owner;
                function.defaults.checkThread();
                Defaults uploader = function.defaults;
                uploader.getScheduler().assertOnScheduler();
                uploader.resetState();

                TaskItem dep = this.arg;
                Checks.checkNotEmpty(dep.id);
                uploader.handleRequest(dep);
            }
            case 4 -> {
                ListOwner function = this.owner;
                function.defaults.checkThread();

                function.defaults.handleCancel(this.arg);
            }
            // Every kind other than 0 to 4 comes here and runs dispatch and then failure handling
            // on the same item, in that order.
            default -> {
                ListOwner function = this.owner;
                function.defaults.checkThread();
                Defaults uploader = function.defaults;
                uploader.getScheduler().assertOnScheduler();
                uploader.resetState();

                TaskItem dep = this.arg;
                Checks.checkNotEmpty(dep.id);
                uploader.handleDispatch(dep);
                uploader.handleFailure(dep);
            }
        }
    }
}
