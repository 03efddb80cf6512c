/*
 * Loads the saved collection from Paper storage in a coroutine scoped to the ViewModel and
 * publishes it through collects, so a missing key yields an empty list rather than null.
 */
package com.norritec.newlearntaiyupro.ui.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norritec.newlearntaiyupro.entity.ItemData

import io.paperdb.Paper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CollectViewModel: ViewModel() {

    val collects = MutableLiveData<List<ItemData>>()

    fun obtainCollect(): Job {
        return viewModelScope.launch {
            val listData = Paper.book().read("collection",mutableListOf<ItemData>())
            collects.postValue(listData)
        }
    }
}
