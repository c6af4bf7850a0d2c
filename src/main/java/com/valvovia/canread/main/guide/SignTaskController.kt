/*
 * Decides once per local calendar day whether to surface the daily check-in dialog or hand off to
 * the next guide step, and announces the outcome by posting a GuideEvent on EventBus.
 * checkAndShowDialog is the entry point: it checks a per-day key in the MMKV store and, when the
 * key is missing or the local check is skipped, runs checkNet. checkNet asks getDailyCheckInPop
 * whether today is unsigned, and only then fetches the task list to check the reminder settings.
 * All state lives in this singleton object.
 */
package com.valvovia.canread.main.guide

import android.annotation.SuppressLint
import android.util.Log
import api.DailyTaskApi
import com.valvovia.canread.net.service.DailyInfoModel
import com.valvovia.canread.net.service.DailyResp
import com.valvovia.readbook.help.coroutine.Coroutine
import com.valvovia.storage.CanreadConfig
import com.welbefen.network.RetrofitManager
import java.text.SimpleDateFormat
import v1.GuideEvent
import org.greenrobot.eventbus.EventBus
import ext.tag

@SuppressLint("SimpleDateFormat")
object SignTaskController {
    val instance get() = this
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    private var isDialogShown = false
    var remind = false
    private var checkInData: DailyResp<List<DailyInfoModel>>? = null
    private var isChecking = false

    val isTodayRecordAbsent: Boolean
        get() {
            // Only the key's presence matters; the stored value is not read here.
            return !CanreadConfig.instance.mmkvLazy.value.containsKey(todayKey)
        }

    private fun saveTodayRecord() {
        CanreadConfig.instance.mmkvLazy.value.putInt(todayKey, 1)
    }

    fun checkNet(callback: ((remind: Boolean) -> Unit)?) {
        Coroutine.async {
            // A null result from requestForResult becomes false, so the else branch reports
            // "nothing to show". The success lambda yields true only when isSignedIn is explicitly
            // false, so missing data also counts as signed.
            RetrofitManager.instance.requestForResult(
                api = DailyTaskApi::class.java,
                map = {
                    getDailyCheckInPop()
                },
                success = {
                    Log.e(tag, "当日签到状态: ${it.data?.isSignedIn.toString()}")
                    return@requestForResult it.data?.isSignedIn == false

                }
            ) ?: false
        }
            .onSuccess {
                if (it) {
                    // Each outcome of this request, including onFail and onError, invokes the
                    // callback.
                    RetrofitManager.instance.request(
                        api = DailyTaskApi::class.java,
                        call = {
                            getTaskList()
                        },
                        onSuccess = {
                            val checkInModel = it.data?.checkIn

                            if (checkInModel == null) {
                                callback?.invoke(false)
                                return@request
                            }
                            remind = checkInModel.remind == 1
                            if (checkInModel.info.isNullOrEmpty() || !remind) {
                                // An empty info list or a remind value other than 1 reports false.
                                // Only a model passing both checks is cached in checkInData.
                                callback?.invoke(false)
                                return@request
                            }

                            checkInData = checkInModel

                            callback?.invoke(true)
                        },
                        onFail = {
                            callback?.invoke(false)
                        },
                        onError = {
                            callback?.invoke(false)
                        }
                    )
                } else {
                    callback?.invoke(false)
                }
            }
    }

    /**
     * The key is the formatted local date plus a suffix, so it changes at midnight and
     * isTodayRecordAbsent becomes true again.
     */
    val todayKey: String get() = "${dateFormat.format(System.currentTimeMillis())}dialogTask"

    fun setChecking(isChecking: Boolean) {
        this.isChecking = isChecking
    }

    /**
     * 合并对话框显示逻辑
     * isCheckLocal 是否要本地检查有无当日记录
     * needShowNextDialog 本地已有当日记录时是否接着显示下一个对话框
     */
    fun checkAndShowDialog(needShowNextDialog: Boolean = false, isCheckLocal: Boolean = true) {
        // This blocks overlapping checks. The flag is cleared only inside the checkNet callback or
        // in the local branch below.
        if (isChecking) return
        isChecking = true

        // Passing isCheckLocal = false forces a network check even when today is already recorded.
        if (!isCheckLocal || isTodayRecordAbsent) {
            Log.e("dialog", "本地无当日记录")
            checkNet {
                isChecking = false
                // Today's record is saved even when the network check failed, so later same-day
                // calls with local checking skip the network.
                saveTodayRecord()
                if (it) {
                    Log.e("dialog", "接口返回未完成")
                    postUnfinishedEvent()
                } else {
                    Log.e("dialog", "接口返回已完成")
                    postFinishedEvent()
                }
            }
        } else {
            isChecking = false
            saveTodayRecord()

            // With a record already present, nothing is posted unless needShowNextDialog is set.
            if (needShowNextDialog) {
                postFinishedEvent()
            }
        }
    }

    /** Shows the check-in dialog when today's check-in is still open (the home screen's dialog chain). */
    fun showSignTask(needShowNextDialog: Boolean) = checkAndShowDialog(needShowNextDialog)

    fun setDialogShown(isShown: Boolean) {
        this.isDialogShown = isShown
    }

    fun setCheckInData(checkInData: DailyResp<List<DailyInfoModel>>) {
        this.checkInData = checkInData
    }

    fun getCheckInData(): DailyResp<List<DailyInfoModel>>? {
        return checkInData
    }

    fun postUnfinishedEvent() {
        EventBus.getDefault().post(GuideEvent(GuideEvent.types.signTaskType()))
    }

    fun postFinishedEvent() {
        // When setDialogShown(true) has been called, the finished event is dropped.
        if (!isDialogShown) {
            EventBus.getDefault().post(GuideEvent(GuideEvent.types.registerGuideType()))
        }
    }
}
