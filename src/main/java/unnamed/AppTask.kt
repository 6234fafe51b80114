/*
 * One change to the car-link host's app list (HostPrefs.apps), run on the IO dispatcher by
 * AppTypeUpdate: mode 0 moves the package to index `type` of the saved order, 1 sets its category
 * to `type`, 2 adds it (at the end) with category `type`, 3 deletes it. Returns true when the list
 * was written; moving, setting or deleting a package that is not in the list, or any change to a
 * list that cannot be read (HostPrefs.apps throws), writes nothing and gives false.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import top.valmelia.root.HostPrefs

class AppTask(
    private val context: Context,
    private val packageName: String,
    private val type: Int,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val apps = try {
            HostPrefs.INSTANCE.apps(context)
        } catch (malformed: IllegalArgumentException) {
            return false
        }
        if (mode != 2 && !apps.containsKey(packageName)) return false
        val written: Map<String, Int> = when (mode) {
            0 -> {
                val order = apps.keys.toMutableList()
                order.remove(packageName)
                order.add(type.coerceIn(0, order.size), packageName)
                order.associateWith { apps.getValue(it) }
            }
            1, 2 -> apps.apply { put(packageName, type) }
            else -> apps.apply { remove(packageName) }
        }
        return HostPrefs.INSTANCE.writeApps(context, written)
    }
}
