/*
 * Runs a block through execute, which sets running, wraps the block in a ScopedTask and starts it
 * with pu.K on a wrapper around the caller's continuation, clearing running only after that call
 * completes without throwing.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class CoroutineHost(
    val scope: HostScope,
    val handler: u00,
    var settings: HostSettings?,
) {
    var running: Boolean = false
    val buffer: SizedBuffer = SizedBuffer(3)

    companion object {

        @JvmStatic
        fun runAll(group: ActionGroup) {
            val items = group.items

            val size = items.size
            // Casts every entry of the group's items to Action and runs them in index order; an
            // empty group does nothing.
            for (i in 0..<size) {
                val action = items[i] as Action
                action.run()
            }
        }

    }

    suspend fun execute(block: u00) {
        running = true
        val task = ScopedTask(this, block, null, 16)

        // Runs the task in a scope coroutine bound to this call's continuation
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val m = m61(continuation, continuation.context)
            pu.K(m, m, task)
        }

        running = false
    }

}
