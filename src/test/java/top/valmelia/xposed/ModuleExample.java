/*
 * The module's start command (README, "Start"): plays LSPosed for the host stand-in. It writes the
 * companion's settings (valmelia.conf switches, the wanted package in remote preferences), creates
 * HookEntry, calls onPackageLoaded for com.hihonor.auto with the host's class loader, lets the main
 * looper run the install retries, then calls the hooked host methods and prints what they return.
 */
package top.valmelia.xposed;

import static org.robolectric.Shadows.shadowOf;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.makeParents;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.hihonor.auto.HostActivity;
import com.hihonor.auto.HostApp;
import com.hihonor.auto.HostSettings;
import com.hihonor.auto.carlifeplus.carui.moreapps.AddMoreAppsAdapter;
import com.hihonor.auto.utils.j1;

import io.github.libxposed.api.XposedModuleInterface;
import io.github.libxposed.service.RemotePreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import top.valmelia.xposed.hook.MediaSupportHook;

/**
 * Runs as a Robolectric test so the start command gets a simulated Android process; it asserts
 * nothing and only prints what the hooked calls return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleExample {

  /**
   * Answers only the package name and class loader, which is all HookEntry needs here;
   * HookEntryTest reuses it.
   */
  static XposedModuleInterface.PackageLoadedParam param(String pkg, ClassLoader loader) {
    return new XposedModuleInterface.PackageLoadedParam() {
      @Override public String getPackageName() { return pkg; }
      @Override public ClassLoader getDefaultClassLoader() { return loader; }
    };
  }

  /**
   * Every item must be a non-null HostApp, since a() is called on each after the cast.
   */
  static List<String> packages(List<?> apps) {
    List<String> out = new ArrayList<>();
    for (Object app : apps) out.add(((HostApp) app).a());
    return out;
  }

  @Test
  public void main() throws Exception {
    // Sends log output to stdout, so the module's own log lines appear among the printed results.
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    // The same path HookEntryTest.CONF uses.
    File conf = new File("/data/local/tmp/valmelia.conf");
    List<File> made = makeParents(conf);
    Files.writeString(conf.toPath(), "media_support=1\npref_write=1\nhost_reload=1\n");
    RemotePreferences.forGroup("valmelia_config").edit().putString("wanted_default_media", "com.example.music").commit();
    // The package needs an installed icon, because the bind hook shows the package manager's icon
    // when a row's URL is invalid.
    PackageInfo music = new PackageInfo();
    music.packageName = "com.example.music";
    music.applicationInfo = new ApplicationInfo();
    music.applicationInfo.packageName = music.packageName;
    shadowOf(app.getPackageManager()).installPackage(music);
    shadowOf(app.getPackageManager()).setApplicationIcon(music.packageName, new ColorDrawable(Color.GREEN));
    try {
      new HookEntry().onPackageLoaded(param("com.hihonor.auto", HostApp.class.getClassLoader()));
      // Lets 20 s of main looper time pass so the queued install retries can finish.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
      System.out.println("(hooks installed; the host calls its methods)");

      // One valid icon URL, the app folder, and a URL whose last segment is "null". The folder
      // filter looks only at the package, so the nav entry stays in the lists.
      List<Object> apps = new ArrayList<>(Arrays.asList(
          new HostApp("com.example.music", "https://cdn.example/icons/music.png"),
          new HostApp("com.hihonor.auto.app_folder", "https://cdn.example/icons/folder.png"),
          new HostApp("com.example.nav", "https://cdn.example/icons/null")));
      System.out.println("x1.d0.D()         -> " + packages(new x1.d0(apps).D()));
      System.out.println("g8.e.i(list)      -> " + packages(g8.e.i(apps)));

      AddMoreAppsAdapter.Holder holder = new AddMoreAppsAdapter.Holder(app);
      j1.e(app, "https://cdn.example/icons/music.png", holder.icon, 48, 48);
      // A non-null tag shows j1.e started the load; the invalid URL below should leave it null.
      System.out.println("j1.e(valid url)   -> load started: " + holder.icon.getTag());
      holder.icon.setTag(null);
      j1.e(app, "https://cdn.example/icons/null", holder.icon, 48, 48);
      System.out.println("j1.e(invalid url) -> load started: " + holder.icon.getTag());

      // The trailing slash leaves "icons" as the last segment, which is invalid, so the green icon
      // installed above is expected as the drawable.
      List<HostApp> more = Arrays.asList(new HostApp("com.example.music", "https://cdn.example/icons/"));
      holder = new AddMoreAppsAdapter.Holder(app);
      new AddMoreAppsAdapter(app, more).onBindViewHolder(holder, 0);
      System.out.println("onBindViewHolder  -> " + holder.name.getText() + ", icon: " + holder.icon.getDrawable());

      // With pref_write on, the stored value should stay com.example.music.
      HostSettings.writeDefaultMedia(app, "com.other.player");
      System.out.println("host writes com.other.player -> stored: " + app.getSharedPreferences(HostSettings.FILE, 0)
          .getString(HostSettings.KEY_DEFAULT_MEDIA, ""));
      System.out.println("host reads default media     -> " + HostSettings.readDefaultMedia(app));

      // Resuming HostActivity with host_reload on makes the hook reload; the loop waits up to 5 s
      // for the new package to arrive.
      RemotePreferences.forGroup("valmelia_config").edit().putString("wanted_default_media", "com.example.radio").commit();
      Robolectric.buildActivity(HostActivity.class).setup();
      for (int i = 0; i < 100 && !"com.example.radio".equals(MediaSupportHook.wanted); i++) Thread.sleep(50);
      System.out.println("companion picks com.example.radio, host resumes -> host reads " + HostSettings.readDefaultMedia(app));
    } finally {
      // The config file and the parent directories makeParents created are removed even if a step
      // throws.
      cleanUp(made, conf);
    }
  }
}
