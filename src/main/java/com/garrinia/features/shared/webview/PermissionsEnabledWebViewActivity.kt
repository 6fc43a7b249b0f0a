package com.garrinia.features.shared.webview

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * A web page that may use the camera and the microphone (live chat): the page's request is passed
 * to the user as Android permission requests, and only what the user allows is granted. Requests
 * from any other origin than the page this screen opened are denied.
 */
open class PermissionsEnabledWebViewActivity : AbstractWebViewActivity() {

    private var pendingRequest: PermissionRequest? = null

    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    override fun isJavaScriptEnabled(): Boolean = true

    override fun isDomStorageEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionsResult(results)
        }
        super.onCreate(savedInstanceState)
        webView.webChromeClient = PermissionsChromeClient(this)
    }

    private fun onPermissionRequest(request: PermissionRequest) {
        pendingRequest?.deny()
        pendingRequest = request
        val permissions = request.resources.mapNotNull { ANDROID_PERMISSIONS[it] }.distinct()
        if (permissions.isEmpty() || !isPageOrigin(request.origin)) {
            pendingRequest = null
            request.deny()
        } else {
            permissionsLauncher.launch(permissions.toTypedArray())
        }
    }

    /** Whether [origin] has the scheme, host and port of the page this screen was opened for. */
    private fun isPageOrigin(origin: Uri): Boolean {
        val page = (getPageConfig() as? PageConfig.UrlPageConfig)?.let { Uri.parse(it.url) } ?: return false
        return origin.scheme == page.scheme && origin.authority == page.authority
    }

    private fun onPermissionsResult(results: Map<String, Boolean>) {
        val request = pendingRequest ?: return
        pendingRequest = null
        val granted = request.resources.filter { results[ANDROID_PERMISSIONS[it]] == true }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }

    private class PermissionsChromeClient(private val activity: PermissionsEnabledWebViewActivity) : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            activity.runOnUiThread { activity.onPermissionRequest(request) }
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            if (activity.pendingRequest == request) activity.pendingRequest = null
        }
    }

    private companion object {
        val ANDROID_PERMISSIONS = mapOf(
            PermissionRequest.RESOURCE_VIDEO_CAPTURE to Manifest.permission.CAMERA,
            PermissionRequest.RESOURCE_AUDIO_CAPTURE to Manifest.permission.RECORD_AUDIO
        )
    }
}
