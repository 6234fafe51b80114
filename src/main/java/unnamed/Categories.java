/*
 * The host's app categories: the keys the list filters by, the label of a category code, and the
 * code written for a key.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Categories {
  public static final List names = CollectionsKt.listOf("contact", "nav", "music", "audio", "video", "game", "other");

  public static String label(int code) {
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
