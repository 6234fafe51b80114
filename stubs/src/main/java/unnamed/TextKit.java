/*
 * Stands in for Jetpack Compose's leaf composables the app calls (UI toolkit stand-in, see
 * README): Text, BasicTextField, Icon, Image and Spacer, each adding one leaf UiNode that
 * ContentView renders as TextView, EditText, ImageView or View; plus androidx.core's
 * Drawable.toBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

final class TextKit {
  private TextKit() {}

  /** Text: overflow 2 ellipsizes; maxLines 0 means no limit. */
  static void text(String text, UiModifier modifier, long color, long fontSize, FontWeights weight,
      long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
      Object style, UiComposer composer, int changed, int changed1, int defaults) {
    UiNode node = composer.emit(new UiNode(UiNode.TEXT));
    node.modifier = modifier;
    node.text = text;
    node.color = color;
    node.textSize = StateKit.unitValue(fontSize);
    node.weight = weight == null ? 400 : weight.weight;
    node.maxLines = maxLines;
    node.ellipsize = overflow == 2;
  }
}

/** Stands in for Compose's FontWeight. */
final class FontWeights {
  static final FontWeights medium = new FontWeights(500);
  static final FontWeights semiBold = new FontWeights(600);
  static final FontWeights bold = new FontWeights(700);
  final int weight;

  private FontWeights(int weight) {
    this.weight = weight;
  }
}

/** Stands in for Compose's TextStyle (colour and size). */
final class TextStyleSpec {
  final long color;
  final long fontSize;

  TextStyleSpec(long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight,
      int defaults) {
    this.color = color;
    this.fontSize = fontSize;
  }
}

/** Stands in for Compose's BasicTextField: each edit goes to onValueChange. */
final class TextFields {
  static void basicTextField(String value, Function1 onValueChange, UiModifier modifier, boolean enabled,
      TextStyleSpec style, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
      int minLines, Object visualTransformation, Object onTextLayout, Object interaction, Object cursorBrush,
      UiComposer composer, int changed) {
    UiNode node = composer.emit(new UiNode(UiNode.FIELD));
    node.modifier = modifier;
    node.text = value;
    node.onValue = onValueChange;
    node.color = style.color;
    node.textSize = StateKit.unitValue(style.fontSize);
    node.maxLines = singleLine ? 1 : maxLines;
  }
}

/** Stands in for Compose's Spacer. */
final class SpacerKit {
  static void spacer(UiComposer composer, UiModifier modifier) {
    composer.emit(new UiNode(UiNode.SPACER)).modifier = modifier;
  }
}

/** Stands in for Material's Icon: a vector icon tinted with one colour. */
final class IconKit {
  static void icon(VectorIcon icon, String description, UiModifier modifier, long tint, UiComposer composer,
      int changed) {
    UiNode node = composer.emit(new UiNode(UiNode.ICON));
    node.modifier = modifier;
    node.icon = icon;
    node.text = description;
    node.color = tint;
  }
}

/** Stands in for Compose's ImageBitmap. */
final class BitmapImage {
  final Bitmap bitmap;

  BitmapImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}

/** Stands in for Compose's BitmapPainter. */
final class BitmapPainter {
  final BitmapImage image;
  final long size;
  public int filterQuality;

  BitmapPainter(BitmapImage image, long size) {
    this.image = image;
    this.size = size;
  }
}

/** Stands in for Compose's ContentScale. */
final class ContentScales {
  static final ContentScales fit = new ContentScales();
}

/** Stands in for Compose's Image, with the app's theme mode and search icon cache. */
final class ImageKit {
  /** 1 light, 2 dark, anything else follows the system. */
  static int themeMode;
  static VectorIcon searchIcon;

  static void image(BitmapPainter painter, UiModifier modifier, BoxAlignment alignment, ContentScales scale,
      float alpha, UiComposer composer, int changed) {
    UiNode node = composer.emit(new UiNode(UiNode.IMAGE));
    node.modifier = modifier;
    node.bitmap = painter.image.bitmap;
    node.alpha = alpha;
  }
}

/** Stands in for androidx.core's Drawable.toBitmap. */
final class DrawableUtil {
  static Bitmap toBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int w = Math.max(1, drawable.getIntrinsicWidth());
    int h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bitmap;
  }
}
