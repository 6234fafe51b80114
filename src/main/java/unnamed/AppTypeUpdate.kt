/*
 * Runs one of four app-category updates, chosen by mode, and performs the write on the IO
 * dispatcher through AppTask or BatchTask. It then posts a success or failure toast and relaunches
 * the list refresh with the five shared states. Modes 0–2 pass their own number on to AppTask as
 * its last argument.
 */
package unnamed

import android.content.Context
import unnamed.StateHolder as MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds everything one update needs, so it can be run later as a suspend call. Target must be a
 * String for modes 0–2 and a Collection<String> otherwise, or its cast throws ClassCastException.
 */
internal class AppTypeUpdate(
    private val context: Context,
    private val type: Int,
    private val target: Any,
    private val scope: CoroutineScope,
    private val loading: MutableState<*>,
    private val actionResult: MutableState<*>,
    private val showResetDialog: MutableState<*>,
    private val apps: MutableState<*>,
    private val inputText: MutableState<*>,
    private val mode: Int,
) {
    /**
     * Every branch launches the refresh, even when the write reports failure.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // AppTask is the block run on the IO dispatcher, and its Boolean result picks the
                // toast. Mode 0 shows a toast only on failure, so success is silent.
                val ok = withContext(Dispatchers.IO, AppTask(context, target as String, type, null, 0))
                if (!ok) AppListUi.postToast(context, "排序保存失败")
                AppListUi.launchRefresh(
                    scope,
                    loading,
                    actionResult,
                    showResetDialog,
                    apps,
                    inputText,
                    context
                )
            }
            1 -> {
                val ok = withContext(Dispatchers.IO, AppTask(context, target as String, type, null, 1))
                AppListUi.postToast(context, if (ok) "已改为" + Categories.label(type) else "类型写入失败")
                AppListUi.launchRefresh(
                    scope,
                    loading,
                    actionResult,
                    showResetDialog,
                    apps,
                    inputText,
                    context
                )
            }
            2 -> {
                val ok = withContext(Dispatchers.IO, AppTask(context, target as String, type, null, 2))
                AppListUi.postToast(context, if (ok) "已添加（重开车联生效）" else "添加失败")
                AppListUi.launchRefresh(
                    scope,
                    loading,
                    actionResult,
                    showResetDialog,
                    apps,
                    inputText,
                    context
                )
            }
            else -> {
                // Every mode other than 0–2 lands here. The batch result is converted with toInt,
                // and a negative value means failure: 3 gives a toast naming 3 apps, while -1
                // gives the failure toast.
                val n =
                    withContext(Dispatchers.IO, BatchTask(context, target as Collection<String>, type, null)).toInt()
                AppListUi.postToast(
                    context,
                    if (n >= 0) "已把 $n 个应用改为" + Categories.label(type) else "批量修改失败"
                )
                AppListUi.launchRefresh(
                    scope,
                    loading, actionResult, showResetDialog, apps, inputText, context
                )
            }
        }
    }
}
