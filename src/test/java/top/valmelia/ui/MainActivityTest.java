package top.valmelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The main screen's test, and the helpers the other tests share. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void mainScreenShowsHeaderRefreshAndTabsAndSwitchesToSettings() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = activity.getWindow().getDecorView();
    // The first load runs off the main thread; the refresh chip replaces 读取中… once it is done.
    waitFor(() -> !texts(root, "刷新").isEmpty());
    assertEquals("header title and bottom tab", 2, texts(root, "应用").size());
    assertEquals(1, texts(root, "刷新").size());
    assertEquals(1, texts(root, "设置").size());

    click(texts(root, "设置").get(0));
    assertEquals("settings title and bottom tab", 2, texts(root, "设置").size());
    assertEquals(1, texts(root, "应用").size());
  }

  static List<TextView> texts(View view, String text) {
    List<TextView> found = new ArrayList<>();
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
      found.add((TextView) view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
      }
    }
    return found;
  }

  /** Clicks the view, or its nearest clickable ancestor, and lets the main looper run. */
  static void click(View view) {
    while (!view.isClickable()) view = (View) view.getParent();
    assertTrue(view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets background work and the main looper run until done holds (at most 5 s). */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  /** Installs an app with a launcher activity and the given label. */
  static void install(String pkg, String label) throws Exception {
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    pm.installPackage(info);
    ComponentName main = new ComponentName(pkg, pkg + ".Main");
    pm.addActivityIfNotPresent(main);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(main, filter);
  }

  /**
   * Makes the missing parent directories of the files the test writes under /data (the host's
   * prefs, /data/local/tmp); returns them, outermost first, for cleanUp.
   */
  public static List<File> makeParents(File... files) {
    List<File> made = new ArrayList<>();
    for (File file : files) {
      List<File> missing = new ArrayList<>();
      for (File dir = file.getParentFile(); !dir.exists(); dir = dir.getParentFile()) missing.add(0, dir);
      for (File dir : missing) assertTrue(dir.mkdir());
      made.addAll(missing);
    }
    return made;
  }

  /** Deletes the files, then the directories makeParents made, innermost first. */
  public static void cleanUp(List<File> made, File... files) {
    for (File file : files) file.delete();
    for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
  }
}
