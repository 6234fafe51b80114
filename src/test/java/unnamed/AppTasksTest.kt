/*
 * Runs AppTask and BatchTask against a host preferences XML at HostPrefs.FILE. The file holds an
 * app list of package:value pairs, a split-screen entry and an unrelated theme entry. Each task
 * runs on Dispatchers.IO and is awaited. Results are read back by regex from the raw XML. AppTask
 * returns whether its change landed. BatchTask returns how many listed apps changed, or -1 when
 * the write fails. The last task argument picks the kind of change; the tests show 0 moves an app
 * to a position clamped to the list's ends, and 1 sets the value of a listed app.
 */
package unnamed

import android.app.Application
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.valmelia.root.HostPrefs
import top.valmelia.ui.MainActivityTest.cleanUp
import top.valmelia.ui.MainActivityTest.makeParents

@RunWith(RobolectricTestRunner::class)
class AppTasksTest {

    private val host = File(HostPrefs.FILE)
    private lateinit var made: List<File>
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        made = makeParents(host)
    }

    @After
    fun tearDown() = cleanUp(made, host)

    /** Host data as the host keeps it, with one unrelated entry that must survive every write. */
    private fun hostHas(apps: String, split: String = "") = host.writeText(
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
            "    <string name=\"theme\">dark</string>\n" +
            "    <string name=\"CARLIFE_APP_LIST\">$apps</string>\n" +
            "    <string name=\"CARLIFE_SPLIT_SCREEN_APPS\">$split</string>\n</map>\n"
    )

    /**
     * Non-greedy, first match only; the !! throws if the key is absent.
     */
    private fun entry(key: String) =
        Regex("<string name=\"$key\">(.*?)</string>").find(host.readText())!!.groupValues[1]

    /**
     * runBlocking blocks the test until the task, run on Dispatchers.IO, returns its result.
     */
    private fun <T> run(task: suspend CoroutineScope.() -> T): T = runBlocking { withContext(Dispatchers.IO, task) }

    @Test
    fun codesAreWrittenAsGivenAndOnlyRealChangesCount() {
        hostHas("com.a:4,com.b:9")
        assertTrue(run(AppTask(app, "com.new", 0, null, 2)))
        assertTrue(run(AppTask(app, "com.a", 6, null, 1)))
        // The added app goes to the end, and com.a's value changes in place.
        assertEquals("com.a:6,com.b:9,com.new:0", entry(HostPrefs.KEY_APPS))
        assertEquals("dark", entry("theme"))
        // A batch counts only the listed apps whose value changed.
        assertEquals(1, run(BatchTask(app, listOf("com.a", "com.b", "com.gone"), 9, null)))
        // No listed app is in the list, so the count is 0; -1 is kept for failed writes.
        assertEquals(0, run(BatchTask(app, listOf("com.gone"), 0, null, 2)))
        assertEquals(0, run(BatchTask(app, listOf("com.x"), 0, null, 1)))
        // A drag past either end lands at that end.
        assertTrue(run(AppTask(app, "com.a", 99, null, 0)))
        assertTrue(run(AppTask(app, "com.new", -1, null, 0)))
        // Before the drags the list is com.a:9,com.b:9,com.new:0; com.a moved to 99 ends last,
        // then com.new moved to -1 ends first.
        assertEquals("com.new:0,com.b:9,com.a:9", entry(HostPrefs.KEY_APPS))
    }

    @Test
    fun changesToAppsNotInTheListOrFailedWritesReportFailure() {
        hostHas("com.a:1")
        // Each call names an app that is not in the list, whatever the kind of change.
        assertFalse(run(AppTask(app, "com.x", 0, null, 0)))
        assertFalse(run(AppTask(app, "com.x", 2, null, 1)))
        assertFalse(run(AppTask(app, "com.x", 0, null, 3)))
        assertEquals("com.a:1", entry(HostPrefs.KEY_APPS))

        // The copy in the files dir cannot be written, so nothing reaches the host.
        val copy = File(app.filesDir, "host_prefs.xml")
        // A directory at the copy's path is what makes the copy's write fail.
        copy.mkdirs()
        assertFalse(run(AppTask(app, "com.b", 2, null, 2)))
        // -1 even though com.a:1 to 3 would be a real change, because the write never happened.
        assertEquals(-1, run(BatchTask(app, listOf("com.a"), 3, null)))
        assertEquals(-1, run(BatchTask(app, listOf("com.a"), 1, null, 1)))
        assertEquals("com.a:1", entry(HostPrefs.KEY_APPS))
        // The directory lives in the files dir, which tearDown does not clean, so it must go here.
        copy.delete()
    }
}
