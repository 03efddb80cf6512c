package com.norritec.newlearntaiyupro.ui.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.db.AppDatabase
import com.norritec.newlearntaiyupro.db.entity.Deacon
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExploreViewModel(private val db: AppDatabase) : BaseViewModel() {

    val results = MutableLiveData<Pair<List<Deacon>, List<Deacon>>>()

    fun obtainDeacon(): Job = viewModelScope.launch(handler) {
        // Both queries run in the same coroutine, one after the other; the pair holds basic
        // items first and hearing items second.
        val deaconPair =
            db.deaconDao().obtainBasic() to db.deaconDao().obtainHearing()
        // postValue lets the update come from a background thread; observers may see only the
        // latest pair if several are posted quickly.
        results.postValue(deaconPair)
    }

}
