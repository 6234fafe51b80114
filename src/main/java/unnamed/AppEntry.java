/*
 * The app's list data: AppEntry is an app the car-link host has added (package, label, category
 * code); LaunchableApp is an installed launcher app; LabelComparator orders launcher apps by label.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class AppEntry {
  public final String packageName;
  public final String label;
  /** The host's category code: 1 contact, 2 nav, 3-4 music, 5-6 audio, 7 video, 8 game, else other. */
  public final int category;

  public AppEntry(String packageName, String label, int category) {
    this.packageName = packageName;
    this.label = label;
    this.category = category;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AppEntry)) return false;
    AppEntry other = (AppEntry) o;
    return packageName.equals(other.packageName) && label.equals(other.label) && category == other.category;
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName, label, category);
  }
}

/** An installed app with a launcher activity. */
final class LaunchableApp {
  final String packageName;
  final String label;

  LaunchableApp(String packageName, String label) {
    this.packageName = packageName;
    this.label = label;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LaunchableApp && packageName.equals(((LaunchableApp) o).packageName)
        && label.equals(((LaunchableApp) o).label);
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName, label);
  }
}

/** Orders launcher apps by label (kind 7). */
final class LabelComparator implements Comparator<Object> {
  LabelComparator(int kind) {}

  @Override
  public int compare(Object a, Object b) {
    return ((LaunchableApp) a).label.compareTo(((LaunchableApp) b).label);
  }
}
