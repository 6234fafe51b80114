/*
 * Drives the root layer end to end under Robolectric, writing to real device paths whose parent
 * folders setUp creates and tearDown removes. The tests cover the guard service's repair of the
 * host's default media app, the root shell's output rule, the hand-off of a value persisted while
 * unbound once StartupHook attaches the service, and the three kinds of MediaSettingsAction.
 */
package top.valmelia.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.makeParents;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import io.github.libxposed.service.RemotePreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.CastTarget;
import unnamed.CastTargets;
import unnamed.MediaSettingsAction;
import unnamed.StartupHook;
import unnamed.StateKit;

@RunWith(RobolectricTestRunner.class)
public class RootLayerTest {

  private static final File HOST = new File(HostPrefs.FILE);
  private static final File CONF = new File("/data/local/tmp/valmelia.conf");
  private static final File MEDIA = new File(MediaPrefs.SHARED_FILE);

  /**
   * Holds what makeParents returns, so cleanUp can remove exactly that along with the test files.
   */
  private List<File> made;
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    made = makeParents(HOST, CONF);
  }

  @After
  public void tearDown() {
    cleanUp(made, HOST, CONF, MEDIA);
  }

  @Test
  public void guardTickRestoresADriftedDefaultMediaAppAndLeavesAMatchingOneAlone() throws Exception {
    // The escaped ampersand entry checks that the rewrite keeps other entries and their escaping
    // intact, not just the media key.
    Files.write(HOST.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
        + "    <string name=\"theme\">a &amp; b</string>\n"
        + "    <string name=\"CARLIFE_DEFAULT_MEDIA_APP_ITEM\">com.system.music</string>\n</map>\n")
        .getBytes(StandardCharsets.UTF_8));
    // Persisting first gives the guard a wanted value that differs from the host's
    // com.system.music.
    MediaPrefs.INSTANCE.persist(app, "com.wanted.music");
    Robolectric.buildService(MediaGuardService.class).create();

    // Advancing the main looper's clock by 3 seconds lets the guard's scheduled work run without
    // real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    String xml = new String(Files.readAllBytes(HOST.toPath()), StandardCharsets.UTF_8);
    assertTrue(xml.contains("<string name=\"CARLIFE_DEFAULT_MEDIA_APP_ITEM\">com.wanted.music</string>"));
    assertTrue(xml.contains("<string name=\"theme\">a &amp; b</string>"));
    assertFalse(xml.contains("com.system.music"));

    // After 15 more seconds the log still holds exactly one restore, so a host value that already
    // matches is not written again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    assertEquals(1, ShadowLog.getLogsForTag("ValmeLia").stream()
        .filter(l -> l.msg.equals("default media restored")).count());
  }

  @Test
  public void rootShellGivesOutputOnlyWhenTheCommandSucceeds() {
    RootShell.Result ok = RootShell.INSTANCE.root("echo 车联");
    assertTrue(ok.getOk());
    // The captured output keeps the command's trailing newline.
    assertEquals("车联\n", ok.getOut());
    RootShell.Result failed = RootShell.INSTANCE.root("echo partial; exit 3");
    assertFalse(failed.getOk());
    // Although "partial" was echoed before exit 3, a failing command yields empty output rather
    // than a partial one.
    assertEquals("", failed.getOut());
  }

  @Test
  public void persistWhileUnboundStaysPendingUntilTheServiceAttaches() {
    SharedPreferences remote = RemotePreferences.forGroup("valmelia_config");
    // Clearing the remote value first means the later match can only come from the pending
    // hand-off.
    remote.edit().putString("wanted_default_media", "").commit();
    SharedPreferences local = app.getSharedPreferences("valmelia_guard", Context.MODE_PRIVATE);
    // Attaching null puts MediaPrefs in the unbound state, as a dead service would.
    MediaPrefs.INSTANCE.attach(null);

    // Persisting while unbound returns false and only marks the value as pending.
    assertFalse(MediaPrefs.INSTANCE.persist(app, "com.pending.music"));
    assertTrue(local.getBoolean("pending_sync", false));
    assertEquals("", remote.getString("wanted_default_media", ""));

    // Registering the listener binds the service here, and attach pushes the pending value and
    // clears the flag.
    StartupHook.register(app);
    assertEquals("com.pending.music", remote.getString("wanted_default_media", ""));
    assertFalse(local.getBoolean("pending_sync", true));
  }

  @Test
  public void mediaSettingsActionKinds() throws Exception {
    // 0: the default media app goes to the local prefs, the shared file and the host's prefs.
    assertTrue(run(0, "com.music"));
    assertEquals("com.music", MediaPrefs.INSTANCE.wanted(app));
    assertEquals("com.music", MediaPrefs.INSTANCE.readShared());
    assertEquals("com.music", HostPrefs.INSTANCE.read(app, HostPrefs.KEY_DEFAULT_MEDIA));

    // 1: every saved target of the package goes, and the host's cast switch for it turns off.
    CastTargets.save(app, Arrays.asList(
        new CastTarget("com.a"), new CastTarget("com.b"), new CastTarget("com.a")));
    // The package's duplicate entry goes too, the other target stays, and the default media app
    // from kind 0 is left as it was.
    assertTrue(run(1, "com.a"));
    List<String> left = new ArrayList<>();
    for (CastTarget t : CastTargets.load(app)) left.add(t.packageName);
    assertEquals(Arrays.asList("com.b"), left);
    assertEquals("false", HostPrefs.INSTANCE.read(app, HostPrefs.KEY_CAST_PREFIX + "com.a"));
    assertEquals("com.music", HostPrefs.INSTANCE.read(app, HostPrefs.KEY_DEFAULT_MEDIA));

    // 2: the feature flags are written under their conf keys; a feature without one writes nothing.
    app.getSharedPreferences(StateKit.FLAGS, Context.MODE_PRIVATE).edit()
        .putBoolean("carlink.media_support", true).commit();
    assertTrue(run(2, "carlink.media_support"));
    String conf = MediaPrefs.INSTANCE.readConfigFile();
    assertTrue(conf, conf.contains("media_support=1"));
    // A feature with no conf key returns false and leaves the config file byte for byte the same.
    assertFalse(run(2, "carlink.unknown"));
    assertEquals(conf, MediaPrefs.INSTANCE.readConfigFile());
  }

  private boolean run(int kind, String arg) throws InterruptedException {
    // MediaSettingsAction is run as a coroutine block with runBlocking, and its result is read as
    // the action's success.
    return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        new MediaSettingsAction(app, arg, null, kind));
  }
}
