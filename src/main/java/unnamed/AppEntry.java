/*
 * The app's list data: AppEntry is an app the car-link host has added (package, label, category
 * code); LaunchableApp is an installed launcher app; Categories names the category codes;
 * LabelComparator orders launcher apps by label.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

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

/** Category keys and the label of a category code. */
final class Categories {
  static final List names = CollectionsKt.listOf("contact", "nav", "music", "audio", "video", "game", "other");

  static String label(int code) {
    switch (code) {
      case 1:
        return "联系人";
      case 2:
        return "导航";
      case 3:
      case 4:
        return "音乐";
      case 5:
      case 6:
        return "有声";
      case 7:
        return "视频";
      case 8:
        return "游戏";
      default:
        return "其他";
    }
  }

  /** The key of a category code (the mapping AppListUi filters by). */
  static String keyOf(int code) {
    switch (code) {
      case 1:
        return "contact";
      case 2:
        return "nav";
      case 3:
      case 4:
        return "music";
      case 5:
      case 6:
        return "audio";
      case 7:
        return "video";
      case 8:
        return "game";
      default:
        return "other";
    }
  }

  /** The code written for a category key (the first code of its group; other is 0). */
  static int codeOf(String key) {
    switch (key) {
      case "contact":
        return 1;
      case "nav":
        return 2;
      case "music":
        return 3;
      case "audio":
        return 5;
      case "video":
        return 7;
      case "game":
        return 8;
      default:
        return 0;
    }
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
