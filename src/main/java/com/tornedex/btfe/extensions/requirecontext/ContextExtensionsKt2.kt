package com.tornedex.btfe.extensions.requirecontext

import android.content.res.Resources
import androidx.viewbinding.ViewBinding

/**
 * Resources come from the root view, so that view's context configuration applies.
 */
val ViewBinding.resources: Resources get() = this.root.resources
