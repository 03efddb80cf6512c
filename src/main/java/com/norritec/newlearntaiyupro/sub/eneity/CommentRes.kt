/*
 * Holds a reply whose data field is a mutable list of CommentMsg entries.
 */
package com.norritec.newlearntaiyupro.sub.eneity

import java.util.ArrayList

data class CommentRes(val data: ArrayList<CommentMsg>)
