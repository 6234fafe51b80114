/*
 * The car-link host's (com.hihonor.auto) own SharedPreferences XML, read and written as root
 * through RootShell. write sets or adds one <string name="KEY">value</string> entry (XML-escaped)
 * in a copy saved in the app's files dir, then copies that over the host's file with cp && chmod,
 * the way MediaPrefs writes /data/local/tmp. A missing file starts as an empty map; a file that is
 * there but not the map is never written over. The host reads the file when it starts. The file
 * and the key names live here only, and so does the format of the car-link app list (apps /
 * writeApps).
 */
package top.valmelia.root;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;

/** 车联宿主的 SharedPreferences（root 读写）。 */
public final class HostPrefs {

  public static final String FILE =
      "/data/data/com.hihonor.auto/shared_prefs/com.hihonor.auto_preferences.xml";
  /** The host's default media app: a package name, "" to follow the system. */
  public static final String KEY_DEFAULT_MEDIA = "CARLIFE_DEFAULT_MEDIA_APP_ITEM";
  /** Followed by a package name: the host's cast switch for that package, "true" or "false". */
  public static final String KEY_CAST_PREFIX = "CARLIFE_CAST_ENABLED_";
  /**
   * The car-link app list in its order: "package:category" items joined by ",", e.g.
   * "com.a:3,com.b:2" (1 contact, 2 nav, 3/4 music, 5/6 audio, 7 video, 8 game, else other).
   */
  public static final String KEY_APPS = "CARLIFE_APP_LIST";
  /** The packages whose split screen is on, joined by ",". */
  public static final String KEY_SPLIT = "CARLIFE_SPLIT_SCREEN_APPS";

  private static final String EMPTY =
      "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n</map>\n";
  private static final Pattern ENTITY = Pattern.compile("&(#\\d+|lt|gt|quot|apos|amp);");

  public static final HostPrefs INSTANCE = new HostPrefs();

  private HostPrefs() {}

  /** 读宿主字符串项；没有该项、文件或 root 时返回空串。 */
  public final String read(Context ctx, String key) {
    ctx.getClass();
    String xml = xml();
    return xml == null ? "" : value(xml, key);
  }

  /** 写宿主字符串项，root 执行；成功返回 true。 */
  public final boolean write(Context ctx, String key, String value) {
    String xml = xml();
    if (xml == null) return false;
    String item = "<string name=\"" + escape(key) + "\">" + escape(value) + "</string>";
    Matcher m = entry(key).matcher(xml);
    int end = xml.lastIndexOf("</map>");
    xml = m.find()
        ? xml.substring(0, m.start()) + item + xml.substring(m.end())
        : xml.substring(0, end) + "    " + item + "\n" + xml.substring(end);
    File local = new File(ctx.getFilesDir(), "host_prefs.xml");
    try {
      FilesKt.writeText(local, xml, StandardCharsets.UTF_8);
    } catch (Throwable t) {
      return false;
    }
    return RootShell.INSTANCE.root(
        "cp " + local.getAbsolutePath() + " " + FILE + " && chmod 660 " + FILE).getOk();
  }

  /**
   * 车联应用列表（按顺序：包名 → 类型）；没有该项、文件或 root 时为空。A file that is not the map,
   * or an item that is not "package:number", throws IllegalArgumentException.
   */
  public final LinkedHashMap<String, Integer> apps(Context ctx) {
    String xml = xml();
    if (xml == null) throw new IllegalArgumentException("not a <map>: " + FILE);
    LinkedHashMap<String, Integer> apps = new LinkedHashMap<>();
    for (String item : value(xml, KEY_APPS).split(",")) {
      if (item.isEmpty()) continue;
      int colon = item.lastIndexOf(':');
      if (colon <= 0) throw new IllegalArgumentException("not package:category: " + item);
      apps.put(item.substring(0, colon), Integer.parseInt(item.substring(colon + 1)));
    }
    return apps;
  }

  /** 按给定顺序写回车联应用列表；成功返回 true。 */
  public final boolean writeApps(Context ctx, Map<String, Integer> apps) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Integer> e : apps.entrySet()) {
      sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
    }
    return write(ctx, KEY_APPS, sb.toString());
  }

  /** The host file's XML: an empty map when it cannot be read (no file or no root), null when it is not the map. */
  private static String xml() {
    RootShell.Result r = RootShell.INSTANCE.root("cat " + FILE);
    return !r.getOk() ? EMPTY : r.getOut().contains("</map>") ? r.getOut() : null;
  }

  private static String value(String xml, String key) {
    Matcher m = entry(key).matcher(xml);
    return m.find() && m.group(1) != null ? unescape(m.group(1)) : "";
  }

  private static Pattern entry(String key) {
    return Pattern.compile("<string name=\"" + Pattern.quote(escape(key))
        + "\"\\s*(?:/>|>(.*?)</string>)", Pattern.DOTALL);
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static String unescape(String s) {
    Matcher m = ENTITY.matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String e = m.group(1);
      String c;
      switch (e) {
        case "lt": c = "<"; break;
        case "gt": c = ">"; break;
        case "quot": c = "\""; break;
        case "apos": c = "'"; break;
        case "amp": c = "&"; break;
        default: c = String.valueOf((char) Integer.parseInt(e.substring(1)));
      }
      m.appendReplacement(sb, Matcher.quoteReplacement(c));
    }
    m.appendTail(sb);
    return sb.toString();
  }
}
