/*
 * Stands in for Jetpack Compose's ImageVector and its builders (UI toolkit stand-in, see README):
 * the path nodes a PathBuilder collects become an android.graphics.Path in the 24x24 viewport, drawn
 * scaled and tinted by the Drawable an ImageView shows.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class VectorIcon {
  final String name;
  final float viewportWidth;
  final float viewportHeight;
  final Path path;

  VectorIcon(String name, float viewportWidth, float viewportHeight, Path path) {
    this.name = name;
    this.viewportWidth = viewportWidth;
    this.viewportHeight = viewportHeight;
    this.path = path;
  }

  /** A Drawable painting this icon's paths in one colour, scaled to its bounds. */
  Drawable drawable(int argb) {
    return new Drawable() {
      private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

      @Override
      public void draw(Canvas canvas) {
        Rect b = getBounds();
        Matrix m = new Matrix();
        m.setScale(b.width() / viewportWidth, b.height() / viewportHeight);
        m.postTranslate(b.left, b.top);
        Path scaled = new Path();
        path.transform(m, scaled);
        paint.setColor(argb);
        canvas.drawPath(scaled, paint);
      }

      @Override
      public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
      }

      @Override
      public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
      }

      @Override
      public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
      }
    };
  }
}

/** Stands in for Compose's ImageVector.Builder. */
final class VectorBuilder {
  private final String name;
  private final float viewportWidth;
  private final float viewportHeight;
  private final Path path = new Path();

  /**
   * Only the name and viewport are kept here; the dp width and height, tint, blend mode and
   * auto-mirror flag are ignored. Compose's ImageVector.Builder keeps them on the ImageVector it
   * builds.
   */
  VectorBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint,
      int blendMode, boolean autoMirror, int defaults) {
    this.name = name;
    this.viewportWidth = viewportWidth;
    this.viewportHeight = viewportHeight;
  }

  /** Adds the path drawn by nodes (the brush is replaced by the icon's tint). */
  static VectorBuilder addPath(VectorBuilder builder, ArrayList nodes, SolidBrush fill) {
    float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
    Path p = builder.path;
    // Nodes from every addPath call go into the builder's one shared Path, whereas Compose keeps
    // each call as a separate path with its own fill.
    for (Object o : nodes) {
      PathNode n = (PathNode) o;
      float[] a = n.args;
      boolean rel = Character.isLowerCase(n.command);
      float ox = rel ? x : 0, oy = rel ? y : 0;
      boolean curve = false;
      switch (Character.toUpperCase(n.command)) {
        case 'M':
          x = startX = ox + a[0];
          y = startY = oy + a[1];
          p.moveTo(x, y);
          break;
        case 'L':
          x = ox + a[0];
          y = oy + a[1];
          p.lineTo(x, y);
          break;
        case 'H':
          x = ox + a[0];
          p.lineTo(x, y);
          break;
        case 'V':
          y = oy + a[0];
          p.lineTo(x, y);
          break;
        case 'C':
          p.cubicTo(ox + a[0], oy + a[1], ox + a[2], oy + a[3], ox + a[4], oy + a[5]);
          ctrlX = ox + a[2];
          ctrlY = oy + a[3];
          x = ox + a[4];
          y = oy + a[5];
          curve = true;
          break;
        case 'S': {
          float c1x = 2 * x - ctrlX, c1y = 2 * y - ctrlY;
          p.cubicTo(c1x, c1y, ox + a[0], oy + a[1], ox + a[2], oy + a[3]);
          ctrlX = ox + a[0];
          ctrlY = oy + a[1];
          x = ox + a[2];
          y = oy + a[3];
          curve = true;
          break;
        }
        // Any other command letter, not only Z, closes the path in this stub, whereas Compose
        // draws quadratic and arc nodes as curves.
        default:
          p.close();
          x = startX;
          y = startY;
      }
      if (!curve) {
        ctrlX = x;
        ctrlY = y;
      }
    }
    return builder;
  }

  VectorIcon build() {
    return new VectorIcon(name, viewportWidth, viewportHeight, path);
  }
}

/** Stands in for Compose's PathNode: an SVG-like command letter (lower case relative) and its numbers. */
class PathNode {
  final char command;
  final float[] args;

  PathNode(char command, float... args) {
    this.command = command;
    this.args = args;
  }
}

/** Stands in for Compose's PathNode.VerticalTo. */
final class VerticalLineTo extends PathNode {
  VerticalLineTo(float y) {
    super('V', y);
  }
}

/** Stands in for Compose's PathBuilder. */
final class PathBuilder {
  final List nodes = new ArrayList<PathNode>();

  PathBuilder(int defaults) {}

  private void add(char c, float... args) {
    nodes.add(new PathNode(c, args));
  }

  void moveTo(float x, float y) {
    add('M', x, y);
  }

  void lineTo(float x, float y) {
    add('L', x, y);
  }

  void lineToRelative(float dx, float dy) {
    add('l', dx, dy);
  }

  void horizontalLineTo(float x) {
    add('H', x);
  }

  void horizontalLineToRelative(float dx) {
    add('h', dx);
  }

  void verticalLineToRelative(float dy) {
    add('v', dy);
  }

  void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
    add('C', x1, y1, x2, y2, x3, y3);
  }

  void curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) {
    add('c', x1, y1, x2, y2, x3, y3);
  }

  void reflectiveCurveTo(float x2, float y2, float x3, float y3) {
    add('S', x2, y2, x3, y3);
  }

  void reflectiveCurveToRelative(float x2, float y2, float x3, float y3) {
    add('s', x2, y2, x3, y3);
  }

  void close() {
    add('Z');
  }
}

/** Stands in for Compose's VectorKt.DefaultFillType. */
final class VectorDefaults {
  static final int fillType = 0;
}

/** Material icons the app keeps: its light-mode cache and the Apps placeholder. */
final class MoreIcons {
  static VectorIcon lightModeIcon;
  private static VectorIcon appIcon;

  /** Material's Rounded.Apps: a three-by-three grid of squares. */
  static VectorIcon appIcon() {
    if (appIcon == null) {
      VectorBuilder builder = new VectorBuilder("Rounded.Apps", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
      PathBuilder path = new PathBuilder(15);
      for (int row = 0; row < 3; row++) {
        for (int col = 0; col < 3; col++) {
          path.moveTo(4f + col * 6f, 4f + row * 6f);
          path.horizontalLineToRelative(4f);
          path.verticalLineToRelative(4f);
          path.horizontalLineToRelative(-4f);
          path.close();
        }
      }
      VectorBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BasicColors.black));
      appIcon = builder.build();
    }
    return appIcon;
  }
}
