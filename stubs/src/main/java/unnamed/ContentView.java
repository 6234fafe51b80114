/*
 * Stands in for Jetpack Compose's ComposeView (UI toolkit stand-in, see README): a FrameLayout
 * that composes its content with a UiComposer while attached, again (once, posted to the main
 * looper) after any StateHolder change, and renders the node tree to plain Android Views. A View
 * whose place and kind are unchanged is reused, so a text field keeps its focus while typing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ContentView extends FrameLayout {
  private static final List<ContentView> attached = new ArrayList<>();
  /** The view composing now (the owner of the states made meanwhile). */
  static ContentView composing;
  private boolean posted;

  private ComposableBlock content;
  private UiComposer composer;
  private CompletableJob job;
  private final UiNode root = new UiNode(UiNode.LAYOUT);
  private final WeakHashMap<View, DragListener> drags = new WeakHashMap<>();
  private final float density;

  public ContentView(Context context) {
    super(context);
    density = context.getResources().getDisplayMetrics().density;
    root.policy = new BoxPolicy(Gravity.TOP | Gravity.START);
  }

  /** The parent composition is always the window's own here. */
  public void setParentCompositionContext(Object parent) {}

  public void setContent(ComposableBlock content) {
    this.content = content;
    if (composer != null) compose();
  }

  /** Composes every attached ContentView again, once each, on the main looper. */
  static void invalidateAll() {
    for (ContentView view : new ArrayList<>(attached)) view.invalidateContent();
  }

  /** Composes this view's content again, once, on the main looper. */
  void invalidateContent() {
    synchronized (this) {
      if (posted) return;
      posted = true;
    }
    // The new pass is a plain main-looper message that composes the whole content again, unlike
    // Compose, which recomposes on the next frame and only the scopes that read the changed state.
    new Handler(Looper.getMainLooper()).post(() -> {
      synchronized (this) {
        posted = false;
      }
      compose();
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    job = SupervisorKt.SupervisorJob(null);
    composer = new UiComposer(getContext(), Dispatchers.getMain().plus(job));
    attached.add(this);
    compose();
  }

  @Override
  protected void onDetachedFromWindow() {
    attached.remove(this);
    composer.dispose();
    composer = null;
    job.cancel(null);
    for (int i = 0; i < getChildCount(); i++) release(getChildAt(i));
    removeAllViews();
    super.onDetachedFromWindow();
  }

  /** The content fills the space it is offered, as Compose content does. */
  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    // An AT_MOST spec becomes EXACTLY at the same size, so a wrap_content ContentView offered at
    // most 1080 px measures 1080 px; a real ComposeView measures its content and wraps it instead.
    super.onMeasure(exact(widthSpec), exact(heightSpec));
  }

  private static int exact(int spec) {
    return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST
        ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) : spec;
  }

  private void compose() {
    if (content == null || composer == null) return;
    composing = this;
    try {
      composer.compose(root, content);
    } finally {
      composing = null;
    }
    // Unlike ComposeView, which draws its composition itself, each pass turns the node tree into
    // child Android Views, reusing those whose tag still matches.
    renderChildren(root, this);
  }

  // ---- rendering ----

  private int px(float dp) {
    return Math.round(dp * density);
  }

  private static String kindOf(UiNode node) {
    switch (node.kind) {
      case UiNode.LAYOUT:
        if (node.policy instanceof RowPolicy) return hasPart(node, UiModifier.HSCROLL) ? "hrow" : "row";
        return node.policy instanceof ColumnPolicy ? "column" : "box";
      case UiNode.TEXT:
        return "text";
      case UiNode.FIELD:
        return "field";
      case UiNode.ICON:
      case UiNode.IMAGE:
        return "image";
      case UiNode.LIST:
        return "list";
      case UiNode.DIALOG:
        return "dialog";
      default:
        return "spacer";
    }
  }

  private static boolean hasPart(UiNode node, int kind) {
    if (node.modifier != null) for (UiModifier m : node.modifier.parts) if (m.kind == kind) return true;
    return false;
  }

  private View create(String kind) {
    Context ctx = getContext();
    switch (kind) {
      case "row":
      case "column":
        return new LinearLayout(ctx);
      case "hrow": {
        HorizontalScrollView scroll = new HorizontalScrollView(ctx);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(new LinearLayout(ctx));
        return scroll;
      }
      case "box":
        return new FrameLayout(ctx);
      case "text":
        return new TextView(ctx);
      case "field":
        return new Field(ctx);
      case "image":
        return new ImageView(ctx);
      case "list": {
        ScrollView scroll = new ScrollView(ctx);
        LinearLayout inner = new LinearLayout(ctx);
        inner.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(inner);
        return scroll;
      }
      case "dialog":
        return new DialogHost(ctx);
      default:
        return new View(ctx);
    }
  }

  /** The tag of a node's View: its kind and its place in the composition. */
  private static String tagOf(UiNode node) {
    return kindOf(node) + "|" + node.key;
  }

  private View render(UiNode node, View old) {
    String kind = kindOf(node);
    View view = old != null ? old : create(kind);
    view.setTag(tagOf(node));
    switch (kind) {
      case "row":
      case "hrow":
      case "column": {
        LinearLayout layout = (LinearLayout) (view instanceof HorizontalScrollView
            ? ((ViewGroup) view).getChildAt(0) : view);
        boolean row = node.policy instanceof RowPolicy;
        layout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setGravity(row ? ((RowPolicy) node.policy).gravity : ((ColumnPolicy) node.policy).gravity);
        renderChildren(node, layout);
        break;
      }
      case "box":
        renderChildren(node, (ViewGroup) view);
        break;
      case "list": {
        ScrollView scroll = (ScrollView) view;
        LinearLayout inner = (LinearLayout) scroll.getChildAt(0);
        InsetValues p = node.padding;
        if (p != null) inner.setPadding(px(p.start), px(p.top), px(p.end), px(p.bottom));
        if (node.listState != null) node.listState.view = scroll;
        renderChildren(node, inner);
        break;
      }
      case "text": {
        TextView text = (TextView) view;
        text.setText(node.text);
        applyText(text, node);
        text.setMaxLines(node.maxLines > 0 ? node.maxLines : Integer.MAX_VALUE);
        text.setEllipsize(node.ellipsize ? TextUtils.TruncateAt.END : null);
        break;
      }
      case "field": {
        Field field = (Field) view;
        field.onValue = node.onValue;
        applyText(field, node);
        field.setSingleLine(node.maxLines == 1);
        // The EditText shows a keystroke before the state does, and is reset to node.text only on
        // a later pass; a Compose text field shows only the value it is given.
        if (!field.getText().toString().equals(node.text)) {
          field.updating = true;
          field.setText(node.text);
          field.setSelection(node.text.length());
          field.updating = false;
        }
        break;
      }
      case "image": {
        ImageView image = (ImageView) view;
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (node.kind == UiNode.ICON) {
          image.setImageDrawable(node.icon.drawable(ComposeKit.argb(node.color)));
          image.setContentDescription(node.text);
        } else {
          image.setImageBitmap(node.bitmap);
        }
        image.setAlpha(node.alpha);
        break;
      }
      case "dialog": {
        DialogHost host = (DialogHost) view;
        host.onDismiss = node.onDismiss;
        host.content.setBackgroundColor(ComposeKit.argb(AppTheme.of(getContext()).colors.cardBackground));
        renderChildren(node, host.content);
        host.show();
        break;
      }
      default:
        break;
    }
    applyModifier(view, node.modifier);
    return view;
  }

  private void applyText(TextView text, UiNode node) {
    text.setTextColor(ComposeKit.argb(node.color));
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, node.textSize);
    text.setTypeface(Typeface.create(Typeface.DEFAULT, node.weight, false));
  }

  private void renderChildren(UiNode node, ViewGroup container) {
    List<UiNode> children = node.children;
    float spacing = 0;
    if (node.policy instanceof RowPolicy) spacing = ((RowPolicy) node.policy).arrangement.spacing;
    if (node.policy instanceof ColumnPolicy) spacing = ((ColumnPolicy) node.policy).arrangement.spacing;
    // Views whose node is gone leave first, so the ones that stay keep their place where they can.
    java.util.Set<String> tags = new java.util.HashSet<>();
    for (UiNode child : children) tags.add(tagOf(child));
    for (int i = container.getChildCount() - 1; i >= 0; i--) {
      if (!tags.contains(container.getChildAt(i).getTag())) {
        release(container.getChildAt(i));
        container.removeViewAt(i);
      }
    }
    for (int i = 0; i < children.size(); i++) {
      UiNode child = children.get(i);
      String tag = tagOf(child);
      View old = null;
      for (int j = i; j < container.getChildCount() && old == null; j++) {
        if (tag.equals(container.getChildAt(j).getTag())) old = container.getChildAt(j);
      }
      View view = render(child, old);
      if (old == null) {
        container.addView(view, i);
      } else if (container.indexOfChild(old) != i) {
        container.removeView(old);
        container.addView(old, i);
      }
      view.setLayoutParams(params(child, container, i > 0 ? px(spacing) : 0, node.policy));
    }
  }

  /** Dismisses the dialogs of a View leaving the tree. */
  private static void release(View view) {
    if (view instanceof DialogHost) ((DialogHost) view).dismiss();
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) release(group.getChildAt(i));
    }
  }

  private ViewGroup.LayoutParams params(UiNode node, ViewGroup container, int gap, Object parentPolicy) {
    UiModifier modifier = node.modifier;
    // A spacer has no content: no size of its own.
    int w = node.kind == UiNode.SPACER ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
    int h = w;
    float weight = 0;
    int[] margin = new int[4];
    boolean decorated = false;
    if (modifier != null) {
      for (UiModifier m : modifier.parts) {
        float[] v = m.values;
        switch (m.kind) {
          case UiModifier.FILL:
            h = ViewGroup.LayoutParams.MATCH_PARENT;
            // fall through
          case UiModifier.FILL_W:
            w = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
          case UiModifier.WIDTH:
            w = px(v[0]);
            break;
          case UiModifier.HEIGHT:
            h = px(v[0]);
            break;
          case UiModifier.WEIGHT:
            weight = v[0];
            break;
          case UiModifier.PAD:
            if (!decorated) {
              for (int s = 0; s < 4; s++) margin[s] += px(v[s]);
              if (w > 0) w = Math.max(0, w - px(v[0]) - px(v[2]));
              if (h > 0) h = Math.max(0, h - px(v[1]) - px(v[3]));
            }
            break;
          case UiModifier.BACKGROUND:
          case UiModifier.BORDER:
          case UiModifier.CLICK:
            decorated = true;
            break;
          default:
            break;
        }
      }
    }
    // As in Compose, a layout whose child fills the width fills it too.
    if (w == ViewGroup.LayoutParams.WRAP_CONTENT && fillsWidth(node)) w = ViewGroup.LayoutParams.MATCH_PARENT;
    if (container instanceof LinearLayout) {
      boolean row = ((LinearLayout) container).getOrientation() == LinearLayout.HORIZONTAL;
      // A child filling the main axis takes the space left, as it does in Compose.
      if (weight == 0 && (row ? w : h) == ViewGroup.LayoutParams.MATCH_PARENT
          && !(container.getParent() instanceof ScrollView || container.getParent() instanceof HorizontalScrollView)) {
        weight = 1;
      }
      if (weight > 0) {
        if (row) w = 0;
        else h = 0;
      }
      LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h, weight);
      p.setMargins(margin[0] + (row ? gap : 0), margin[1] + (row ? 0 : gap), margin[2], margin[3]);
      return p;
    }
    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(w, h,
        parentPolicy instanceof BoxPolicy ? ((BoxPolicy) parentPolicy).gravity : Gravity.TOP | Gravity.START);
    p.setMargins(margin[0], margin[1], margin[2], margin[3]);
    return p;
  }

  private static boolean fillsWidth(UiNode node) {
    if (hasPart(node, UiModifier.FILL_W) || hasPart(node, UiModifier.FILL)) return true;
    if (node.kind != UiNode.LAYOUT || hasPart(node, UiModifier.WIDTH)) return false;
    for (UiNode child : node.children) if (fillsWidth(child)) return true;
    return false;
  }

  private void applyModifier(View view, UiModifier modifier) {
    int[] padding = new int[4];
    boolean decorated = false;
    Long background = null;
    Shape shape = null;
    Shape clip = null;
    float borderWidth = 0;
    long borderColor = 0;
    Function0 click = null;
    GraphicsLayer layer = new GraphicsLayer();
    PointerInputEventHandler pointer = null;
    ScrollPosition scroll = null;
    if (modifier != null) {
      for (UiModifier m : modifier.parts) {
        switch (m.kind) {
          case UiModifier.PAD:
            if (decorated) for (int s = 0; s < 4; s++) padding[s] += px(m.values[s]);
            break;
          case UiModifier.CLIP:
            clip = (Shape) m.ref;
            break;
          case UiModifier.BACKGROUND:
            decorated = true;
            background = m.color;
            shape = clip != null ? clip : (Shape) m.ref;
            break;
          case UiModifier.BORDER:
            decorated = true;
            borderWidth = m.values[0];
            borderColor = m.color;
            if (shape == null) shape = (Shape) m.ref;
            break;
          case UiModifier.CLICK:
            decorated = true;
            click = (Function0) m.ref;
            break;
          case UiModifier.LAYER:
            ((Function1) m.ref).invoke(layer);
            break;
          case UiModifier.POINTER:
            pointer = (PointerInputEventHandler) m.ref;
            break;
          case UiModifier.HSCROLL:
            scroll = (ScrollPosition) m.ref;
            break;
          default:
            break;
        }
      }
    }
    if (!(view instanceof ScrollView)) view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    if (background != null || borderWidth > 0) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(background != null ? ComposeKit.argb(background) : 0);
      if (shape == null) shape = clip;
      if (shape != null) drawable.setCornerRadius(shape.percent ? px(500) : px(shape.radius));
      if (borderWidth > 0) drawable.setStroke(Math.max(1, px(borderWidth)), ComposeKit.argb(borderColor));
      view.setBackground(drawable);
      view.setClipToOutline(clip != null);
    } else if (!(view instanceof Field)) {
      view.setBackground(null);
    }
    if (click != null) {
      Function0 action = click;
      view.setOnClickListener(v -> action.invoke());
    } else if (view.hasOnClickListeners()) {
      view.setOnClickListener(null);
      view.setClickable(false);
    }
    view.setTranslationY(layer.translationY);
    // A drag in progress keeps its listener (and the handler it began with), as Compose keeps a
    // running gesture of a pointerInput whose key is unchanged.
    DragListener drag = drags.get(view);
    if (drag == null || !drag.dragging) {
      drag = pointer == null ? null : drag != null && drag.handler == pointer ? drag : new DragListener(pointer);
      if (drag == null) drags.remove(view);
      else drags.put(view, drag);
      view.setOnTouchListener(drag);
    }
    if (scroll != null) {
      ScrollPosition position = scroll;
      HorizontalScrollView h = (HorizontalScrollView) view;
      h.setOnScrollChangeListener((v, x, y, ox, oy) -> position.x = x);
      if (h.getScrollX() != position.x) h.post(() -> h.scrollTo(position.x, 0));
    }
  }

  /** Feeds a View's touch moves to the drag callbacks a pointer handler registered. */
  private static final class DragListener implements View.OnTouchListener {
    private final PointerInputs.DragScope scope = new PointerInputs.DragScope();
    final PointerInputEventHandler handler;
    private float lastY;
    boolean dragging;

    DragListener(PointerInputEventHandler handler) {
      this.handler = handler;
      handler.invoke(scope, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          lastY = event.getRawY();
          dragging = false;
          if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
          return true;
        case MotionEvent.ACTION_MOVE:
          // The drag starts on the first move, however small, whereas Compose's drag detectors
          // wait until the pointer has passed the touch slop.
          if (!dragging) {
            dragging = true;
            if (scope.onStart != null) scope.onStart.invoke();
          }
          if (scope.onDrag != null) scope.onDrag.invoke(event.getRawY() - lastY);
          lastY = event.getRawY();
          return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if (dragging && scope.onEnd != null) scope.onEnd.invoke();
          dragging = false;
          return true;
        default:
          return false;
      }
    }
  }

  /** An EditText that reports the user's edits, not the ones made while rendering. */
  private static final class Field extends EditText {
    Function1 onValue;
    boolean updating;

    Field(Context context) {
      super(context);
      setBackground(null);
      setPadding(0, 0, 0, 0);
      addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
          if (!updating && onValue != null) onValue.invoke(s.toString());
        }
      });
    }
  }

  /** Holds the AlertDialog of a DIALOG node; its content is rendered like any other layout. */
  private static final class DialogHost extends View {
    final LinearLayout content;
    Function0 onDismiss;
    private AlertDialog dialog;

    DialogHost(Context context) {
      super(context);
      setVisibility(GONE);
      content = new LinearLayout(context);
      content.setOrientation(LinearLayout.VERTICAL);
      int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
      content.setPadding(pad, pad, pad, pad / 2);
    }

    void show() {
      if (dialog != null) return;
      ScrollView scroll = new ScrollView(getContext());
      scroll.addView(content);
      dialog = new AlertDialog.Builder(getContext()).setView(scroll).create();
      dialog.setOnCancelListener(d -> {
        if (onDismiss != null) onDismiss.invoke();
      });
      dialog.show();
    }

    void dismiss() {
      if (dialog != null) dialog.dismiss();
      dialog = null;
    }
  }
}

/** One node of a composition pass: a layout (Row/Column/Box by its policy) or a leaf. */
final class UiNode {
  static final int LAYOUT = 0, TEXT = 1, FIELD = 2, ICON = 3, IMAGE = 4, SPACER = 5, LIST = 6, DIALOG = 7;
  final int kind;
  /** The node's place in the composition (group path and emission count). */
  String key;
  final List<UiNode> children = new ArrayList<>();
  Object policy;
  UiModifier modifier;
  String text;
  long color;
  float textSize;
  int weight;
  int maxLines;
  boolean ellipsize;
  VectorIcon icon;
  Bitmap bitmap;
  float alpha = 1f;
  Function1 onValue;
  ListState listState;
  InsetValues padding;
  Function0 onDismiss;

  UiNode(int kind) {
    this.kind = kind;
  }
}
