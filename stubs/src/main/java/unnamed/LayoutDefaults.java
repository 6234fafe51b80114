/*
 * Stands in for Jetpack Compose's layout pieces (UI toolkit stand-in, see README): arrangements,
 * alignments and the Row/Column/Box measure policies a layout node gets, which ContentView renders
 * as LinearLayout or FrameLayout; plus the layout params ComposeView's setContent uses.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

public final class LayoutDefaults {
  /** The layout params setContent adds the content view with. */
  public static final ViewGroup.LayoutParams CONTENT_PARAMS =
      new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  static final Arrangement rowStart = new Arrangement(0);
  static final VerticalArrangement columnTop = new VerticalArrangement();
  static final RectShape rectangle = new RectShape();

  private LayoutDefaults() {}

  static UiModifier materialize(UiComposer composer, UiModifier m) {
    return m;
  }
}

/** Stands in for Compose's Arrangement: the gap between children in dp. */
class Arrangement {
  final float spacing;

  Arrangement(float spacing) {
    this.spacing = spacing;
  }
}

/** Stands in for Compose's Arrangement.Top. */
final class VerticalArrangement extends Arrangement {
  VerticalArrangement() {
    super(0);
  }
}

/** Stands in for Compose's Arrangement.spacedBy. */
final class SpacedArrangement extends Arrangement {
  SpacedArrangement(float dp, ArrangementAlign align) {
    super(dp);
  }
}

/** Stands in for the alignment spacedBy takes (start). */
final class ArrangementAlign {
  ArrangementAlign(int bias) {}
}

/** Stands in for Compose's Alignment.Vertical (an android.view.Gravity value). */
final class VerticalAlignment {
  final int gravity;

  VerticalAlignment(int gravity) {
    this.gravity = gravity;
  }
}

/** Stands in for Compose's Alignment.Horizontal. */
final class HorizontalAlignment {
  final int gravity;

  HorizontalAlignment(int gravity) {
    this.gravity = gravity;
  }
}

/** Stands in for Compose's Alignment (two-dimensional, for Box). */
final class BoxAlignment {
  final int gravity;

  BoxAlignment(int gravity) {
    this.gravity = gravity;
  }
}

/** Stands in for Compose's Alignment companion. */
final class Alignments {
  static final VerticalAlignment top = new VerticalAlignment(Gravity.TOP);
  static final VerticalAlignment centerVertically = new VerticalAlignment(Gravity.CENTER_VERTICAL);
  static final HorizontalAlignment start = new HorizontalAlignment(Gravity.START);
  static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(Gravity.CENTER_HORIZONTAL);
  static final BoxAlignment center = new BoxAlignment(Gravity.CENTER);
  static final BoxAlignment centerStart = new BoxAlignment(Gravity.CENTER_VERTICAL | Gravity.START);
}

/** Stands in for Compose's Row measure policy: a horizontal LinearLayout. */
final class RowPolicy {
  final Arrangement arrangement;
  final int gravity;

  RowPolicy(Arrangement arrangement, int gravity) {
    this.arrangement = arrangement;
    this.gravity = gravity;
  }
}

/** Stands in for Compose's Column measure policy: a vertical LinearLayout. */
final class ColumnPolicy {
  final Arrangement arrangement;
  final int gravity;

  ColumnPolicy(Arrangement arrangement, int gravity) {
    this.arrangement = arrangement;
    this.gravity = gravity;
  }
}

/** Stands in for Compose's Box measure policy: a FrameLayout. */
final class BoxPolicy {
  final int gravity;

  BoxPolicy(int gravity) {
    this.gravity = gravity;
  }
}

/** Stands in for Compose's RowKt.rowMeasurePolicy. */
final class RowLayout {
  static RowPolicy rowPolicy(Arrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
    return new RowPolicy(arrangement, alignment.gravity);
  }
}

/** Stands in for Compose's ColumnKt.columnMeasurePolicy. */
final class ColumnLayout {
  static ColumnPolicy columnPolicy(Arrangement arrangement, HorizontalAlignment alignment, UiComposer composer,
      int changed) {
    return new ColumnPolicy(arrangement, alignment.gravity);
  }
}

/** Stands in for Compose's BoxKt.maybeCachedBoxMeasurePolicy. */
final class BoxLayout {
  static BoxPolicy boxPolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
    return new BoxPolicy(alignment.gravity);
  }
}

/** Stands in for Compose's ColumnScopeInstance. */
final class ColumnScopeImpl {
  static final ColumnScopeImpl instance = new ColumnScopeImpl();
}
