/*
 * Checks and requests Android runtime permissions for one activity and passes each batch of
 * results to registered listeners. Each listener is dropped when the lifecycle it was registered
 * with is destroyed. Results reach listeners only when onRequestPermissionsResult is called with
 * the system's arrays.
 */
package com.garsavex.sdk.internal.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.internal.Permission
import com.garsavex.sdk.internal.PermissionResult
import com.garsavex.sdk.internal.Permissions
import java.util.concurrent.CopyOnWriteArrayList

internal class AndroidPermissions(private val activity: Activity) : Permissions {

    /**
     * Copy-on-write, so forEach iterates a snapshot and a listener removed during delivery does
     * not disturb the loop.
     */
    private val listeners = CopyOnWriteArrayList<Permissions.PermissionListener>()

    override fun isGranted(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.manifestName) == PackageManager.PERMISSION_GRANTED

    override fun requestPermissions(requestCode: Int, permissions: List<Permission>) {
        ActivityCompat.requestPermissions(
            activity,
            permissions.map { it.manifestName }.toTypedArray(),
            requestCode
        )
    }

    /**
     * Adding the same listener twice delivers each result to it twice. Each call adds its own
     * observer, so destruction removes one copy per call.
     */
    override fun addListener(lifecycle: Lifecycle, listener: Permissions.PermissionListener) {
        listeners.add(listener)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun removeListener() {
                listeners.remove(listener)
            }
        })
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Pairs names with grant codes by index up to the shorter array and drops names for which
        // Permission.fromName returns null. For example, three names and two codes give at most
        // two results, and empty arrays give an empty list.
        val results = (0 until minOf(permissions.size, grantResults.size)).mapNotNull { index ->
            Permission.fromName(permissions[index])?.let {
                PermissionResult(
                    permission = it,
                    granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                )
            }
        }
        listeners.forEach { it.onPermissionsResult(requestCode, results) }
    }
}
