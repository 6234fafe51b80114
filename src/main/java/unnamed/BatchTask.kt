/*
 * One change to several packages of the car-link host's data, run on the IO dispatcher: mode 0
 * (AppTypeUpdate's batch) sets the category of each listed app to `type`, 1 turns split screen on
 * (`type` 1) or off (`type` 0) in HostPrefs.KEY_SPLIT, 2 deletes the apps from the list. Returns
 * how many packages changed, or -1 when the list cannot be read or the write failed.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import top.valmelia.root.HostPrefs

class BatchTask @JvmOverloads constructor(
    private val context: Context,
    private val packages: Collection<String>,
    private val type: Int,
    completion: Continuation<*>?,
    private val mode: Int = 0,
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        val prefs = HostPrefs.INSTANCE
        if (mode == 1) {
            val on = prefs.read(context, HostPrefs.KEY_SPLIT).split(',').filterTo(LinkedHashSet()) { it.isNotEmpty() }
            val n = packages.count { if (type == 1) on.add(it) else on.remove(it) }
            return if (prefs.write(context, HostPrefs.KEY_SPLIT, on.joinToString(","))) n else -1
        }
        val apps = try {
            prefs.apps(context)
        } catch (malformed: IllegalArgumentException) {
            return -1
        }
        val n = packages.count {
            if (mode == 2) apps.remove(it) != null else apps.containsKey(it) && apps.put(it, type) != type
        }
        return if (prefs.writeApps(context, apps)) n else -1
    }
}
