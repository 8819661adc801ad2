/*
 * Receives Dexter's callbacks for a multi-permission request and ignores them, so neither the
 * grant report nor a rationale request changes anything.
 */
package com.wellelin.whatstracker.Activities

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener : MultiplePermissionsListener {
    /**
     * The report of granted and denied permissions arrives here but is not read.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

    }

    /**
     * No rationale is shown and the token is left untouched.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {

    }
}
