package com.garsavex.sdk.internal

import android.Manifest

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served) permission type
 * that its AndroidPermissions bridge uses: the runtime permissions a document and face check
 * needs, by manifest name.
 */
enum class Permission(val manifestName: String) {
    CAMERA(Manifest.permission.CAMERA),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

    companion object {
        /** The permission with this manifest name, or null for one the check does not use. */
        fun fromName(name: String): Permission? = values().firstOrNull { it.manifestName == name }
    }
}
