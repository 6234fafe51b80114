/*
 * Keeps one state value shared with any number of collectors. Writers go through h, which swaps
 * the state under the object lock and then walks the slot array e. b emits each changed state to
 * its collector and parks on its own slot until h flags it. Null is stored as zi1.p, and both
 * value and b turn it back into null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public class d51(
    initialState: Any?,
) : k0(), mx, b51, hj0 {

    @Volatile
    private var `_state$volatile`: Any? = initialState

    /**
     * Odd while a wake-up pass in h is running; a setter arriving during the pass adds two,
     * leaving it odd, so the running pass loops again.
     */
    var i: Int = 0

    override fun d(): Array<l0?> {
        @Suppress("UNCHECKED_CAST")
        return arrayOfNulls<e51>(2) as Array<l0?>
    }

    override fun c(): l0 = e51()

    fun g(newState: Any?) {
        h(null, newState ?: zi1.p)
    }

    override val value: Any?
        get() {
            val state = re.a.getObjectVolatile(this, k)
            return if (state === zi1.p) null else state
        }

    fun h(expected: Any?, newState: Any?): Boolean {
        var sequence: Int
        var slots: Array<l0?>?
        synchronized(this) {
            val oldState = j.get(this)
            // With a non-null expected value this acts as compare-and-set; an equal new state
            // returns true without touching i or any slot.
            if (expected != null && !(oldState == expected)) return false
            if (oldState == newState) return true
            j.set(this, newState)

            val current = i
            // An update is already running; an even step tells it to loop again
            if (current and 1 != 0) {
                i = current + 2

                return true
            }

            sequence = current + 1
            i = sequence
            slots = e
        }
        while (true) {
            // Mark every collector's slot as pending, waking a suspended collector
            @Suppress("UNCHECKED_CAST")
            val stateSlots = slots as Array<e51?>?
            if (stateSlots != null) {
                for (slot in stateSlots) {
                    if (slot != null) {
                        val pending = slot.a
                        loop@ while (true) {
                            val slotState = pending.get()
                            if (slotState == null) break
                            if (slotState === gh.G) break
                            // F means the collector is neither parked nor flagged, so setting G
                            // makes its next getAndSet skip suspending.
                            if (slotState === gh.F) {
                                do {
                                    if (pending.compareAndSet(slotState, gh.G)) break@loop
                                } while (pending.get() === slotState)
                                continue
                            }
                            // Any other value is a parked qe, and only the setter whose
                            // compareAndSet swaps it for F resumes it.
                            do {
                                if (pending.compareAndSet(slotState, gh.F)) {
                                    (slotState as qe).g(be1.a)
                                    break@loop
                                }
                            } while (pending.get() === slotState)
                        }
                    }
                }
            }
            synchronized(this) {
                val current = i
                // If a setter moved i, say from 5 to 7, the pass reruns with sequence 7 and a
                // fresh read of e, then ends by setting i to 8.
                if (current == sequence) {
                    i = sequence + 1
                    return true
                }
                slots = e
                sequence = current
            }
        }
    }

    override suspend fun b(collector: nx): Nothing {
        val slot = a() as e51
        try {
            val job = coroutineContext[k2.O] as b80?
            var previousState: Any? = null
            while (true) {
                val newState = j.get(this)
                if (job != null && !job.b()) {
                    throw job.o()
                }

                // Only states that differ from the last one emitted reach the collector, so a
                // change that is reverted between two checks is never seen.
                if (previousState == null || previousState != newState) {
                    collector.m(if (newState === zi1.p) null else newState)
                    previousState = newState
                }

                // Wait for the next update unless one is already pending
                val pending = slot.a
                // A pending G is consumed here and the loop rereads the state at once; otherwise
                // the collector suspends.
                if (pending.getAndSet(gh.F) !== gh.G) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                        val cont = qe(1, nu.O(uCont))
                        cont.v()
                        // Parks the continuation only while the slot still reads F; if a setter
                        // flagged it first, the continuation is resumed immediately.
                        while (!pending.compareAndSet(gh.F, cont)) {
                            if (pending.get() !== gh.F) {
                                cont.g(be1.a)
                                break
                            }
                        }
                        cont.t()
                    }
                }
            }
        } finally {
            // Runs on every exit, including the exception thrown when the context's k2.O element
            // reports b() as false.
            e(slot)
        }
    }

    override suspend fun m(newValue: Any?) {
        g(newValue)
    }

    companion object {
        @JvmField
        val j = AtomicReferenceFieldUpdater.newUpdater(d51::class.java, Any::class.java, "_state\$volatile")

        @JvmField
        val k: Long = re.a.objectFieldOffset(d51::class.java.getDeclaredField("_state\$volatile"))
    }

}
