/*
 * Stands in for Jetpack Compose's Modifier and the modifier factories the app calls (UI toolkit
 * stand-in, see README): a modifier is a list of elements in call order, which ContentView turns
 * into margins, padding, size, weight, background, border, clip, click, scroll, drag and
 * translation of a View.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class UiModifier {
  static final int PAD = 0, FILL_W = 1, FILL = 2, WIDTH = 3, HEIGHT = 4, WEIGHT = 5, BACKGROUND = 6,
      CLIP = 7, BORDER = 8, CLICK = 9, HSCROLL = 10, LAYER = 11, POINTER = 12;

  final int kind;
  /** Element values: padding start/top/end/bottom, a size or a weight, in dp. */
  final float[] values;
  /** Element object: shape, click action, scroll position, layer block or pointer handler. */
  final Object ref;
  long color;
  final List<UiModifier> parts;

  UiModifier(int kind, Object ref, float... values) {
    this.kind = kind;
    this.ref = ref;
    this.values = values;
    this.parts = Collections.singletonList(this);
  }

  UiModifier(List<UiModifier> parts) {
    this.kind = -1;
    this.ref = null;
    this.values = new float[0];
    this.parts = parts;
  }

  public UiModifier then(UiModifier other) {
    if (other == null || other.parts.isEmpty()) return this;
    if (parts.isEmpty()) return other;
    List<UiModifier> all = new ArrayList<>(parts);
    all.addAll(other.parts);
    return new UiModifier(all);
  }

  static UiModifier chain(UiModifier m, UiModifier element) {
    return m == null ? element : m.then(element);
  }
}

/** Stands in for Compose's Modifier companion (no elements). */
final class EmptyModifier extends UiModifier {
  static final EmptyModifier instance = new EmptyModifier();

  private EmptyModifier() {
    super(Collections.emptyList());
  }
}

/** Stands in for Compose's FillElement. */
final class FillModifier extends UiModifier {
  FillModifier(boolean both) {
    super(both ? FILL : FILL_W, null);
  }
}

/** Stands in for Compose's LayoutWeightElement. */
final class WeightModifier extends UiModifier {
  WeightModifier(float weight, boolean fill) {
    super(WEIGHT, null, weight);
  }
}

/** Stands in for Compose's BorderModifierNodeElement. */
final class BorderModifier extends UiModifier {
  BorderModifier(float width, SolidBrush brush, Shape shape) {
    super(BORDER, shape, width);
    color = brush.color;
  }
}

/** Stands in for Compose's SolidColor brush. */
final class SolidBrush {
  final long color;

  SolidBrush(long color) {
    this.color = color;
  }
}

/** Stands in for Compose's Shape: corner radius in dp, or in percent of the smaller side. */
class Shape {
  final float radius;
  final boolean percent;

  Shape(float radius, boolean percent) {
    this.radius = radius;
    this.percent = percent;
  }
}

/** Stands in for Compose's RectangleShape. */
final class RectShape extends Shape {
  RectShape() {
    super(0, false);
  }
}

/** Stands in for Compose's RoundedCornerShape (all corners alike). */
final class RoundedShape extends Shape {
  RoundedShape(float dp) {
    super(dp, false);
  }

  RoundedShape(PercentCorner a, PercentCorner b, PercentCorner c, PercentCorner d) {
    super(a.percent, true);
  }
}

/** Stands in for Compose's PercentCornerSize. */
final class PercentCorner {
  final float percent;

  PercentCorner(float percent) {
    this.percent = percent;
  }
}

/** Stands in for Compose's RoundedCornerShapeKt. */
final class Shapes {
  static final RoundedShape pill = new RoundedShape(new PercentCorner(50f), new PercentCorner(50f),
      new PercentCorner(50f), new PercentCorner(50f));

  static RoundedShape rounded(float dp) {
    return new RoundedShape(dp);
  }
}

/** Stands in for Compose's PaddingValues. */
final class InsetValues {
  final float start, top, end, bottom;

  InsetValues(float start, float top, float end, float bottom) {
    this.start = start;
    this.top = top;
    this.end = end;
    this.bottom = bottom;
  }
}

/** Stands in for Compose's SizeKt. */
final class Sizes {
  static final FillModifier fillWidth = new FillModifier(false);
  static final FillModifier fillSize = new FillModifier(true);

  static UiModifier fillMaxWidth(UiModifier m) {
    return UiModifier.chain(m, fillWidth);
  }

  static UiModifier width(float dp) {
    return new UiModifier(UiModifier.WIDTH, null, dp);
  }

  static UiModifier size(float dp) {
    return width(dp).then(height(null, dp));
  }

  static UiModifier height(UiModifier m, float dp) {
    return UiModifier.chain(m, new UiModifier(UiModifier.HEIGHT, null, dp));
  }
}

/** Stands in for Compose's PaddingKt (the forms the app calls). */
final class LayoutKit {
  static UiModifier paddingEach(UiModifier m, float start, float top, float end, float bottom) {
    return UiModifier.chain(m, new UiModifier(UiModifier.PAD, null, start, top, end, bottom));
  }

  static UiModifier padding(UiModifier m, float horizontal, float vertical) {
    return paddingEach(m, horizontal, vertical, horizontal, vertical);
  }

  static UiModifier paddingSymmetric(UiModifier m, float horizontal, float vertical, int defaults) {
    return padding(m, horizontal, vertical);
  }

  /** One value for the horizontal sides (defaults 10) or for the vertical ones. */
  static UiModifier paddingSides(UiModifier m, float value, int defaults) {
    return defaults == 10 ? padding(m, value, 0) : padding(m, 0, value);
  }

  static UiModifier paddingDefault(UiModifier m) {
    return padding(m, 14, 14);
  }

  /** Horizontal padding (defaults 2) or bottom padding only (defaults 7). */
  static InsetValues paddingValues(float value, int defaults) {
    return defaults == 7 ? new InsetValues(0, 0, 0, value) : new InsetValues(value, 0, value, 0);
  }

  static long compositeKeyOf(UiComposer composer) {
    return composer.compositeKey;
  }
}

/** Stands in for Compose's BackgroundKt, ClickableKt and wrapContent, plus the Check icon. */
final class CommonKit {
  static final VerticalAlignment wrapAlignment = Alignments.centerVertically;
  private static VectorIcon checkIcon;

  static UiModifier background(UiModifier m, long color, Shape shape) {
    UiModifier e = new UiModifier(UiModifier.BACKGROUND, shape);
    e.color = color;
    return UiModifier.chain(m, e);
  }

  static UiModifier clickable(UiModifier m, boolean unused, Object interaction, Function0 onClick, int defaults) {
    return UiModifier.chain(m, new UiModifier(UiModifier.CLICK, onClick));
  }

  static UiModifier wrapContent(UiModifier m, VerticalAlignment alignment) {
    return m;
  }

  /** Material's Rounded.Check. */
  static VectorIcon checkIcon() {
    if (checkIcon == null) {
      VectorBuilder builder = new VectorBuilder("Rounded.Check", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
      PathBuilder path = new PathBuilder(15);
      path.moveTo(8.79f, 15.17f);
      path.lineTo(5.32f, 11.7f);
      path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f);
      path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f);
      path.lineToRelative(4.18f, 4.18f);
      path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f);
      path.lineTo(20.09f, 6.71f);
      path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f);
      path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f);
      path.lineTo(8.79f, 15.17f);
      path.close();
      VectorBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BasicColors.black));
      checkIcon = builder.build();
    }
    return checkIcon;
  }
}

/** Stands in for Compose's GraphicsLayerScope: what a layer block may set. */
final class GraphicsLayer {
  public float translationY;
}

/** Stands in for Compose's ScrollState: the scroll offset kept between passes. */
final class ScrollPosition {
  int x;
}

/** Stands in for Compose's graphicsLayer and horizontalScroll, plus icon caches of the app. */
final class UiExtras {
  static VectorIcon addIcon;
  static VectorIcon dragHandleIcon;
  static VectorIcon darkModeIcon;

  static UiModifier graphicsLayer(UiModifier m, Function1 block) {
    return UiModifier.chain(m, new UiModifier(UiModifier.LAYER, block));
  }

  static UiModifier horizontalScroll(UiModifier m, ScrollPosition state, boolean reverse) {
    return UiModifier.chain(m, new UiModifier(UiModifier.HSCROLL, state));
  }

  static ScrollPosition rememberScrollState(UiComposer composer) {
    Object value = composer.rememberedValue();
    if (value == Remembered.empty) {
      value = new ScrollPosition();
      composer.updateRememberedValue(value);
    }
    return (ScrollPosition) value;
  }
}

/** Stands in for Compose's pointerInput modifier; the handler gets a DragScope. */
final class PointerInputs {
  static UiModifier pointerInput(UiModifier m, Object key, PointerInputEventHandler handler) {
    return UiModifier.chain(m, new UiModifier(UiModifier.POINTER, handler));
  }

  /** Stands in for Compose's PointerInputScope with detectDragGestures. */
  static final class DragScope {
    Function0 onStart;
    Function0 onEnd;
    Function1 onDrag;

    void detectDragGestures(Function0 onStart, Function0 onEnd, Function1 onDrag) {
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.onDrag = onDrag;
    }
  }
}
