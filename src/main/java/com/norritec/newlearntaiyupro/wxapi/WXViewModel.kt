/*
 * Extends BaseViewModel with a private UserApi and declares nothing else.
 */
package com.norritec.newlearntaiyupro.wxapi

import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.sub.api.UserApi

class WXViewModel(private val userApi: UserApi) : BaseViewModel()
