/*
 * Stands in for Material's AlertDialog (UI toolkit stand-in, see README): a dialog is a DIALOG node
 * whose title, text and buttons ContentView shows in an android.app.AlertDialog.
 */
package unnamed;

import android.view.Gravity;

import kotlin.jvm.functions.Function0;

final class Dialogs {
  private Dialogs() {}

  /**
   * Unlike Material's AlertDialog, this ignores modifier, shape, properties and all four colours;
   * only onDismiss, title, text and the buttons are used.
   */
  static void alertDialog(Function0 onDismiss, ComposableBlock confirm, Object modifier, ComposableBlock dismiss,
      ComposableBlock title, ComposableBlock text, Object shape, long containerColor, long iconColor,
      long titleColor, long textColor, Object properties, UiComposer composer, int changed, int changed1) {
    UiNode dialog = new UiNode(UiNode.DIALOG);
    dialog.onDismiss = onDismiss;
    composer.into(dialog, () -> {
      column(composer, title);
      column(composer, text);
      UiNode buttons = new UiNode(UiNode.LAYOUT);
      buttons.policy = new RowPolicy(new Arrangement(8), Gravity.END | Gravity.CENTER_VERTICAL);
      buttons.modifier = LayoutKit.padding(Sizes.fillWidth, 0, 8);
      composer.into(buttons, () -> {
        if (dismiss != null) dismiss.invoke(composer, 0);
        confirm.invoke(composer, 0);
      });
    });
  }

  private static void column(UiComposer composer, ComposableBlock content) {
    UiNode column = new UiNode(UiNode.LAYOUT);
    column.policy = new ColumnPolicy(new Arrangement(4), Gravity.START);
    column.modifier = LayoutKit.padding(Sizes.fillWidth, 0, 6);
    composer.into(column, () -> {
      if (content != null) content.invoke(composer, 0);
    });
  }
}
