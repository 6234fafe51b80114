/*
 * Stands in for Jetpack Compose's Composer (UI toolkit stand-in, see README). Every body runs
 * (shouldRun is always true); remembered slots are kept per group path (the keys of the open groups,
 * each counted among its siblings, so a repeated call or a list item gets its own path); each pass
 * builds a fresh tree of UiNode that ContentView renders to Android Views. Slots of groups that a
 * pass no longer visits are forgotten (their effects cancelled).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

public final class UiComposer {

  /** Always true: each pass creates its nodes anew. */
  public boolean inserting = true;
  /** Hash of the current group path. */
  public long compositeKey;
  /** The coroutine context effects of this composition run in (main dispatcher and its job). */
  public CoroutineContext effectContext;

  final Context context;
  private final Map<String, List<Object>> slots = new HashMap<>();
  private final HashSet<String> visited = new HashSet<>();
  private final ArrayDeque<Group> groups = new ArrayDeque<>();
  private final ArrayDeque<UiNode> nodes = new ArrayDeque<>();

  UiComposer(Context context, CoroutineContext effectContext) {
    this.context = context;
    this.effectContext = effectContext;
  }

  private static final class Group {
    final String path;
    final boolean node;
    int slot;
    int emitted;
    final HashMap<String, Integer> childCounts = new HashMap<>();

    Group(String path, boolean node) {
      this.path = path;
      this.node = node;
    }
  }

  /** Runs one pass of content into root (whose children are cleared first). */
  void compose(UiNode root, ComposableBlock content) {
    visited.clear();
    groups.clear();
    nodes.clear();
    root.children.clear();
    nodes.push(root);
    groups.push(new Group("", false));
    visited.add("");
    content.invoke(this, 0);
    Iterator<Map.Entry<String, List<Object>>> it = slots.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, List<Object>> e = it.next();
      if (!visited.contains(e.getKey())) {
        for (Object v : e.getValue()) forget(v);
        it.remove();
      }
    }
  }

  /** Forgets every slot (the view left its window). */
  void dispose() {
    for (List<Object> list : slots.values()) for (Object v : list) forget(v);
    slots.clear();
  }

  private static void forget(Object value) {
    if (value instanceof Forgettable) ((Forgettable) value).forget();
  }

  /** A remembered value that has work to stop when its slot is dropped or replaced. */
  interface Forgettable {
    void forget();
  }

  // ---- groups ----

  private void begin(Object key, boolean node) {
    Group parent = groups.peek();
    String k = String.valueOf(key);
    int n = parent.childCounts.merge(k, 1, Integer::sum);
    String path = parent.path + "/" + k + "#" + n;
    groups.push(new Group(path, node));
    visited.add(path);
    compositeKey = path.hashCode();
  }

  private void end() {
    groups.pop();
    compositeKey = groups.peek().path.hashCode();
  }

  public void beginRestartGroup(int key) {
    begin(key, false);
  }

  public RestartScope endRestartGroup() {
    end();
    return new RestartScope();
  }

  public void beginReplaceGroup(int key) {
    begin(key, false);
  }

  public void endReplaceGroup() {
    end();
  }

  /** Opens a group keyed by any value (list items use their index). */
  void beginKeyGroup(Object key) {
    begin(key, false);
  }

  /** Closes a node (true) or a plain group (false). */
  public void endGroup(boolean isNode) {
    if (isNode) {
      endNode();
    } else {
      end();
    }
  }

  public boolean shouldRun(int forceBit, boolean changed) {
    return true;
  }

  public void skipGroup() {}

  // ---- slots ----

  private List<Object> slotList() {
    return slots.computeIfAbsent(groups.peek().path, p -> new ArrayList<>());
  }

  public Object rememberedValue() {
    Group g = groups.peek();
    List<Object> list = slotList();
    int i = g.slot++;
    return i < list.size() ? list.get(i) : Remembered.empty;
  }

  public void updateRememberedValue(Object value) {
    Group g = groups.peek();
    List<Object> list = slotList();
    int i = g.slot - 1;
    while (list.size() <= i) list.add(Remembered.empty);
    Object old = list.set(i, value);
    if (old != value) forget(old);
  }

  private boolean changedSlot(Object value, boolean identity) {
    Object old = rememberedValue();
    boolean changed = old == Remembered.empty || (identity ? old != value : !Objects.equals(old, value));
    if (changed) updateRememberedValue(value);
    return changed;
  }

  public boolean changed(Object value) {
    return changedSlot(value, false);
  }

  public boolean changedInstance(Object value) {
    return changedSlot(value, true);
  }

  public boolean changedInt(int value) {
    return changedSlot(value, false);
  }

  public boolean changedBoolean(boolean value) {
    return changedSlot(value, false);
  }

  public boolean changedFloat(float value) {
    return changedSlot(value, false);
  }

  // ---- nodes ----

  public void beginNode() {
    begin("node", true);
  }

  public void createNode(NodeConstructor factory) {
    UiNode node = keyed(factory.create());
    nodes.peek().children.add(node);
    nodes.push(node);
  }

  /** Gives node its place: the open group's path and its count of nodes emitted so far. */
  private UiNode keyed(UiNode node) {
    Group g = groups.peek();
    node.key = g.path + "@" + g.emitted++;
    return node;
  }

  public void reuseNode() {
    createNode(NodeSetters.nodeFactory);
  }

  public void endNode() {
    nodes.pop();
    end();
  }

  public boolean isInserting() {
    return inserting;
  }

  /** The node that emitted content goes into. */
  UiNode current() {
    return nodes.peek();
  }

  /** Adds a leaf node to the current node. */
  UiNode emit(UiNode node) {
    nodes.peek().children.add(keyed(node));
    return node;
  }

  /** Runs body with node as the current node (for nodes made by the toolkit itself). */
  void into(UiNode node, Runnable body) {
    nodes.peek().children.add(keyed(node));
    nodes.push(node);
    body.run();
    nodes.pop();
  }

  // ---- locals ----

  public LocalMap currentLocals() {
    return LocalMap.instance;
  }

  public LocalMap currentLocalMap() {
    return LocalMap.instance;
  }

  public Object read(ThemeLocal local) {
    return local.current(this);
  }
}

/** Stands in for Compose's RecomposeScope: holds the block that would redraw the group. */
final class RestartScope {
  public kotlin.jvm.functions.Function2 updateBlock;
}

/** Stands in for Compose's Composer.Empty marker type. */
final class EmptyMarker {}

/** Stands in for Compose's Composer.Companion: the empty-slot marker. */
final class Remembered {
  public static final EmptyMarker empty = new EmptyMarker();
}

/** Stands in for Compose's composition local map (the locals are read through ThemeLocal). */
final class LocalMap {
  static final LocalMap instance = new LocalMap();
}

/** Stands in for Compose's node factory. */
final class NodeConstructor {
  UiNode create() {
    return new UiNode(UiNode.LAYOUT);
  }
}

/** Stands in for Compose's node updaters: one kind per property set on the current node. */
final class NodeSetter {
  final int kind;

  NodeSetter(int kind) {
    this.kind = kind;
  }
}

/** Stands in for Compose's key-hash update of a node (nothing to update here). */
final class KeyHashUpdater {}

/** Stands in for Compose's ComposeUiNode setters. */
final class NodeSetters {
  public static final NodeConstructor nodeFactory = new NodeConstructor();
  public static final NodeSetter setMeasurePolicy = new NodeSetter(0);
  public static final NodeSetter setLocals = new NodeSetter(1);
  public static final NodeSetter setKeyHash = new NodeSetter(2);
  public static final NodeSetter setModifier = new NodeSetter(3);
  public static final KeyHashUpdater keyHashUpdate = new KeyHashUpdater();

  static NodeConstructor nodeFactoryRef() {
    return nodeFactory;
  }

  static NodeSetter measurePolicyRef() {
    return setMeasurePolicy;
  }

  static NodeSetter localsRef() {
    return setLocals;
  }

  static NodeSetter keyHashRef() {
    return setKeyHash;
  }

  static NodeSetter modifierRef() {
    return setModifier;
  }

  static KeyHashUpdater keyHashUpdateRef() {
    return keyHashUpdate;
  }
}
