/*
 * Stand-in for LSPosed's remote preferences (libxposed): one in-memory SharedPreferences per group,
 * the same store for the app side (RemotePrefsService) and the module side
 * (XposedModule.getRemotePreferences), as LSPosed keeps them for both.
 */
package io.github.libxposed.service;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RemotePreferences implements SharedPreferences {

  private static final Map<String, RemotePreferences> GROUPS = new ConcurrentHashMap<>();

  private final Map<String, Object> values = new HashMap<>();

  /** The store of one group, created on first use. */
  public static RemotePreferences forGroup(String group) {
    return GROUPS.computeIfAbsent(group, g -> new RemotePreferences());
  }

  private synchronized Object get(String key, Object def) {
    Object v = values.get(key);
    return v != null ? v : def;
  }

  @Override public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }
  @Override public String getString(String key, String def) { return (String) get(key, def); }
  @SuppressWarnings("unchecked")
  @Override public Set<String> getStringSet(String key, Set<String> def) { return (Set<String>) get(key, def); }
  @Override public int getInt(String key, int def) { return (Integer) get(key, def); }
  @Override public long getLong(String key, long def) { return (Long) get(key, def); }
  @Override public float getFloat(String key, float def) { return (Float) get(key, def); }
  @Override public boolean getBoolean(String key, boolean def) { return (Boolean) get(key, def); }
  @Override public synchronized boolean contains(String key) { return values.containsKey(key); }
  @Override public Editor edit() { return new RemoteEditor(); }

  /** Nothing in the app or the module listens. */
  @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}

  /**
   * Listeners are neither kept nor called in this stub, so a commit notifies nobody, whereas
   * Android's SharedPreferences calls each registered listener for every key a commit changes.
   */
  @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}

  private final class RemoteEditor implements Editor {
    private final Map<String, Object> changes = new HashMap<>();
    private final Set<String> removed = new HashSet<>();
    private boolean clear;

    private Editor put(String key, Object value) {
      if (value == null) removed.add(key); else changes.put(key, value);
      return this;
    }

    @Override public Editor putString(String key, String value) { return put(key, value); }
    @Override public Editor putStringSet(String key, Set<String> value) {
      return put(key, value == null ? null : new HashSet<>(value));
    }
    @Override public Editor putInt(String key, int value) { return put(key, value); }
    @Override public Editor putLong(String key, long value) { return put(key, value); }
    @Override public Editor putFloat(String key, float value) { return put(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Override public Editor remove(String key) { removed.add(key); return this; }
    @Override public Editor clear() { clear = true; return this; }

    @Override public boolean commit() {
      synchronized (RemotePreferences.this) {
        if (clear) values.clear();
        for (String key : removed) values.remove(key);
        values.putAll(changes);
      }
      // The store is only a map in memory, so commit reports true every time; Android's commit
      // returns false when the write to storage fails.
      return true;
    }

    @Override public void apply() { commit(); }
  }
}
