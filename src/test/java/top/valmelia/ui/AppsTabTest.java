/*
 * Exercises the apps tab of MainActivity against a host prefs XML file the test writes at
 * HostPrefs.FILE, with five launcher apps installed. Each test writes the host's app list as
 * package:code pairs, starts the activity and waits for the first load. It then clicks, drags or
 * searches through the real view tree and waits until both the file and the screen reach the
 * expected state. hostApps reads the list back from the file with a regex, while labels and tags
 * read the visible rows. The last test checks that host data the app cannot read is left as it is
 * by the actions it tries.
 */
package top.valmelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.valmelia.ui.MainActivityTest.cleanUp;
import static top.valmelia.ui.MainActivityTest.install;
import static top.valmelia.ui.MainActivityTest.makeParents;
import static top.valmelia.ui.MainActivityTest.texts;
import static top.valmelia.ui.MainActivityTest.waitFor;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.valmelia.root.HostPrefs;
import unnamed.AppListUi;
import unnamed.StateKit;

/** The apps tab (jobs 4 to 9) through MainActivity on host data the test writes. */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {
  /**
   * Path shared with HostPrefs. setUp creates its missing parent directories, and tearDown deletes
   * the file and those directories.
   */
  private final File host = new File(HostPrefs.FILE);
  /**
   * Directories that makeParents created, outermost first, so cleanUp can remove them innermost
   * first and leave directories that already existed alone.
   */
  private List<File> made;
  /**
   * Decor view of the activity that start launched; the lookup helpers search from here.
   */
  private View root;

  @Before
  public void setUp() throws Exception {
    made = makeParents(host);
    // These apps have launcher activities, so any of them missing from the host list still appears
    // in the list as not added, after the added rows.
    install("com.nav", "Maps");
    install("com.music", "Music");
    install("com.video", "Video");
    install("com.chat", "Chat");
    install("com.reader", "Reader");
  }

  @After
  public void tearDown() {
    cleanUp(made, host);
  }

  @Test
  public void listShowsAddedAppsInTheHostsOrderThenTheLauncherAppsNotAdded() throws Exception {
    // The added rows keep the host order (video, nav, music) ahead of Chat and Reader. The two 添加
    // chips belong to the two apps not added, and the single 视频 text is the tag shown for code 7.
    start("com.video:7,com.nav:2,com.music:3");
    assertEquals(List.of("Video", "Maps", "Music", "Chat", "Reader"), labels());
    assertEquals(2, texts(root, "添加").size());
    assertEquals(1, texts(root, "视频").size());
  }

  @Test
  public void tabsCategoryChipAndSearchNarrowTheList() throws Exception {
    start("com.nav:2,com.music:3,com.video:7");
    // Chip texts carry their counts: 3 added and 2 not added.
    click("已添加 3");
    assertEquals(List.of("Maps", "Music", "Video"), labels());
    click("未添加 2");
    assertEquals(List.of("Chat", "Reader"), labels());
    click("全部");
    // The 导航 chip counts the one app with code 2. Filtering by it keeps Maps and still lists the
    // not-added Chat and Reader.
    click("导航 1");
    assertEquals(List.of("Maps", "Chat", "Reader"), labels());
    click("全部类型");
    // MU matches Music but no other label, which shows the search ignores case.
    search("MU");
    assertEquals(List.of("Music"), labels());
  }

  @Test
  public void addChipAddsTheAppToTheHostList() throws Exception {
    start("com.nav:2");
    // Adding appends the package with code 0 after the existing entries. The rows then show Maps
    // and Chat, followed by the three not-added apps in label order: Music, Reader, Video.
    click(row("Chat"), "添加");
    waitFor(() -> hostApps().equals("com.nav:2,com.chat:0") && texts(root, "添加").size() == 3);
    assertEquals("已添加（重开车联生效）", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("Maps", "Chat", "Music", "Reader", "Video"), labels());
  }

  @Test
  public void deleteIconRemovesOneApp() throws Exception {
    start("com.nav:2,com.music:3,com.video:7");
    // The delete control carries no text, so it is found by its 删除 content description.
    clickDescribed(row("Music"), "删除");
    waitFor(() -> hostApps().equals("com.nav:2,com.video:7") && texts(root, "添加").size() == 3);
    assertEquals("已删除", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void categoryDialogChangesOneApp() throws Exception {
    start("com.nav:2,com.music:3");
    // Clicking a row's tag opens the category dialog. Picking 视频 writes code 7 for that package
    // and raises the 视频 chip count to 1.
    click(row("Music"), "音乐");
    click(dialog(), "视频");
    waitFor(() -> hostApps().equals("com.nav:2,com.music:7") && texts(root, "视频 1").size() == 1);
    assertEquals("已改为视频", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void draggingAHandleTwoRowsDownSavesTheNewOrder() throws Exception {
    start("com.nav:2,com.music:3,com.video:7");
    // Dragging Maps two rows down (four half-row moves) carries it past Music and Video, and the
    // new order is written to the host file.
    drag(row("Maps"), 2);
    waitFor(() -> hostApps().equals("com.music:3,com.video:7,com.nav:2"));
    assertEquals(List.of("Music", "Video", "Maps", "Chat", "Reader"), labels());
  }

  @Test
  public void batchSelectsSetsTypeTurnsSplitScreenOnAndOffAndDeletes() throws Exception {
    start("com.nav:2,com.music:3,com.video:7");
    // In batch mode a row click toggles that row's selection. Select-all and its reverse come
    // first; after them, two rows are picked by hand.
    click("批量");
    click("全选");
    assertEquals(1, texts(root, "已选 3").size());
    click("取消全选");
    MainActivityTest.click(row("Maps"));
    MainActivityTest.click(row("Music"));
    assertEquals(1, texts(root, "已选 2").size());
    // Setting the type 游戏 writes code 8 for both selected packages and leaves com.video at 7.
    click("设类型");
    click(dialog(), "游戏");
    waitFor(() -> hostApps().equals("com.nav:8,com.music:8,com.video:7") && texts(root, "游戏 2").size() == 1);
    assertEquals("已把 2 个应用改为游戏", ShadowToast.getTextOfLatestToast());
    click("开分屏");
    // Turning split screen on writes the selected packages, comma-separated in list order, under
    // KEY_SPLIT. Turning it off leaves that value empty.
    waitFor(() -> host(HostPrefs.KEY_SPLIT).equals("com.nav,com.music"));
    click("关分屏");
    waitFor(() -> "已为 2 个应用关闭分屏".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", host(HostPrefs.KEY_SPLIT));
    // Batch delete removes both selected packages, leaving only com.video:7.
    click("删除");
    waitFor(() -> "已删除 2 个应用".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("com.video:7", hostApps());
  }

  @Test
  public void searchMatchesLabelOrPackageIgnoringCase() {
    // A query of one space matches, so whitespace-only input filters nothing. Other queries match
    // the label or the package name, ignoring case.
    assertTrue(AppListUi.matchesFilter(StateKit.mutableStateOf(" "), "com.a", "Maps"));
    assertTrue(AppListUi.matchesFilter(StateKit.mutableStateOf("maP"), "com.a", "Maps"));
    assertTrue(AppListUi.matchesFilter(StateKit.mutableStateOf("COM.A"), "com.a", "Maps"));
    assertFalse(AppListUi.matchesFilter(StateKit.mutableStateOf("music"), "com.a", "Maps"));
  }

  @Test
  public void categoryCodesMapToChipsTagsAndTheCodeWritten() throws Exception {
    // Codes 1, 4, 6 and 9 show the tags 联系人, 音乐, 有声 and 其他. The 音乐, 有声 and 其他 chips each count one
    // app, while 导航 and 视频 count none.
    start("com.nav:1,com.music:4,com.video:6,com.chat:9");
    for (String chip : new String[] {"音乐 1", "有声 1", "其他 1", "导航 0", "视频 0"}) {
      assertEquals(chip, 1, texts(root, chip).size());
    }
    assertEquals(List.of("联系人", "音乐", "有声", "其他"), tags());
    click("音乐 1");
    // The 音乐 filter keeps Music (code 4) and, as with every filter, the not-added apps; Reader is
    // the only not-added app left.
    assertEquals(List.of("Music", "Reader"), labels());
    click("全部类型");
    click(row("Maps"), "联系人");
    // Picking 其他 writes code 0, not the 9 that showed it, and picking 有声 below writes 5, not the 6
    // that showed it. So a category can be read from more than one code but is written as one
    // code.
    click(dialog(), "其他");
    waitFor(() -> hostApps().startsWith("com.nav:0,"));
    click(row("Music"), "音乐");
    click(dialog(), "有声");
    waitFor(() -> hostApps().equals("com.nav:0,com.music:5,com.video:6,com.chat:9"));
  }

  @Test
  public void afterADragAndAfterEachReloadTheRowsShowTheHostsSavedOrder() throws Exception {
    start("com.video:7,com.nav:2,com.music:7,com.chat:8");
    // Under the 视频 filter, Video and Music (both code 7) show, plus the not-added Reader.
    click("视频 2");
    assertEquals(List.of("Video", "Music", "Reader"), labels());
    // A fifth of a row rounds to zero steps, which is raised to a single move of 11.6dp. That is
    // too short to pass a neighbour, so the order seen under all types stays the host's.
    drag(row("Music"), 0.2f);
    click("全部类型");
    assertEquals(List.of("Video", "Maps", "Music", "Chat", "Reader"), labels());
    click("视频 2");
    // In the filtered view, Video moves one row down, below Music. The saved list puts it directly
    // after com.music, and the hidden com.nav keeps its place ahead of both.
    drag(row("Video"), 1);
    waitFor(() -> hostApps().equals("com.nav:2,com.music:7,com.video:7,com.chat:8"));
    click("全部类型");
    waitFor(() -> labels().equals(List.of("Maps", "Music", "Video", "Chat", "Reader")));
    // An outside rewrite followed by 刷新 reorders the rows to match the new host order.
    writeHost("com.chat:8,com.video:7,com.nav:2,com.music:7");
    click("刷新");
    waitFor(() -> labels().equals(List.of("Chat", "Video", "Maps", "Music", "Reader")));
    // A reload in a changed order while a drag is held: the row stays under the finger and is
    // saved next to the app it displaced.
    install("org.peach.radio", "Peach Radio");
    install("net.tern.routes", "Tern Routes");
    install("io.kite.tales", "Kite Tales");
    install("dev.lumen.tube", "Lumen Tube");
    install("app.quill.chess", "Quill Chess");
    writeHost("org.peach.radio:3,net.tern.routes:2,io.kite.tales:5,dev.lumen.tube:7,app.quill.chess:8");
    click("刷新");
    waitFor(() -> texts(root, "Quill Chess").size() == 1);
    // Quill Chess is held two rows up, over Kite Tales, while the host swaps its first two entries
    // and the list reloads. On release the saved list follows the host's new order, with Quill
    // Chess inserted just before Kite Tales.
    drag(row("Quill Chess"), -2, () -> {
      writeHost("net.tern.routes:2,org.peach.radio:3,io.kite.tales:5,dev.lumen.tube:7,app.quill.chess:8");
      click("刷新");
      waitFor(() -> texts(root, "刷新").size() == 1);
      return null;
    });
    waitFor(() -> hostApps().equals("net.tern.routes:2,org.peach.radio:3,app.quill.chess:8,io.kite.tales:5,dev.lumen.tube:7"));
  }

  @Test
  public void hostDataThatIsNotTheListOpensTheResetDialogAndNoActionWritesOverIt() throws Exception {
    // A code that is not a number makes the list unreadable, so the reset dialog opens at once. 重试
    // after a valid write then loads two added apps.
    start("com.nav:x");
    assertEquals(1, texts(dialog(), "没有读到应用").size());
    writeHost("com.nav:2,com.music:3");
    click(dialog(), "重试");
    waitFor(() -> texts(root, "已添加 2").size() == 1);
    click("批量");
    MainActivityTest.click(row("Maps"));
    // The file turns unreadable behind the screen's back. The batch type change then fails, shows
    // the reset dialog and leaves the file as written.
    writeHost("com.nav:2,com.music:nav");
    click("设类型");
    click(dialog(), "游戏");
    waitFor(() -> "批量修改失败".equals(ShadowToast.getTextOfLatestToast()) && resetDialogShows());
    click(dialog(), "关闭");
    click(row("Chat"), "添加");
    waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()) && resetDialogShows());
    assertEquals("com.nav:2,com.music:nav", hostApps());
    click(dialog(), "关闭");
    // An entry with no code, and a file that is not XML at all, each open the reset dialog on
    // refresh.
    writeHost("org.peach.radio,com.nav:2");
    click("刷新");
    waitFor(this::resetDialogShows);
    click(dialog(), "关闭");
    Files.writeString(host.toPath(), "this is not xml");
    click("刷新");
    waitFor(this::resetDialogShows);
    // HostPrefs.write returns false on a file it cannot parse, and the file's text stays in place.
    assertFalse(HostPrefs.INSTANCE.write(RuntimeEnvironment.getApplication(), HostPrefs.KEY_DEFAULT_MEDIA, "com.music"));
    assertEquals("this is not xml", Files.readString(host.toPath()));
    // With the file gone, adding works again and creates a list that holds only com.chat:0.
    host.delete();
    click(dialog(), "关闭");
    click(row("Chat"), "添加");
    waitFor(() -> hostApps().equals("com.chat:0"));
  }

  /**
   * Replaces the whole file with SharedPreferences-style XML that holds only KEY_APPS, dropping
   * any other keys written earlier.
   */
  private void writeHost(String apps) throws Exception {
    Files.writeString(host.toPath(), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
        + "    <string name=\"" + HostPrefs.KEY_APPS + "\">" + apps + "</string>\n</map>\n");
  }

  private void start(String apps) throws Exception {
    writeHost(apps);
    // setup() brings the activity to the resumed state. The first load still has to finish, which
    // the idle and the wait below allow for.
    root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    idle();
    // Loaded: the added apps' header, or the reset dialog when nothing could be read.
    waitFor(() -> !texts(root, "刷新").isEmpty()
        && (texts(root, "已添加 · 长按右侧手柄拖动排序").size() == 1 || ShadowDialog.getLatestDialog() != null));
  }

  private String host(String key) {
    try {
      // The lazy group takes the text of the first element with this name. A missing key, a
      // missing file and an unreadable file all give an empty string.
      Matcher m = Pattern.compile("<string name=\"" + key + "\">(.*?)</string>")
          .matcher(new String(Files.readAllBytes(host.toPath()), StandardCharsets.UTF_8));
      return m.find() ? m.group(1) : "";
    } catch (Exception e) {
      return "";
    }
  }

  private String hostApps() {
    return host(HostPrefs.KEY_APPS);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The app labels of the list's rows (14sp texts next to an icon), top to bottom. */
  private List<String> labels() {
    List<String> found = new ArrayList<>();
    // Only the five installed labels match, so chips and other texts on the screen are ignored.
    collect(root, found, "Maps|Music|Video|Chat|Reader");
    return found;
  }

  private List<String> tags() {
    List<String> found = new ArrayList<>();
    // Exact tag names only. Chip texts end in a count, so they do not match.
    collect(root, found, "联系人|导航|音乐|有声|视频|游戏|其他");
    return found;
  }

  private static void collect(View view, List<String> found, String pattern) {
    // Each view is tested with isShown, but the walk still descends into hidden groups; their
    // children fail isShown too.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().matches(pattern)) {
      found.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found, pattern);
    }
  }

  /** The row (icon, label column, tag, handle, delete) that shows the label. */
  private View row(String label) {
    List<TextView> found = texts(root, label);
    // The label must appear exactly once on screen. The row is two parents above it, because the
    // label sits in a column inside the row.
    assertEquals(label, 1, found.size());
    return (View) found.get(0).getParent().getParent();
  }

  private boolean resetDialogShows() {
    // True only while the latest dialog is showing and holds the reset message, so a dialog closed
    // earlier does not count.
    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && texts(dialog(), "没有读到应用").size() == 1;
  }

  private static View dialog() {
    // Needs a dialog to have been shown in this test; otherwise there is no latest dialog to take
    // the decor from.
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  private void click(String text) {
    click(root, text);
  }

  private static void click(View in, String text) {
    List<TextView> found = texts(in, text);
    // Exactly one shown view must carry the text. The click goes to that view or to its nearest
    // clickable ancestor.
    assertEquals(text, 1, found.size());
    MainActivityTest.click(found.get(0));
  }

  private static void clickDescribed(View in, String description) {
    ArrayList<View> found = new ArrayList<>();
    // Takes the first match. findViewsWithText matches a content description containing the text,
    // ignoring case.
    in.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    MainActivityTest.click(found.get(0));
  }

  private void search(String query) {
    List<View> fields = new ArrayList<>();
    // The first touchable EditText is taken as the search field. The idle lets the new query reach
    // the rows.
    for (View v : root.getTouchables()) if (v instanceof EditText) fields.add(v);
    ((EditText) fields.get(0)).setText(query);
    idle();
  }

  private static void drag(View row, float rows) throws Exception {
    drag(row, rows, () -> null);
  }

  /**
   * Drags the row's handle down by rows row heights (58dp each, up when negative), in steps of at
   * most half a row, runs whileHeld, then lets go.
   */
  private static void drag(View row, float rows, Callable<?> whileHeld) throws Exception {
    ArrayList<View> found = new ArrayList<>();
    row.findViewsWithText(found, "拖动排序", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    View handle = found.get(0);
    // Two moves per row: rows 2 gives 4 moves of 29dp each, rows -2 gives 4 moves of 29dp upward,
    // and rows 0.2 rounds to 0 and is raised to a single move of 11.6dp.
    int steps = Math.max(1, Math.round(Math.abs(rows) * 2));
    // Multiplying by the display density turns the 58dp row height into pixels.
    float step = rows * 58 * handle.getResources().getDisplayMetrics().density / steps;
    long t = SystemClock.uptimeMillis();
    // The events share one down time, and the event time rises by 1 ms per move. Each move's y is
    // the absolute offset i*step from the down point, in the handle's own coordinates.
    handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
    for (int i = 1; i <= steps; i++) {
      handle.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 0, i * step, 0));
      // Idling after each move lets the list react to every half-row step before the next one.
      idle();
    }
    // whileHeld runs after the last move and before ACTION_UP, so the finger is still down while
    // it runs.
    whileHeld.call();
    // The release happens at the final offset, 99 ms after the down time and so later than every
    // move.
    handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, 0, steps * step, 0));
    idle();
  }
}
