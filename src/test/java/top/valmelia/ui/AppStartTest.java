/*
 * Checks the application start. The application object is ValmeLiaApp, its creation queued a start
 * of MediaGuardService, and a default media choice persisted through MediaPrefs can be read back
 * from the valmelia_config remote preferences group.
 */
package top.valmelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import io.github.libxposed.service.RemotePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.valmelia.root.MediaGuardService;
import top.valmelia.root.MediaPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void onCreateStartsTheGuardAndBindsTheRemotePreferences() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof ValmeLiaApp);
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(MediaGuardService.class.getName(), started.getComponent().getClassName());

    // persist returns true when it succeeds. Reading the same value back from the remote group
    // shows that MediaPrefs writes into that group.
    assertTrue(MediaPrefs.INSTANCE.persist(app, "com.example.music"));
    assertEquals("com.example.music",
        RemotePreferences.forGroup("valmelia_config").getString("wanted_default_media", ""));
  }
}
