/*
 * Completes the voucher save started by OrderListFragment.launchCreateDocument. The "tempFileName"
 * argument that it stored links the launch to this result.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.app.Activity
import androidx.activity.result.ActivityResult
import java.io.File
import java.io.IOException
import com.garrinia.logger.ErrorLogger

// Copies the temporary voucher PDF into the document picked by the user, then opens it.
class SaveVoucherToUriLambda(private val fragment: OrderListFragment, private val result: ActivityResult) {
    fun save() {
        val tempFileName = fragment.arguments?.getString("tempFileName")
        if (tempFileName != null) {
            val file = File(tempFileName)
            val documentUri = result.data?.data
            // Only a confirmed pick with a URI writes anything. A cancelled picker goes straight
            // to the final delete of the temp file.
            if (result.resultCode == Activity.RESULT_OK && documentUri != null) {
                try {
                    fragment.requireContext().contentResolver.openOutputStream(documentUri)?.use {
                        it.write(file.readBytes())
                    }
                    file.delete()
                    OrderListFragment.openPdf(fragment, documentUri)
                } catch (e: IOException) {
                    ErrorLogger.logError(e)
                }
            }
            file.delete()
        }
    }
}
