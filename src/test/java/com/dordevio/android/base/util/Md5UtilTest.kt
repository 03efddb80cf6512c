/*
 * Checks Md5Util.getFileMD5 on a temporary file: the hex digest keeps its leading zeros, and a
 * path with no file gives null.
 */
package com.dordevio.android.base.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class Md5UtilTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun fileDigestKeepsItsLeadingZerosAndAnUnreadableFileGivesNull() {
        val file = folder.newFile().apply { writeText("word54") }
        assertEquals("00e266ec2af77bed7b804ee9f9edfe6d", Md5Util.getFileMD5(file.path))
        assertNull(Md5Util.getFileMD5(folder.root.path + "/missing"))
    }
}
