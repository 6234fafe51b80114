/*
 * A suspending step that takes a starting Amount and awaits three calls in turn: relay.preProcess,
 * host.process on the running sum, then relay.postProcess. label records which call is pending so
 * that q can pick up where it stopped after a suspension, and carried keeps the sum or the
 * consumed value across it. h and o build fresh instances seeded from the input Amount, and h runs
 * the first step at once.
 */
package unnamed

class SuspendCombiner(private val host: HostScope, completion: en) : v61(2, completion), u00 {

    var carried: Long = 0
    var label: Int = 0
    var start: Long = 0

    override fun h(value: Any?, continuation: Any?): Any? {
        return SuspendCombiner(host, continuation as en).apply {
            start = (value as Amount).value
        }.q(be1.a)
    }

    override fun o(completion: en, value: Any?): en {
        return SuspendCombiner(host, completion).apply {
            start = (value as Amount).value
        }
    }

    override fun q(outcome: Any?): Any? {
        var result = outcome
        val suspended = oo.COROUTINE_SUSPENDED
        val resumedAt = label
        val initial: Long
        var sum = 0L
        var consumed = 0L

        // Resume at the step saved before the last suspension
        when (resumedAt) {
            0 -> {
                fu.L(result)
                initial = start
                label = 1
                result = host.relay.preProcess(initial, this)
                if (result === suspended) return suspended
            }
            1 -> {
                initial = start
                fu.L(result)
            }
            2 -> {
                sum = carried
                initial = start
                fu.L(result)
            }
            3 -> {
                consumed = carried
                initial = start
                fu.L(result)
            }
            else -> {
                // No other label is ever set, so this case passes the message to ga.g and returns
                // null.
                ga.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // A resume at label 1 falls into the process step here, and one at label 2 skips straight
        // to postProcess.
        if (resumedAt <= 1) {
            sum = Amount.plus(initial, (result as Amount).value)
            carried = sum
            label = 2
            result = host.process(sum, this)
            if (result === suspended) return suspended
        }

        if (resumedAt <= 2) {
            consumed = (result as Amount).value
            carried = consumed
            label = 3
            result = host.relay.postProcess(Amount.plus(sum, consumed), consumed, this)
            if (result === suspended) return suspended
        }

        // The result combines initial, consumed and postProcess's value, so preProcess's value
        // reaches it only through the sum handed to host.process.
        return Amount(Amount.plus(initial, Amount.plus(consumed, (result as Amount).value)))
    }

}
