/*
 * Drives MainActivity under Robolectric on a fixed 400x780dp screen with native graphics, so
 * draw() produces real pixels. It gives background work about a second to finish, walks the decor
 * view to print the texts that are shown, and then renders the whole window into a PNG.
 */
package top.valmelia.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README "Start"): Robolectric creates ValmeLiaApp (the manifest's
 * application) and MainActivity, the main looper runs, the visible texts are printed and the screen
 * is saved as target/screen.png.
 */
@Config(qualifiers = "w400dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppExample {

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View decor = activity.getWindow().getDecorView();
    // Fifty 20 ms sleeps, each followed by draining the main looper, give work started off the
    // main thread about one second to post its results before the screen is read.
    for (int i = 0; i < 50; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    StringBuilder texts = new StringBuilder();
    collect(decor, texts);
    System.out.println("Visible texts:" + texts);
    // The bitmap takes the decor's laid-out size, so the whole window is drawn into it.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  private static void collect(View view, StringBuilder texts) {
    // A view that is not shown hides its whole subtree, so the recursion stops here. Empty
    // TextViews are skipped, so the output lists only nonempty, visible texts in tree order.
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.append("\n  ").append(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
