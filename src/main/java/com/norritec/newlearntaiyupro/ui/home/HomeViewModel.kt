/*
 * Supplies home-screen vocabulary lists and keeps a set of collected words in Paper storage under
 * "vocabulary_collection". The first observation of vocabulariesLiveData loads that set into
 * collects, emits the index-0 list with isCollect flags and then forwards basicLiveData, which
 * obtainVocabularies fills for other indexes. obtainCollect edits collects and saves it, so flags
 * reflect the set as it was when each list loaded.
 */
package com.norritec.newlearntaiyupro.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.db.AppDatabase
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(private val db: AppDatabase) : BaseViewModel() {
    /**
     * Assigned only inside the vocabulariesLiveData block, so obtainVocabularies and obtainCollect
     * need that LiveData to have been observed first.
     */
    private lateinit var collects: ArrayList<Vocabulary>

    private val basicLiveData = MutableLiveData<List<Vocabulary>>()
    val vocabulariesLiveData: LiveData<List<Vocabulary>> = liveData(handler) {
        this@HomeViewModel.collects = Paper.book().read("vocabulary_collection", arrayListOf())
        val collectIds = collects.map { it.id }

        val vocabularies = db.vocabularyDao().obtainHomeVocabularies(0).map { vocabulary ->
            vocabulary.isCollect = vocabulary.id in collectIds
            vocabulary
        }
        emit(vocabularies)
        // Later pages are delivered through basicLiveData
        emitSource(basicLiveData)
    }

    fun obtainVocabularies(index: Int): Job = viewModelScope.launch(handler) {
        val collectIds = collects.map { it.id }

        val vocabularies = db.vocabularyDao().obtainHomeVocabularies(index).map { vocabulary ->
            vocabulary.isCollect = vocabulary.id in collectIds
            vocabulary
        }
        basicLiveData.postValue(vocabularies)
    }

    fun obtainCollect(vocabulary: Vocabulary, isCollect: Boolean): Job = viewModelScope.launch(handler) {
        // Matching by id keeps one entry per id, and the whole list is rewritten after each
        // change.
        if (isCollect && vocabulary.id !in collects.map { it.id }) {
            collects.add(vocabulary)
            Paper.book().write("vocabulary_collection", collects)
        }
        if (!isCollect) {
            collects.removeAll { it.id == vocabulary.id }
            Paper.book().write("vocabulary_collection", collects)
        }
    }
}
