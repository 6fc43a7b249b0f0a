/*
 * Gives fragments a shared Compose setup: the view is built by createFragmentComposeView using the
 * injected factory, and each subclass supplies only its Content. Content sits in a full-width
 * Column.
 */
package com.dornero.features.postsales.brands.ui.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dornero.vpcore.fragment.CoreFragment

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createFragmentComposeView

import javax.inject.Inject

internal abstract class BaseFragment : CoreFragment() {

    /**
     * Must be assigned before onCreateView runs, or reading this lateinit field throws.
     */
    @Inject
    lateinit var factory: AccountManagementFactory

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView(factory) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // With fill set to false, Content can take at most the Column's remaining height
                // but is not stretched to fill it.
                Content(Modifier.weight(1f, fill = false))
            }
        }
    }

    @Composable
    abstract fun Content(
        modifier: Modifier
    )
}
