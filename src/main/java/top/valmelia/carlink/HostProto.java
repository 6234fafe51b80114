/*
 * Maps a numeric dataType to a Chinese display label using a stateless singleton: 2 is navigation,
 * 1 contacts, 3 to 6 music, and anything else falls back to the "other" label.
 */
package top.valmelia.carlink;

/**
 * 车联协议 dataType 的中文名称表。
 */
public final class HostProto {

  private HostProto() {}

  /** Stability markers */
  public static final int $stable = 0;

  public static final HostProto INSTANCE = new HostProto();

  /**
   * 返回 dataType 的中文命名。
   */
  public final String labelOf(int dataType) {
    switch (dataType) {
      case 2:
        return "导航";
      case 1:
        return "联系人";
      case 3:
      case 4:
      case 5:
      case 6:
        return "音乐";
      default:
        return "其他";
    }
  }
}
