/*
 * Uses an empty compose rule, so activities are launched through ActivityScenario and whichever
 * one is resumed is driven by the same rule. One test adds a task in AddTaskActivity, finds it on
 * the Tasks tab, follows the recorded intent back to AddTaskActivity with the task's id, and
 * changes its priority. The other test checks the empty message and that a left swipe deletes only
 * the swiped task. Results are read from the repository's task flow and polled until they match.
 */
package com.alsalio.budgetbuddy.ui

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.TaskEntry
import com.alsalio.budgetbuddy.ui.activities.AddTaskActivity
import com.alsalio.budgetbuddy.ui.activities.MainActivity
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Tasks tab and AddTaskActivity, used as a person would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TasksTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolved when the test instance is built, before any rule runs, so the application must
     * already have started Koin.
     */
    private val repository: Repository = GlobalContext.get().get()

    @get:Rule
    val firstStart = FirstStartDone()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun tasks() = runBlocking { repository.getAllTask().first() }

    /**
     * Polls the repository for up to 5 s until check passes and then returns a fresh read;
     * waitUntil throws if time runs out.
     */
    private fun waitForTasks(check: (List<TaskEntry>) -> Boolean): List<TaskEntry> {
        compose.waitUntil(5000) { check(tasks()) }
        return tasks()
    }

    private fun openTasksTab(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            compose.onNodeWithText("Tasks").performClick()
        }

    @Test
    fun addListOpenAndEditATask() {
        val add = ActivityScenario.launch(AddTaskActivity::class.java)
        compose.onNodeWithText("Description").performTextInput("Pay rent")
        compose.onNodeWithText("Save and continue").performClick()
        val added = waitForTasks { it.size == 1 }.single()
        // A task saved without touching the priority is expected to get priority 1.
        assertEquals("Pay rent" to 1, added.description to added.priority)
        add.close()

        val main = openTasksTab()
        compose.onNodeWithText("Pay rent").assertIsDisplayed().performClick()
        var opened: Intent? = null
        main.onActivity { opened = shadowOf(it).nextStartedActivity }
        // Tapping the row must start AddTaskActivity with the task's id as an extra; -1 is
        // returned only if the extra is missing.
        assertEquals(added.id, opened!!.getIntExtra(AddTaskActivity.EXTRA_TASK_ID, -1))
        main.close()

        ActivityScenario.launch<AddTaskActivity>(opened)
        compose.waitUntil(5000) { compose.onAllNodesWithText("Pay rent").fetchSemanticsNodes().isNotEmpty() }
        // The selectable nodes are the priority options in order, so index 2 is expected to be
        // stored as priority 3.
        val priorities = compose.onAllNodes(isSelectable())
        priorities[0].assertIsSelected() // High
        priorities[2].performClick() // Low
        compose.onNodeWithText("Save and continue").performClick()
        val edited = waitForTasks { it.singleOrNull()?.priority == 3 }.single()
        assertEquals(added.id to "Pay rent", edited.id to edited.description)
    }

    @Test
    fun emptyStateThenSwipeDeletesOnlyTheSwipedTask() {
        openTasksTab()
        compose.onNodeWithText("You have no tasks yet").assertIsDisplayed()

        runBlocking {
            repository.insertTask(TaskEntry("First", 1, Date()))
            repository.insertTask(TaskEntry("Second", 2, Date()))
        }
        // Waits for the second inserted row, because the list shows the inserts only once the flow
        // delivers them.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Second").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("First").performTouchInput { swipeLeft() }
        // Only the swiped task may be removed, and the remaining one must still be displayed.
        assertEquals(listOf("Second"), waitForTasks { it.size == 1 }.map { it.description })
        compose.waitForIdle()
        compose.onNodeWithText("Second").assertIsDisplayed()
    }
}
