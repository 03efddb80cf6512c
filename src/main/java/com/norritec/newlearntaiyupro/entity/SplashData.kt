/*
 * Holds one splash page's background resource, title, subtitle and button text.
 */
package com.norritec.newlearntaiyupro.entity

data class SplashData (val bgRes :Int,
                       val title :String,
                       val subTitle :String,
                       val buttonText :String
) {
}
