/*
 * Tests the settings tab of MainActivity: the default media player choice kept by MediaPrefs, the
 * host prefs file and the valmelia_config remote group; the feature switches that write the config
 * file ConfigBridge reads; the theme mode kept in valmelia_flags; and the hiding of experimental
 * switches. setUp installs one music app, writes a host file that lists it and clears the remote
 * group. tearDown deletes the three files and the directories made for them. Each test opens the
 * tab through openSettings, then acts on chips and buttons found by text or content description.
 */
package top.valmelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.click;
import static top.valmelia.ui.MainActivityTest.install;
import static top.valmelia.ui.MainActivityTest.makeParents;
import static top.valmelia.ui.MainActivityTest.texts;
import static top.valmelia.ui.MainActivityTest.waitFor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.libxposed.service.RemotePreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.valmelia.root.HostPrefs;
import top.valmelia.root.MediaPrefs;
import top.valmelia.xposed.ConfigBridge;

import unnamed.StateKit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

  /**
   * host() rewrites this file with com.music.a under code 3 and the given default media item.
   */
  private static final File HOST = new File(HostPrefs.FILE);
  /**
   * The switches write this config file. setUp creates its parent directories so the write can
   * succeed.
   */
  private static final File CONF = new File("/data/local/tmp/valmelia.conf");
  /**
   * Not passed to makeParents, but deleted in tearDown together with the other two files.
   */
  private static final File MEDIA = new File(MediaPrefs.SHARED_FILE);
  /**
   * Shown while the remote group disagrees with the app's own choice.
   */
  private static final String NOT_SYNCED = "尚未同步到 LSPosed，hook 暂时读不到该设置";

  private List<File> made;
  /**
   * Read to check what the app synced. It is cleared before each test so no value carries over
   * from an earlier test.
   */
  private final SharedPreferences remote = RemotePreferences.forGroup("valmelia_config");
  private Application app;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    made = makeParents(HOST, CONF);
    // commit rather than apply, so the clear is done before the activity loads.
    remote.edit().clear().commit();
    install("com.music.a", "Music A");
    host("com.music.a");
  }

  @After
  public void tearDown() {
    cleanUp(made, HOST, CONF, MEDIA);
  }

  // ---- one test per job ----

  @Test
  public void anUnsyncedChoiceShowsTheHintAndSyncNowBringsLsposedInLine() throws Exception {
    MediaPrefs.INSTANCE.persist(app, "com.music.a");
    // A local choice of com.music.a against a different remote value puts the two out of step when
    // the tab opens.
    remote.edit().putString("wanted_default_media", "com.other").commit();
    View root = openSettings();
    assertEquals(1, texts(root, NOT_SYNCED).size());
    click(texts(root, "立即同步").get(0));
    // Sync writes the local choice into the remote group, after which the hint goes away.
    waitFor(() -> texts(root, NOT_SYNCED).isEmpty());
    assertEquals("com.music.a", remote.getString("wanted_default_media", ""));
    assertEquals("已同步到 LSPosed", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aHostValueChangedBehindTheAppsBackShowsTheRevertedHint() throws Exception {
    MediaPrefs.INSTANCE.persist(app, "com.music.a");
    View root = openSettings();
    assertTrue(texts(root, "系统已改回默认（空），点下方目标项可再次写回").isEmpty());
    // The host's default is cleared behind the app's back. After a refresh the tab reports the
    // revert and shows follow-system as the current choice.
    host("");
    click(texts(root, "刷新").get(0));
    waitFor(() -> texts(root, "系统已改回默认（空），点下方目标项可再次写回").size() == 1);
    assertEquals(1, texts(root, "当前：跟随系统").size());
  }

  @Test
  public void aFeatureSwitchWritesTheConfigFileTheModuleReads() throws Exception {
    View root = openSettings();
    click(switchOf(root, "默认音乐读成所选播放器"));
    waitFor(() -> CONF.exists() && texts(root, "写入中…").isEmpty());
    ConfigBridge.lastConfigModified = -1L;
    // The second argument is the value used when nothing is read. Each assertion passes the
    // opposite of the value it expects, so only a value read from the file can pass.
    assertTrue(ConfigBridge.isEnabled("media_support", false));
    assertFalse(ConfigBridge.isEnabled("pref_write", true));
    assertEquals("已开启", switchOf(root, "默认音乐读成所选播放器").getText().toString());
  }

  @Test
  public void theThemeModeCyclesAndIsKeptAfterARestart() throws Exception {
    View root = openSettings();
    // The title's text color is the theme probe; it must differ between light and dark.
    int light = texts(root, "设置").get(0).getCurrentTextColor();
    // The button's description names the current mode, and each click moves one mode on: 跟随系统,
    // then 日间, then 夜间. Two clicks reach dark, stored as theme_mode 2.
    click(themeButton(root, "跟随系统"));
    click(themeButton(root, "日间"));
    themeButton(root, "夜间");
    int dark = texts(root, "设置").get(0).getCurrentTextColor();
    assertTrue(light != dark);
    assertEquals(2, app.getSharedPreferences("valmelia_flags", Context.MODE_PRIVATE).getInt("theme_mode", 0));

    // A new activity comes up dark from the stored mode. One more click returns to 跟随系统, which
    // looks light here.
    View again = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    assertEquals(dark, texts(again, "应用").get(0).getCurrentTextColor());
    click(themeButton(again, "夜间"));
    assertEquals(light, texts(again, "应用").get(0).getCurrentTextColor());
    assertTrue(themeButton(again, "跟随系统").isShown());
  }

  // ---- the rules they rest on ----

  @Test
  public void switchesKeepEachOtherInTheConfigFileAndTheirFlags() throws Exception {
    View root = openSettings();
    click(switchOf(root, "默认音乐读成所选播放器"));
    waitFor(() -> CONF.exists() && texts(root, "写入中…").isEmpty());
    // Turning on the second switch leaves media_support on in the file, so a write keeps the other
    // switches' values; host_reload stays off.
    click(switchOf(root, "不让车联改写默认音乐"));
    waitFor(() -> texts(root, "写入中…").isEmpty());
    ConfigBridge.lastConfigModified = -1L;
    assertTrue(ConfigBridge.isEnabled("media_support", false));
    assertTrue(ConfigBridge.isEnabled("pref_write", false));
    assertFalse(ConfigBridge.isEnabled("host_reload", true));

    // Turning the first switch off changes only its own key, both in the file and in its carlink.*
    // flag.
    click(switchOf(root, "默认音乐读成所选播放器"));
    waitFor(() -> texts(root, "写入中…").isEmpty());
    ConfigBridge.lastConfigModified = -1L;
    assertFalse(ConfigBridge.isEnabled("media_support", true));
    assertTrue(ConfigBridge.isEnabled("pref_write", false));
    assertFalse(StateKit.readFlag("carlink.media_support"));
    assertTrue(StateKit.readFlag("carlink.pref_write"));
  }

  @Test
  public void hideBetaHidesOnlyTheExperimentalSwitches() throws Exception {
    // commit, so the flag is stored before the activity reads it.
    app.getSharedPreferences("valmelia_flags", Context.MODE_PRIVATE).edit()
        .putBoolean("carlink.hide_beta", true).commit();
    View root = openSettings();
    // The experimental media switch and its 已关闭 chip are gone, while the media player card and
    // 校验同步 remain.
    assertTrue(texts(root, "默认音乐读成所选播放器").isEmpty());
    assertTrue(texts(root, "已关闭").isEmpty());
    assertEquals(1, texts(root, "默认音乐播放器").size());
    assertEquals(1, texts(root, "校验同步").size());
  }

  @Test
  public void followSystemWritesBlankEverywhereAndVerifySyncRewritesAStaleRemote() throws Exception {
    MediaPrefs.INSTANCE.persist(app, "com.music.a");
    View root = openSettings();
    // This matches the player list entry. The theme button carries 跟随系统 only as a content
    // description, and texts() ignores that.
    click(texts(root, "跟随系统").get(0));
    waitFor(() -> texts(root, "当前：跟随系统").size() == 1);
    assertEquals("已改为跟随系统", ShadowToast.getTextOfLatestToast());
    // Following the system writes an empty value to the host, the MediaPrefs file and the remote
    // group, but keeps com.music.a in the host's app list.
    assertEquals("", HostPrefs.INSTANCE.read(app, HostPrefs.KEY_DEFAULT_MEDIA));
    assertTrue(HostPrefs.INSTANCE.apps(app).containsKey("com.music.a"));
    assertEquals("", new String(Files.readAllBytes(MEDIA.toPath()), StandardCharsets.UTF_8));
    assertEquals("", remote.getString("wanted_default_media", null));

    // 校验同步: a stale remote value is written again; with LSPosed gone it fails and the hint shows.
    remote.edit().putString("wanted_default_media", "com.stale").commit();
    click(texts(root, "校验同步").get(0));
    waitFor(() -> "已同步到 LSPosed".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", remote.getString("wanted_default_media", null));
    // After attach(null), the next sync fails and the not-synced hint shows again.
    MediaPrefs.INSTANCE.attach(null);
    click(texts(root, "校验同步").get(0));
    waitFor(() -> "同步失败：LSPosed 未连接".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1, texts(root, NOT_SYNCED).size());
  }

  // ---- helpers ----

  /** The host's prefs with com.music.a added as a music app and the given default media app. */
  private static void host(String media) throws Exception {
    // Replaces the whole file, written as UTF-8 bytes, with two keys: the app list and the default
    // media item.
    Files.write(HOST.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
        + "    <string name=\"CARLIFE_APP_LIST\">com.music.a:3</string>\n"
        + "    <string name=\"CARLIFE_DEFAULT_MEDIA_APP_ITEM\">" + media + "</string>\n</map>\n")
        .getBytes(StandardCharsets.UTF_8));
  }

  private static View openSettings() throws Exception {
    View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    // Waits for the first load, marked by the single refresh chip, before switching tabs, and then
    // for the media player card.
    waitFor(() -> texts(root, "刷新").size() == 1);
    click(texts(root, "设置").get(0));
    waitFor(() -> texts(root, "默认音乐播放器").size() == 1);
    return root;
  }

  /** The on/off chip of the preference card titled title. */
  private static TextView switchOf(View root, String title) {
    // Climbs from the title one ancestor at a time until an ancestor holds an on or off chip, so
    // the chip found belongs to the nearest enclosing card.
    for (View card = texts(root, title).get(0); card != null; card = (View) card.getParent()) {
      List<TextView> chips = new ArrayList<>(texts(card, "已关闭"));
      chips.addAll(texts(card, "已开启"));
      if (!chips.isEmpty()) return chips.get(0);
    }
    throw new AssertionError("no switch for " + title);
  }

  /** The theme selector, found by the mode its description names. */
  private static View themeButton(View root, String description) {
    View found = find(root, description);
    if (found == null) throw new AssertionError("no theme button " + description);
    return found;
  }

  private static View find(View view, String description) {
    // Matches only shown ImageViews whose content description equals the text exactly, and returns
    // the first one found in depth-first order.
    if (view instanceof ImageView && description.contentEquals(view.getContentDescription()) && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), description);
      if (found != null) return found;
    }
    return null;
  }
}
