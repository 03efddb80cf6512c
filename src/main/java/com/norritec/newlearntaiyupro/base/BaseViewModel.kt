/*
 * Gives view models a coroutine scope that runs launched work on the IO dispatcher under a
 * supervisor job and turns any uncaught failure into LiveData updates. A failure reaches the
 * handler, which calls onJobError; by default that posts the message and sets loading to false, so
 * observers show the error and stop the spinner. Because the job is a SupervisorJob, one failed
 * child does not cancel its siblings, while onCleared cancels every coroutine started from this
 * scope.
 */
package com.norritec.newlearntaiyupro.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritec.newlearntaiyupro.constant.HOTSX
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel : ViewModel(), CoroutineScope {

    private val job: CompletableJob by lazy { SupervisorJob() }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job + handler

    val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler) ,
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(HOTSX,exception.toString())
            if(exception is SocketTimeoutException) {
                onJobError("网络超时")
            } else {
                onJobError(exception.message.toString())
            }
        }
    } + Dispatchers.IO
    // 出错消息
    val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    // 启动Loading
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * postValue is needed because the handler runs on an IO thread; an override should call super
     * to keep both updates.
     */
    open fun onJobError(msg: String) {
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

}
