package com.garsavex.sdk.internal

import androidx.lifecycle.Lifecycle

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): the runtime
 * permission bridge that its AndroidPermissions implements.
 */
interface Permissions {
    fun isGranted(permission: Permission): Boolean

    fun requestPermissions(requestCode: Int, permissions: List<Permission>)

    /** listener hears every permission answer until the lifecycle is destroyed. */
    fun addListener(lifecycle: Lifecycle, listener: PermissionListener)

    interface PermissionListener {
        fun onPermissionsResult(requestCode: Int, results: List<PermissionResult>)
    }
}
