/*
 * Immutable user profile record with a nested VipInfo for membership state; no property is
 * nullable, so every field must be supplied.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class UserInfo(
        val user_id: Int,
        val phone: String,
        val user_name: String,
        val share_id: String,
        val nick_name: String,
        val gender: Int,
        val gender_map: String,
        val head_url: String,
        val desc: String,
        val phone_active: Boolean,
        val login_list: List<String>,
        val vip_info: VipInfo
)
