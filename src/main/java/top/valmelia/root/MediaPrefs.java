/*
 * Keeps the wanted default media package in local SharedPreferences, mirrors it to a remote
 * preference store through an attached RemotePrefsService, and copies files as root into
 * /data/local/tmp. Each remote attempt sets a pending flag to the inverse of its success, so a
 * later attach, flushPending, verifyRemote or forceSync can retry. The service field is volatile,
 * and every method copies it into a local once, so a concurrent attach cannot null it between the
 * check and the use. Root file writes first save into the app files directory, then cp and chmod
 * that copy.
 */
package top.valmelia.root;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import unnamed.RemotePrefsService;

/**
 * 默认播放器首选项。
 *
 * <p>双存储 + 同步：
 * <ol>
 *   <li><b>SharedPrefs</b>：本地首选项，并同步到远程偏好服务</li>
 *   <li><b>共享 tmp 文件</b>（仅存 wanted 包名，root 读写）</li>
 * </ol>
 */
public final class MediaPrefs {

  public static final int $stable = 8;

  private static final String REMOTE_GROUP = "valmelia_config";
  private static final String LOCAL = "valmelia_guard";
  private static final String KEY_WANTED = "wanted_default_media";
  private static final String KEY_PENDING = "pending_sync";

  public static final String SHARED_FILE = "/data/local/tmp/valmelia_media.txt";

  public static final MediaPrefs INSTANCE = new MediaPrefs();

  private static volatile RemotePrefsService service;

  private MediaPrefs() {}

  /** 绑定远程偏好服务；非空时立即补同步一次。 */
  public final void attach(RemotePrefsService service) {
    MediaPrefs.service = service;
    // Attaching a non-null service immediately pushes the local value, so a persist made while
    // unbound reaches the remote side.
    if (service != null) flushPending();
  }

  private SharedPreferences prefs(Context ctx) {
    return ctx.getSharedPreferences(LOCAL, Context.MODE_PRIVATE);
  }

  /** 读首选包名，未保存返回空串 */
  public final String wanted(Context ctx) {
    Object v;
    try {
      String s = prefs(ctx).getString(KEY_WANTED, "");
      if (s == null) s = "";
      v = s;
    } catch (Throwable t) {
      v = ResultKt.createFailure(t);
    }
    Object r = v;
    // Any failure reading prefs degrades to the empty string, so callers never get null.
    if (r instanceof Result.Failure) r = "";
    return (String) r;
  }

  /**
   * 保存首选包名并同步到远程偏好；成功清待同步标志；
   * service 未绑定 / 远程写入失败时标记待同步。
   */
  public final boolean persist(Context ctx, String pkg) {
    ctx.getClass();
    pkg.getClass();
    try {
      prefs(ctx).edit().putString(KEY_WANTED, pkg).apply();
    } catch (Throwable ignored) {}

    RemotePrefsService svc = service;
    // When no service is bound, the local value is kept, pending is set to true, and the method
    // returns false even though the local save may have succeeded.
    if (svc == null) {
      try {
        prefs(ctx).edit().putBoolean(KEY_PENDING, true).apply();
      } catch (Throwable ignored) {}
      return false;
    }
    boolean ok = writeRemote(svc, pkg);
    try {
      // pending is the inverse of the commit result: a true commit clears it, while false or an
      // exception sets it.
      prefs(ctx).edit().putBoolean(KEY_PENDING, !ok).apply();
    } catch (Throwable ignored) {}
    return ok;
  }

  /**
   * 校验远程值是否等于期望值。
   * 不等 → 补写一次，等 → 清 pending。
   */
  public final boolean verifyRemote(Context ctx) {
    ctx.getClass();
    RemotePrefsService svc = service;
    if (svc == null) return false;
    String want = wanted(ctx);
    Object cur;
    try {
      String s = svc.getPreferences().getString(KEY_WANTED, "");
      cur = s != null ? s : "";
    } catch (Throwable t) {
      cur = ResultKt.createFailure(t);
    }
    // A failed remote read counts as empty, so when the local value is also empty the two are
    // treated as already in sync.
    Object curS = cur instanceof Result.Failure ? "" : cur;
    if (curS.equals(want)) {
      try {
        prefs(ctx).edit().putBoolean(KEY_PENDING, false).apply();
      } catch (Throwable ignored) {}
      return true;
    }
    boolean reOk = writeRemote(svc, want);
    try {
      prefs(ctx).edit().putBoolean(KEY_PENDING, !reOk).apply();
    } catch (Throwable ignored) {}
    return reOk;
  }

  /**
   * 把本地首选值写入远程偏好并更新待同步标志；
   * service 未绑定或全局 Context 不可用时不做任何事。
   */
  public final void flushPending() {
    RemotePrefsService svc = service;
    if (svc == null) return;
    Context ctx = AppContextHolder.INSTANCE.getContext();
    if (ctx == null) return;
    // The method takes no arguments, so it relies on the global Context; before ValmeLiaApp sets
    // that Context, it does nothing.
    boolean ok = writeRemote(svc, wanted(ctx));
    try {
      prefs(ctx).edit().putBoolean(KEY_PENDING, !ok).apply();
    } catch (Throwable ignored) {}
  }

  /**
   * 立刻（同步）把本地首选值 commit 到远程偏好。
   */
  public final boolean forceSync(Context ctx) {
    ctx.getClass();
    RemotePrefsService svc = service;
    if (svc == null) return false;
    String value = wanted(ctx);
    boolean ok = writeRemote(svc, value);
    try {
      prefs(ctx).edit().putBoolean(KEY_PENDING, !ok).apply();
    } catch (Throwable ignored) {}
    return ok;
  }

  /**
   * 远程偏好的值和本地值相等 → true，不等 → false。
   * service 未绑定 → 返回 false。
   */
  public final boolean isSynced(Context ctx) {
    ctx.getClass();
    RemotePrefsService svc = service;
    if (svc == null) return false;

    String local = wanted(ctx);
    Object remote;
    try {
      String s = svc.getPreferences().getString(KEY_WANTED, "");
      remote = s != null ? s : "";
    } catch (Throwable t) {
      remote = ResultKt.createFailure(t);
    }
    Object remoteS = remote instanceof Result.Failure ? "" : remote;
    return remoteS.equals(local);
  }

  // ─── private ──────────────────────────────────────────────────────────────

  private boolean writeRemote(RemotePrefsService svc, String value) {
    Object v;
    try {
      v = svc.getPreferences().edit().putString(KEY_WANTED, value).commit();
    } catch (Throwable t) {
      v = ResultKt.createFailure(t);
    }
    Object r = v;
    // commit writes synchronously and reports success; an exception is mapped to false.
    if (r instanceof Result.Failure) r = Boolean.FALSE;
    return (Boolean) r;
  }

  /** 把一个键值对格式化成 key=value。 */
  private static CharSequence entryLine(Map.Entry<?, ?> entry) {
    return entry.getKey() + "=" + entry.getValue();
  }


  // ─── 共享 tmp 文件 ─────────────────────────────────────────────

  /**
   * 写 KV 键值对到 /data/local/tmp/valmelia.conf，root 执行。
   */
  public final boolean writeConfig(Context ctx, java.util.Map<String, String> kv) {
    ctx.getClass();
    kv.getClass();
    // Each entry is rendered by entryLine as key=value, and entries are joined with newline
    // separators.
    String content = CollectionsKt.joinToString(
        kv.entrySet(),
        "\n",
        "",
        "", -1, "...",
        entry -> entryLine((Map.Entry<?, ?>) entry)
    );
    File local = new File(ctx.getFilesDir(), "valmelia.conf");
    try { FilesKt.writeText(local, content, StandardCharsets.UTF_8); } catch (Throwable ignored) {}
    // Write errors are swallowed, so the existence of the local copy is the only gate before the
    // root copy runs.
    if (!local.exists()) return false;
    // cp and chmod are chained with &&, so the permission change runs only after a successful
    // copy.
    RootShell.Result r = RootShell.INSTANCE.root(
        "cp " + local.getAbsolutePath() + " /data/local/tmp/valmelia.conf"
            + " && chmod 644 /data/local/tmp/valmelia.conf"
    );
    return r.getOk();
  }

  /** 读 /data/local/tmp/valmelia.conf，root 执行。 */
  public final String readConfigFile() {
    RootShell.Result r = RootShell.INSTANCE.root("cat /data/local/tmp/valmelia.conf");
    // A failed root command yields the empty string instead of the command's output.
    return r.getOk() ? r.getOut() : "";
  }

  /** 写共享 tmp 文件 */
  public final boolean writeShared(Context ctx, String pkg) {
    ctx.getClass();
    pkg.getClass();
    File local = new File(ctx.getFilesDir(), "media.txt");
    try { FilesKt.writeText(local, pkg, StandardCharsets.UTF_8); } catch (Throwable ignored) {}
    if (!local.exists()) return false;
    RootShell.Result r = RootShell.INSTANCE.root(
        "cp " + local.getAbsolutePath() + " " + SHARED_FILE
            + " && chmod 644 " + SHARED_FILE
    );
    return r.getOk();
  }

  /** 读 tmp 文件里的包名（去除首尾空白）。 */
  public final String readShared() {
    RootShell.Result r = RootShell.INSTANCE.root("cat " + SHARED_FILE);
    // Output is trimmed so surrounding whitespace or a trailing newline is not kept as part of the
    // package name; a failed command yields the empty string.
    return r.getOk() ? StringsKt.trim(r.getOut()).toString() : "";
  }
}
