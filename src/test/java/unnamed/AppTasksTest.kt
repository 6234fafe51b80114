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

@RunWith(RobolectricTestRunner::class)
class AppTasksTest {

    private val host = File(HostPrefs.FILE)
    private val made = ArrayList<File>()
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        var dir = host.parentFile
        while (!dir.exists()) { made.add(0, dir); dir = dir.parentFile }
        made.forEach { it.mkdir() }
    }

    @After
    fun tearDown() {
        host.delete()
        made.asReversed().forEach { it.delete() }
    }

    /** Host data as the host keeps it, with one unrelated entry that must survive every write. */
    private fun hostHas(apps: String, split: String = "") = host.writeText(
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
            "    <string name=\"theme\">dark</string>\n" +
            "    <string name=\"CARLIFE_APP_LIST\">$apps</string>\n" +
            "    <string name=\"CARLIFE_SPLIT_SCREEN_APPS\">$split</string>\n</map>\n"
    )

    private fun entry(key: String) =
        Regex("<string name=\"$key\">(.*?)</string>").find(host.readText())!!.groupValues[1]

    private fun <T> run(task: suspend CoroutineScope.() -> T): T = runBlocking { withContext(Dispatchers.IO, task) }

    @Test
    fun addPutsTheAppLastWithItsCategory() {
        hostHas("com.nav:2")
        assertTrue(run(AppTask(app, "com.music", 3, null, 2)))
        assertEquals("com.nav:2,com.music:3", entry(HostPrefs.KEY_APPS))
        assertEquals("dark", entry("theme"))
    }

    @Test
    fun deleteRemovesOneApp() {
        hostHas("com.a:1,com.b:2,com.c:3")
        assertTrue(run(AppTask(app, "com.b", 0, null, 3)))
        assertEquals("com.a:1,com.c:3", entry(HostPrefs.KEY_APPS))
    }

    @Test
    fun setCategoryChangesOneApp() {
        hostHas("com.a:1,com.b:2")
        assertTrue(run(AppTask(app, "com.b", 7, null, 1)))
        assertEquals("com.a:1,com.b:7", entry(HostPrefs.KEY_APPS))
    }

    @Test
    fun moveSavesTheNewOrder() {
        hostHas("com.a:1,com.b:2,com.c:3,com.d:8")
        assertTrue(run(AppTask(app, "com.a", 2, null, 0)))
        assertEquals("com.b:2,com.c:3,com.a:1,com.d:8", entry(HostPrefs.KEY_APPS))
        assertEquals(mapOf("com.b" to 2, "com.c" to 3, "com.a" to 1, "com.d" to 8).entries.toList(),
            HostPrefs.INSTANCE.apps(app).entries.toList())
    }

    @Test
    fun batchSetsCategorySplitScreenAndDeletes() {
        hostHas("com.a:1,com.b:2,com.c:3", "com.c")
        assertEquals(2, run(BatchTask(app, listOf("com.a", "com.b"), 5, null)))
        assertEquals("com.a:5,com.b:5,com.c:3", entry(HostPrefs.KEY_APPS))

        assertEquals(2, run(BatchTask(app, setOf("com.a", "com.b"), 1, null, 1)))
        assertEquals("com.c,com.a,com.b", entry(HostPrefs.KEY_SPLIT))
        assertEquals(2, run(BatchTask(app, setOf("com.c", "com.a"), 0, null, 1)))
        assertEquals("com.b", entry(HostPrefs.KEY_SPLIT))

        assertEquals(2, run(BatchTask(app, setOf("com.a", "com.c"), 0, null, 2)))
        assertEquals("com.b:5", entry(HostPrefs.KEY_APPS))
    }

    @Test
    fun codesAreWrittenAsGivenAndOnlyRealChangesCount() {
        hostHas("com.a:4,com.b:9")
        assertTrue(run(AppTask(app, "com.new", 0, null, 2)))
        assertTrue(run(AppTask(app, "com.a", 6, null, 1)))
        assertEquals("com.a:6,com.b:9,com.new:0", entry(HostPrefs.KEY_APPS))
        // A batch counts only the listed apps whose value changed.
        assertEquals(1, run(BatchTask(app, listOf("com.a", "com.b", "com.gone"), 9, null)))
        assertEquals(0, run(BatchTask(app, listOf("com.gone"), 0, null, 2)))
        assertEquals(0, run(BatchTask(app, listOf("com.x"), 0, null, 1)))
        // A drag past either end lands at that end.
        assertTrue(run(AppTask(app, "com.a", 99, null, 0)))
        assertTrue(run(AppTask(app, "com.new", -1, null, 0)))
        assertEquals("com.new:0,com.b:9,com.a:9", entry(HostPrefs.KEY_APPS))
    }

    @Test
    fun changesToAppsNotInTheListOrFailedWritesReportFailure() {
        hostHas("com.a:1")
        assertFalse(run(AppTask(app, "com.x", 0, null, 0)))
        assertFalse(run(AppTask(app, "com.x", 2, null, 1)))
        assertFalse(run(AppTask(app, "com.x", 0, null, 3)))
        assertEquals("com.a:1", entry(HostPrefs.KEY_APPS))

        // The copy in the files dir cannot be written, so nothing reaches the host.
        val copy = File(app.filesDir, "host_prefs.xml")
        copy.mkdirs()
        assertFalse(run(AppTask(app, "com.b", 2, null, 2)))
        assertEquals(-1, run(BatchTask(app, listOf("com.a"), 3, null)))
        assertEquals(-1, run(BatchTask(app, listOf("com.a"), 1, null, 1)))
        assertEquals("com.a:1", entry(HostPrefs.KEY_APPS))
        copy.delete()
    }
}
