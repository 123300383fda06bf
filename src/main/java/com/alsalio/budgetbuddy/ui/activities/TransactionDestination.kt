/*
 * Builds the body of the transaction navigation destination; it ignores the back stack entry and
 * fills the screen with a container that places a TransactionsFragment into
 * R.id.fragment_container through the supplied fragment manager.
 */
package com.alsalio.budgetbuddy.ui.activities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.composeui.TransactionFragmentContainer
import com.alsalio.budgetbuddy.ui.fragments.TransactionsFragment

/**
 * The fragment is constructed inside the lambda, so a fresh TransactionsFragment instance is
 * created every time the lambda runs, including on recomposition.
 */
fun transactionDestination(fragmentManager: FragmentManager):
        @Composable (NavBackStackEntry) -> Unit = {
    TransactionFragmentContainer(
        modifier = Modifier
            .fillMaxSize(),
        fragmentManager = fragmentManager,
        containerId = R.id.fragment_container,
        fragment = TransactionsFragment()
    )
}
