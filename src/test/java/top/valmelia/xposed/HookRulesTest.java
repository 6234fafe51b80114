/*
 * Checks the rules the hooks build on as a plain JUnit test: HideAppFolderHook.filterAppFolders,
 * AppIconHook.isInvalidIconUrl, ConfigBridge's parsing and time-based caching of the config and
 * media files, and the order of sources RemoteConfig.loadWantedMedia tries. Each test resets the
 * static cache fields it depends on before writing files, because they persist across tests. The
 * files are written with explicit modification times, so the tests decide whether a reread
 * happens.
 */
package top.valmelia.xposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.makeParents;

import com.hihonor.auto.HostApp;

import io.github.libxposed.service.RemotePreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import top.valmelia.xposed.hook.AppIconHook;
import top.valmelia.xposed.hook.HideAppFolderHook;

/** The rules the hooks rest on: list filter, icon URL check, config sources. */
public class HookRulesTest {

  /**
   * The media file that RemoteConfig reads before any preferences, and that
   * ConfigBridge.readMediaText caches by modification time.
   */
  private static final File MEDIA = new File(HookEntryTest.TMP, "valmelia_media.txt");
  /**
   * JUnit makes one instance per test, so each test creates the directories and tearDown removes
   * them together with both files.
   */
  private final List<File> made = makeParents(MEDIA);

  @After
  public void tearDown() {
    cleanUp(made, HookEntryTest.CONF, MEDIA);
  }

  private static void write(File f, String text, long modified) throws Exception {
    Files.writeString(f.toPath(), text);
    f.setLastModified(modified);
  }

  @Test
  public void filterAppFoldersDropsFoldersAndNullsElseReturnsNull() {
    HostApp a = new HostApp("com.a", "x/a.png");
    HostApp folder = new HostApp("com.hihonor.auto.app_folder", "x/f.png");
    assertNull(HideAppFolderHook.filterAppFolders("not a list"));
    assertNull(HideAppFolderHook.filterAppFolders(Arrays.asList(a, a)));
    assertEquals(Arrays.asList(a), HideAppFolderHook.filterAppFolders(Arrays.asList(a, folder)));
    assertEquals(Arrays.asList(a), HideAppFolderHook.filterAppFolders(Arrays.asList(a, null)));
  }

  @Test
  public void isInvalidIconUrlJudgesTheLastPathSegment() {
    for (String bad : new String[]{null, " ", "///", "a/b/null", "a/b/NULL", "a/b/icon", "a/b/"}) {
      assertTrue(bad, AppIconHook.isInvalidIconUrl(bad));
    }
    // The cases show trailing slashes are skipped: "x.webp/" is judged by "x.webp" and passes,
    // while "a/b/" is judged by "b", which has no extension.
    for (String good : new String[]{"a/b/icon.png", "icon.png", "https://c.example/i/x.webp/"}) {
      assertFalse(good, AppIconHook.isInvalidIconUrl(good));
    }
  }

  @Test
  public void configBridgeFallsBackAndRereadsOnlyWhenModified() throws Exception {
    // -1 matches no file time, so the first call below must read the file.
    ConfigBridge.lastConfigModified = -1L;
    File conf = HookEntryTest.CONF;
    write(conf, "media_support = on\npref_write=yes\nbad\n=1\n", 10_000L);
    // The spaces around the key and around "on" do not stop media_support from reading true, while
    // "yes" reads false for pref_write.
    assertTrue(ConfigBridge.isEnabled("media_support", false));
    assertFalse(ConfigBridge.isEnabled("pref_write", true));
    assertTrue(ConfigBridge.isEnabled("host_reload", true));
    assertFalse(ConfigBridge.isEnabled("host_reload", false));
    // The content changes but the time does not, so the cached map without host_reload still
    // answers.
    write(conf, "wanted_default_media=1\n", 10_000L);            // same time: cached map
    assertFalse(ConfigBridge.isEnabled("host_reload", false));
    write(conf, "wanted_default_media=1\nmedia_support=0\n", 20_000L);
    assertTrue(ConfigBridge.isEnabled("host_reload", false));    // master entry
    // An explicit 0 wins over a true default.
    assertFalse(ConfigBridge.isEnabled("media_support", true));
    conf.delete();
    assertTrue(ConfigBridge.isEnabled("media_support", true));   // no file: default

    ConfigBridge.lastMediaModified = -1L;
    // The surrounding spaces and newline are trimmed, and the same time-based cache applies as for
    // the config.
    write(MEDIA, " com.example.music \n", 10_000L);
    assertEquals("com.example.music", ConfigBridge.readMediaText());
    write(MEDIA, "com.example.radio", 10_000L);
    assertEquals("com.example.music", ConfigBridge.readMediaText());
    write(MEDIA, "com.example.radio", 20_000L);
    assertEquals("com.example.radio", ConfigBridge.readMediaText());
  }

  @Test
  public void remoteConfigTriesFileThenCachedThenRemotePreferences() throws Exception {
    RemotePreferences cached = RemotePreferences.forGroup("test_cached");
    cached.edit().putString("wanted_default_media", "com.cached").commit();
    RemotePreferences.forGroup("valmelia_config").edit().putString("wanted_default_media", "com.remote").commit();
    // The last fallback gets its group through ModuleRef.hookEntry; with it null, as at the end,
    // the result is "".
    ModuleRef.hookEntry = new HookEntry();
    RemoteConfig.prefs = cached;
    write(MEDIA, "com.file\n", 10_000L);
    assertEquals("com.file", RemoteConfig.loadWantedMedia());
    MEDIA.delete();
    assertEquals("com.cached", RemoteConfig.loadWantedMedia());
    RemoteConfig.prefs = null;
    assertEquals("com.remote", RemoteConfig.loadWantedMedia());
    // The fetched group is kept in RemoteConfig.prefs, so later calls use it as the cached source.
    assertEquals(RemotePreferences.forGroup("valmelia_config"), RemoteConfig.prefs);
    RemoteConfig.prefs = null;
    ModuleRef.hookEntry = null;
    assertEquals("", RemoteConfig.loadWantedMedia());
  }
}
