/*
 * Configures status and navigation bar styling before the base onCreate runs, then mounts the
 * AppScreens.MAIN content in the window's content frame. The bar controller is chosen once by SDK
 * level and cached in SystemBarsConfig.controller, so later calls skip the selection. An existing
 * ContentView in the content frame is reused and only its content is replaced. Otherwise a new one
 * is created, and the decor view is given lifecycle, view-model-store and saved-state owners
 * before setContentView.
 */
package top.valmelia.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import top.valmelia.root.AppContextHolder;

import unnamed.AppScreens;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.ComposableBlock;
import unnamed.ContentView;
import unnamed.ContextStore;
import unnamed.LayoutDefaults;
import unnamed.ResourcesCheck;
import unnamed.SystemBarsConfig;
import unnamed.SystemBarsController;
import unnamed.SystemBarsController28;
import unnamed.SystemBarsController29;
import unnamed.SystemBarsController30;
import unnamed.SystemBarsController35;
import unnamed.ViewTreeUtils;

/** UI 入口：设置系统栏样式，然后挂载 Compose 内容。 */
public final class MainActivity extends BaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ResourcesCheck statusBarCheck = new ResourcesCheck(4);
    // The status bar style passes 0 in the positions where the navigation bar style passes the
    // configured light and dark scrim values.
    BarStyle statusBarStyle = new BarStyle(0, 0, statusBarCheck);
    int lightScrim = SystemBarsConfig.lightScrim;
    int darkScrim = SystemBarsConfig.darkScrim;
    ResourcesCheck navigationBarCheck = new ResourcesCheck(4);
    BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, navigationBarCheck);
    View windowDecor = getWindow().getDecorView();
    Resources resources = windowDecor.getResources();
    // Each check runs against the decor view's resources and yields the boolean flag that is later
    // handed to setUp for that bar.
    boolean statusBarFlag = (Boolean) statusBarCheck.check(resources);
    Resources navigationResources = windowDecor.getResources();
    boolean navigationBarFlag = (Boolean) navigationBarCheck.check(navigationResources);
    // 按系统版本选择系统栏控制实现，并缓存
    SystemBarsController controller = SystemBarsConfig.controller;
    if (controller == null) {
      int sdk = Build.VERSION.SDK_INT;
      // Checks run from the highest SDK down, so API 33 fails the 35 test and gets the 30
      // controller; anything below 28 uses the base controller.
      if (sdk >= 35) {
        controller = new SystemBarsController35();
      } else if (sdk >= 30) {
        controller = new SystemBarsController30();
      } else if (sdk >= 29) {
        controller = new SystemBarsController29();
      } else if (sdk >= 28) {
        controller = new SystemBarsController28();
      } else {
        controller = new SystemBarsController();
      }
      SystemBarsConfig.controller = controller;
    }
    Window window = getWindow();
    controller.setUp(statusBarStyle, navigationBarStyle, window, windowDecor, statusBarFlag, navigationBarFlag);
    Window layoutWindow = getWindow();
    controller.adjustLayout(layoutWindow);
    super.onCreate(savedInstanceState);
    Context applicationContext = getApplicationContext();
    AppContextHolder.INSTANCE.setContext(applicationContext);
    ComposableBlock content = AppScreens.MAIN;
    ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
    View existing = viewGroup.getChildAt(0);
    ContentView composeView;
    if (existing instanceof ContentView) {
      composeView = (ContentView) existing;
    } else {
      composeView = null;
    }
    // Reusing an existing ContentView replaces its content without adding a second view or
    // touching the owner tags.
    if (composeView != null) {
      composeView.setParentCompositionContext(null);
      composeView.setContent(content);
    } else {
      ContentView composeView2 = new ContentView(this);
      composeView2.setParentCompositionContext(null);
      composeView2.setContent(content);
      // 为 decorView 补齐视图树 owner
      View decorView = getWindow().getDecorView();
      // Each tag is set only when no owner is found on the decor view, so an existing owner is
      // never overwritten.
      if (CommonUtils.findLifecycleOwner(decorView) == null) {
        decorView.setTag(2131034229, this);
      }
      if (ViewTreeUtils.findViewModelStoreOwner(decorView) == null) {
        decorView.setTag(2131034233, this);
      }
      if (ContextStore.findSavedStateOwner(decorView) == null) {
        decorView.setTag(2131034232, this);
      }

      setContentView(composeView2, LayoutDefaults.CONTENT_PARAMS);
    }
  }
}
