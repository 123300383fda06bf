package com.alsalio.budgetbuddy.composeui

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

@Composable
fun TransactionFragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    containerId: Int,
    fragment: Fragment,
) {
    // The factory runs once per view creation, so the fragment is added whenever this composable
    // first enters composition; leaving it removes the fragment in the container again.
    AndroidView(
        modifier = modifier,
        factory = {
            FrameLayout(it).apply {
                // The id must be set before the transaction below, since add() targets the
                // container by this id.
                id = containerId
                fragmentManager.beginTransaction().add(this.id, fragment).commit()
            }
        },
        onRelease = { container ->
            fragmentManager.findFragmentById(container.id)?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        },
    )
}
