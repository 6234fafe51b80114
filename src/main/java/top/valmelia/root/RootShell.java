/*
 * Runs one command as root with `su -c`, reads all of its standard output as UTF-8 and waits for
 * it; the call blocks. ok is exit code 0; a failed command, or su that cannot start, gives ok false
 * and out "".
 */
package top.valmelia.root;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.io.TextStreamsKt;

/** root 命令执行。 */
public final class RootShell {

  public static final RootShell INSTANCE = new RootShell();

  private RootShell() {}

  public final Result root(String cmd) {
    try {
      Process p = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
      String out = TextStreamsKt.readText(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
      return p.waitFor() == 0 ? new Result(true, out) : new Result(false, "");
    } catch (Throwable t) {
      return new Result(false, "");
    }
  }

  /** 执行结果：ok 为退出码 0，out 为标准输出。 */
  public static final class Result {
    private final boolean ok;
    private final String out;

    public Result(boolean ok, String out) {
      this.ok = ok;
      this.out = out;
    }

    public final boolean getOk() {
      return ok;
    }

    public final String getOut() {
      return out;
    }
  }
}
