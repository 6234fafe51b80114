/*
 * Publishes the application Context to the global holder first, because MediaPrefs.flushPending
 * reads AppContextHolder. It then starts the guard service and runs two more initializers.
 */
package top.valmelia.ui;

import android.app.Application;

import top.valmelia.root.AppContextHolder;
import top.valmelia.root.MediaGuardService;

import unnamed.AppInitializer;
import unnamed.StartupHook;

/** Application 入口：注入全局 Context，启动默认播放器守护前台服务。 */
public final class ValmeLiaApp extends Application {

  @Override
  public final void onCreate() {
    super.onCreate();
    AppContextHolder.INSTANCE.setContext(getApplicationContext());

    // 各项初始化独立捕获异常，单项失败不阻止整个启动。
    try { MediaGuardService.Companion.start(this); } catch (Throwable ignored) {}
    try { AppInitializer.init(this); } catch (Throwable ignored) {}
    try { StartupHook.register(this); } catch (Throwable ignored) {}
  }
}
