/*
 * A foreground service that calls MediaEnforcer.enforce on the main looper three seconds after
 * creation and then every fifteen seconds until it is destroyed. Each tick turns any throwable
 * into a Result.Failure and logs it, then reschedules itself whatever the outcome, so one failure
 * never ends the loop. The notification channel is created before the notification is built and
 * posted. Companion starts or stops the service from any Context and swallows errors.
 */
package top.valmelia.root;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import unnamed.ForegroundCompat;
import unnamed.MediaEnforcer;

/**
 * 前台守护服务：每 15s 强制执行一次默认音乐播放器设置。
 *
 * <p>START_STICKY：被系统回收后由系统重新拉起。</p>
 */
public final class MediaGuardService extends Service {

  public static final int $stable = 8;

  private static final String TAG = "ValmeLia";
  private static final String CHANNEL = "valmelia_guard";
  private static final int NOTIF_ID = 3098;
  private static final long INTERVAL_MS = 15_000L;

  /**
   * Main-looper handler, so enforce runs on the UI thread; onDestroy must use this same handler in
   * removeCallbacks to cancel the pending tick.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      Object outcome;
      try {
        Context appContext = MediaGuardService.this.getApplicationContext();
        appContext.getClass();
        boolean actionTaken = MediaEnforcer.enforce(appContext);
        if (actionTaken) {
          Log.i(TAG, "default media restored");
        }
        outcome = Unit.INSTANCE;
      } catch (Throwable ex) {
        outcome = ResultKt.createFailure(ex);
      }
      // Only the Result.Failure branch yields a throwable; a successful run leaves Unit and logs
      // nothing here.
      Throwable err = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
      if (err != null) Log.w(TAG, "enforce failed", err);
      // 不管成败都重新调度
      MediaGuardService.this.handler.postDelayed(this, INTERVAL_MS);
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    startAsForeground();
    // 首次检查延迟 3s
    handler.postDelayed(tick, 3_000L);
    Log.i(TAG, "MediaGuardService started");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY lets the system recreate the service, and the new onCreate then starts the tick
    // chain again.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // Removing the pending tick breaks the self-rescheduling chain; without it the runnable would
    // keep posting itself after the service is gone.
    handler.removeCallbacks(tick);
    super.onDestroy();
  }

  private void startAsForeground() {
    NotificationManager nm = getSystemService(NotificationManager.class);
    NotificationChannel ch = new NotificationChannel(CHANNEL, "默认播放器守护", NotificationManager.IMPORTANCE_MIN);
    nm.createNotificationChannel(ch);
    Notification n = new Notification.Builder(this, CHANNEL)
        .setContentTitle("车联增强")
        .setContentText("守护默认音乐播放器设置")
        .setSmallIcon(android.R.drawable.stat_notify_sync)
        .setOngoing(true)
        .build();
    // On API 34 and above the start goes through ForegroundCompat; older releases pass NOTIF_ID to
    // startForeground directly.
    if (Build.VERSION.SDK_INT >= 34) {
      ForegroundCompat.startForeground(this, n);
    } else {
      startForeground(NOTIF_ID, n);
    }
  }

  public static final class Companion {

    /** 启动守护服务，失败时忽略。 */
    public final void start(Context context) {
      context.getClass();
      try {
        Intent intent = new Intent(context, MediaGuardService.class);
        context.startForegroundService(intent);
      } catch (Throwable ignored) {
      }
    }

    /** 停止守护服务，失败时忽略。 */
    public final void stop(Context context) {
      context.getClass();
      try {
        Intent intent = new Intent(context, MediaGuardService.class);
        context.stopService(intent);
      } catch (Throwable ignored) {}
    }

    private Companion() {}
  }

  public static final Companion Companion = new Companion();
}
