package com.garsavex.sdk.internal

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): the answer for
 * one requested permission.
 */
data class PermissionResult(val permission: Permission, val granted: Boolean)
