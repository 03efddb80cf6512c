/*
 * Membership details for a user, plus a VIP check.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class VipInfo(
        val vip_type: Int,
        val expire_date: String,
        val status: Int,
        val days: Int
){
    /**
     * Only status 1 counts as VIP; days and expire_date play no part.
     */
    fun isVip() = status == 1
}
