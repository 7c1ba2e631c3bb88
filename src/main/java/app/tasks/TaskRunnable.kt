package app.tasks

import app.flow.ListOwner

/** A Runnable that runs its block (kind 3: a ListOwner, as an animation's end action). */
class TaskRunnable(
    private val kind: Int,
    private val block: ListOwner,
) : Runnable {
    override fun run() {
        block()
    }
}
