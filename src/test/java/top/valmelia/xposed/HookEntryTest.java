/*
 * Runs HookEntry the way the hooking framework would inside the host process, then calls host
 * methods and checks that the installed hooks change what those methods return. Before each test,
 * setUp clears the hook table and the module's cached static state. It writes a config file that
 * turns on media_support, pref_write and host_reload, empties the remote preferences, then loads
 * the module. Individual tests rewrite the config to switch one hook off and check that the host's
 * own behaviour comes back. The retry test swaps an entry of the shared HookEntry.HOOKS list and
 * restores it afterwards, so later tests see the real hooks.
 */
package top.valmelia.xposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.makeParents;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.hihonor.auto.HostActivity;
import com.hihonor.auto.HostApp;
import com.hihonor.auto.HostSettings;
import com.hihonor.auto.carlifeplus.carui.moreapps.AddMoreAppsAdapter;
import com.hihonor.auto.utils.j1;

import io.github.libxposed.api.HookChains;
import io.github.libxposed.service.RemotePreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import top.valmelia.xposed.hook.MediaSupportHook;

/** The module as LSPosed drives it in the host process: HookEntry installs, the host calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HookEntryTest {

  static final File TMP = new File("/data/local/tmp");
  /**
   * Package-private so HookRulesTest reads and writes the same config file.
   */
  static final File CONF = new File(TMP, "valmelia.conf");
  private List<File> made;
  /**
   * Each conf() call adds 1000 ms to this and uses it as the file's modification time, so every
   * rewrite looks changed; HookRulesTest shows the config is reread only when that time moves.
   */
  private long stamp = 1_000_000L;
  private Application app;

  /**
   * Replaces the whole file, so any switch it leaves out falls back to the default the hook asks
   * ConfigBridge.isEnabled for.
   */
  private void conf(String text) throws Exception {
    Files.writeString(CONF.toPath(), text);
    CONF.setLastModified(stamp += 1000);
  }

  /**
   * RemoteConfig.loadWantedMedia reaches this group only after the media file and any cached
   * prefs, and setUp clears the cached prefs.
   */
  private void wanted(String pkg) {
    RemotePreferences.forGroup("valmelia_config").edit().putString("wanted_default_media", pkg).commit();
  }

  /**
   * Reads the preference directly rather than through HostSettings.readDefaultMedia, so the value
   * comes back without passing the read hook.
   */
  private String stored() {
    return app.getSharedPreferences(HostSettings.FILE, 0).getString(HostSettings.KEY_DEFAULT_MEDIA, "");
  }

  /**
   * Collects only the messages logged under the module's tag.
   */
  private List<String> logs() {
    List<String> out = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ValmeLia")) out.add(item.msg);
    return out;
  }

  /**
   * Idling 60 s of looper time lets every install retry queued on the main looper run before the
   * test goes on.
   */
  private void load() {
    new HookEntry().onPackageLoaded(ModuleExample.param("com.hihonor.auto", HostApp.class.getClassLoader()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
  }

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    made = makeParents(CONF);
    conf("media_support=1\npref_write=1\nhost_reload=1\n");
    // HookChains.add appends, so without this each load would stack another copy of every hooker
    // onto the same methods.
    HookChains.clear();
    // The hook keeps the wanted package in this static field, and a value left from an earlier
    // test would answer reads.
    MediaSupportHook.wanted = null;
    RemoteConfig.prefs = null;
    RemotePreferences.forGroup("valmelia_config").edit().clear().commit();
    load();
  }

  @After
  public void tearDown() {
    cleanUp(made, CONF);
  }

  /**
   * g8.e.i on its own keeps every non-null item, so a missing folder entry in its result can only
   * come from the installed hook.
   */
  @Test
  public void hideAppFolderHookDropsTheFolderFromBothHostLists() {
    HostApp music = new HostApp("com.example.music", "a/music.png");
    List<Object> apps = new ArrayList<>(Arrays.asList(music, new HostApp("com.hihonor.auto.app_folder", "a/f.png")));
    assertEquals(Arrays.asList(music), new x1.d0(apps).D());
    assertEquals(Arrays.asList(music), g8.e.i(apps));
  }

  @Test
  public void appIconHookBlocksInvalidUrlsAndRepairsTheBoundIcon() {
    AddMoreAppsAdapter.Holder holder = new AddMoreAppsAdapter.Holder(app);
    // The original j1.e stores the URL as the view's tag, so a tag after the call means the load
    // went ahead.
    j1.e(app, "https://cdn.example/icons/music.png", holder.icon, 48, 48);
    assertEquals("https://cdn.example/icons/music.png", holder.icon.getTag());
    holder.icon.setTag(null);
    // The last segment is "null", which isInvalidIconUrl rejects; the tag staying null shows the
    // call was stopped before the original body ran.
    j1.e(app, "https://cdn.example/icons/null", holder.icon, 48, 48);
    assertNull(holder.icon.getTag());

    Drawable icon = new ColorDrawable();
    // Both rows use the app's own package, so this is the icon the package manager returns for
    // either of them.
    shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), icon);
    List<HostApp> data = Arrays.asList(new HostApp(app.getPackageName(), "https://cdn.example/icons/"),
        new HostApp(app.getPackageName(), "https://cdn.example/icons/ok.png"));
    AddMoreAppsAdapter adapter = new AddMoreAppsAdapter(app, data);
    // Row 0's URL ends in "icons/", which counts as invalid, so the bind hook puts the package's
    // installed icon on the view instead.
    adapter.onBindViewHolder(holder, 0);
    assertSame(icon, holder.icon.getDrawable());
    AddMoreAppsAdapter.Holder valid = new AddMoreAppsAdapter.Holder(app);
    adapter.onBindViewHolder(valid, 1);
    // Row 1's URL is valid, so no drawable is set and only the load request (the tag) remains.
    assertNull(valid.icon.getDrawable());
    assertEquals("https://cdn.example/icons/ok.png", valid.icon.getTag());
  }

  @Test
  public void mediaSupportHookAnswersHostReadsWithTheWantedPackage() throws Exception {
    app.getSharedPreferences(HostSettings.FILE, 0).edit().putString(HostSettings.KEY_DEFAULT_MEDIA, "com.old").commit();
    assertEquals("com.old", HostSettings.readDefaultMedia(app));   // nothing wanted yet
    // The read above cached nothing-wanted in this field, so it is cleared to make the next read
    // pick up the preference written below.
    MediaSupportHook.wanted = null;
    wanted("com.example.music");
    assertEquals("com.example.music", HostSettings.readDefaultMedia(app));
    // The wanted package is still stored, yet with the switch off the read falls through to the
    // host's own "com.old".
    conf("media_support=0\n");
    assertEquals("com.old", HostSettings.readDefaultMedia(app));
  }

  @Test
  public void prefWriteHookKeepsTheWantedPackage() throws Exception {
    wanted("com.example.music");
    // With pref_write on, the host's write of another package is replaced by the wanted one, and
    // the swap is logged.
    HostSettings.writeDefaultMedia(app, "com.other.player");
    assertEquals("com.example.music", stored());
    assertTrue(logs().contains("[com.hihonor.auto] host tried com.other.player, kept com.example.music"));
    conf("pref_write=0\n");
    HostSettings.writeDefaultMedia(app, "com.other.player");
    assertEquals("com.other.player", stored());
  }

  @Test
  public void hostReloadHookReloadsTheWantedPackageOnResume() throws Exception {
    wanted("com.example.music");
    // This read loads "com.example.music" into the hook's cached field; the remote value changed
    // below is not seen until something reloads it.
    assertEquals("com.example.music", HostSettings.readDefaultMedia(app));
    wanted("com.example.radio");
    conf("media_support=1\nhost_reload=0\n");
    Robolectric.buildActivity(HostActivity.class).setup();
    // With host_reload off, resuming must not reload; the pause gives a reload, which finishes off
    // the test thread, time to show up if it wrongly ran.
    Thread.sleep(300);
    assertEquals("com.example.music", HostSettings.readDefaultMedia(app));
    conf("media_support=1\nhost_reload=1\n");
    Robolectric.buildActivity(HostActivity.class).setup();
    // Polls every 50 ms, up to 5 s, for the resume-triggered reload to store the new package.
    for (int i = 0; i < 100 && !"com.example.radio".equals(MediaSupportHook.wanted); i++) Thread.sleep(50);
    assertEquals("com.example.radio", HostSettings.readDefaultMedia(app));
  }

  @Test
  public void retryStopsWhenAllAreInstalledOrAfterMaxRetry() {
    // setUp's load installed all five hooks on its first attempt.
    assertTrue(logs().contains("[com.hihonor.auto] install done: 5/5 after 1 attempts"));
    final int[] calls = new int[1];
    final int[] succeedAt = {Integer.MAX_VALUE};
    HostHook first = HookEntry.HOOKS.get(0);
    // Fails until its call count reaches succeedAt; with Integer.MAX_VALUE it never succeeds.
    HookEntry.HOOKS.set(0, new HostHook() {
      @Override public String getName() { return "Flaky"; }
      @Override public boolean install(HookContext ctx) { return ++calls[0] >= succeedAt[0]; }
    });
    try {
      load();
      // Attempts stop at MAX_RETRY, and the log reports the four hooks that did install.
      assertEquals(HookEntry.MAX_RETRY, calls[0]);
      assertTrue(logs().contains("[com.hihonor.auto] install done: 4/5 after 8 attempts"));
      calls[0] = 0;
      succeedAt[0] = 3;
      // With success on the third call, attempts stop as soon as all five are installed, so the
      // count is 3, not MAX_RETRY.
      load();
      assertEquals(3, calls[0]);
      assertTrue(logs().contains("[com.hihonor.auto] install done: 5/5 after 3 attempts"));
    } finally {
      // HOOKS is a static list shared by every test, so the real hook must go back even if an
      // assertion fails.
      HookEntry.HOOKS.set(0, first);
    }
  }
}
