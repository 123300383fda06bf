/*
 * Starts MainActivity under Robolectric, using the screen qualifiers and native graphics mode set
 * on the class, and waits for the main looper to go idle. It then gathers every visible text from
 * both classic views and Compose semantics trees. The screen is drawn into a bitmap and written as
 * a PNG so a run can be checked by eye. The assertions check the four bottom tabs and the
 * transactions empty view, and Koin is stopped after each test so the next test's application can
 * start it afresh.
 */
package com.alsalio.budgetbuddy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here: BudgetingBuddy and MainActivity run under Robolectric, the texts on the
 * screen are printed and the screen is saved as target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startShowsTheTabsWithTransactionsOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() drives the activity to resumed, and idling the main looper then runs the work
        // posted during start-up, so the texts read below come from the settled screen.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView

        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Texts on the screen:\n  " + texts.joinToString("\n  "))

        // The bitmap takes the root's laid-out size; under the 360x640dp xhdpi qualifiers the
        // screen is 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // absoluteFile resolves the relative path against the test run's working directory, and
        // mkdirs creates the target folder when it is missing.
        val png = File("target/app-start.png").absoluteFile
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $png")

        for (tab in listOf("Transactions", "Budget", "Tasks", "Settings")) {
            assertTrue("bottom tab $tab", tab in texts)
        }
        // the transactions tab is open: with no transactions its empty view shows
        assertTrue(texts.any { it == activity.getString(R.string.empty_transactions) })
    }

    /**
     * Depth-first walk: an invisible view is skipped with its whole subtree, Compose hosts are
     * entered through their unmerged semantics tree so merged composables still yield each text,
     * and empty TextView texts are dropped.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    /**
     * A semantics node can carry several texts, so each is added before the children are visited
     * in order.
     */
    private fun collectTexts(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.children.forEach { collectTexts(it, texts) }
    }
}
