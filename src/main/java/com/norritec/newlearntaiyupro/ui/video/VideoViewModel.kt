/*
 * Loads video lists and single-video data from VideoService into LiveData, and keeps "collection"
 * and "history" lists of ItemData in Paper storage. The fetch calls run in viewModelScope with the
 * inherited handler, and they post only when the response code equals SUCCESS_CODE. collection and
 * history find the item in allResItems by pid, give it a random image from allClassImages, and
 * rewrite the whole stored list.
 */
package com.norritec.newlearntaiyupro.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norritec.newlearntaiyupro.api.VideoService
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.constant.allClassImages
import com.norritec.newlearntaiyupro.constant.allResItems
import com.norritec.newlearntaiyupro.entity.ItemData
import com.norritec.newlearntaiyupro.entity.VideoData
import com.norritec.newlearntaiyupro.entity.VideoListData

import io.paperdb.Paper

import kotlinx.coroutines.launch

class VideoViewModel(
    private val api: VideoService
): BaseViewModel() {
    val videosList = MutableLiveData<List<VideoListData.VideoDetail>>()
    fun obtainVideoList(pid: String) = viewModelScope.launch(handler) {
        val data = api.getVideoList(pid)
        if (data.code == SUCCESS_CODE) {
            // Posts only the search_lists part of the response, not the whole response.
            videosList.postValue(data.data.search_lists)
        }
    }

    val video = MutableLiveData<VideoData>()
    fun obtainVideoDetail(vid: String) = viewModelScope.launch(handler) {
        val data = api.getVideoUrl(vid)
        if(data.code == SUCCESS_CODE) {
            video.postValue(data)
        }
    }

    fun collection(isCollect: Boolean, pid: String) = viewModelScope.launch {
        // If nothing is stored yet, this starts from an empty list, copied into a mutable list so
        // it can be edited and written back.
        val list: MutableList<ItemData> = Paper.book().read<List<ItemData>>("collection", arrayListOf()).toMutableList()
        val data = allResItems.firstOrNull{
            it.pid == pid
        }
        // An unknown pid changes and writes nothing.
        if(data != null) {
            if(isCollect) {
                data.imageRes = allClassImages.random()
                // Collecting the same pid twice stores two entries, and the removeAll below
                // deletes every one of them.
                list.add(data)
            } else {
                list.removeAll {
                    it.pid == data.pid
                }
            }
            Paper.book().write("collection", list)
        }
    }

    fun history(pid: String) = viewModelScope.launch {
        val list: MutableList<ItemData> = Paper.book().read<List<ItemData>>("history", arrayListOf()).toMutableList()
        val data = allResItems.firstOrNull{
            it.pid == pid
        }
        if(data != null) {
            // Only items not yet in the history are added
            if(list.firstOrNull {
                    it.pid == pid
                } == null) {
                data.imageRes = allClassImages.random()
                list.add(data)
                // The list is written only when a new item was added.
                Paper.book().write("history", list)
            }
        }
    }
}
