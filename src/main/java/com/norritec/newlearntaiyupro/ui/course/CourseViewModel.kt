/*
 * An empty ViewModel for the course screen, holding no state.
 */
package com.norritec.newlearntaiyupro.ui.course

import androidx.lifecycle.ViewModel

class CourseViewModel : ViewModel()
