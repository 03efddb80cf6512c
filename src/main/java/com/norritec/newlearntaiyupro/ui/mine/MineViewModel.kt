/*
 * An empty ViewModel subclass with no state, fields or methods.
 */
package com.norritec.newlearntaiyupro.ui.mine

import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {
}
