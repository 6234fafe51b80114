package top.valmelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void mainScreenShowsHeaderRefreshAndTabsAndSwitchesToSettings() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = activity.getWindow().getDecorView();
    // The first load runs off the main thread; the refresh chip replaces 读取中… once it is done.
    for (int i = 0; i < 100 && texts(root, "刷新").isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("header title and bottom tab", 2, texts(root, "应用").size());
    assertEquals(1, texts(root, "刷新").size());
    assertEquals(1, texts(root, "设置").size());

    View tab = texts(root, "设置").get(0);
    while (!tab.isClickable()) tab = (View) tab.getParent();
    assertTrue(tab.performClick());
    shadowOf(Looper.getMainLooper()).idle();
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
}
