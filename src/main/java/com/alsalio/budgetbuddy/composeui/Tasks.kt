/*
 * Renders the task list screen from the view model's task stream, showing an illustration when the
 * list is empty and otherwise a scrollable list of cards. Each card can be swiped from end to
 * start, which asks the view model to delete that task, or tapped, which hands the task's id to
 * the caller. Tasks owns the data collection and the swipe handling and passes each entry and one
 * shared date formatter down to TaskItem, which only draws the card.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.TaskEntry
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The pattern gives day, month and year joined by slashes; since only a count of exactly two
 * letters shortens the year in SimpleDateFormat, three letters print the full year.
 */
private const val DATE_FORMAT = "dd/MM/yyy"

/**
 * Draws the whole screen, leaving navigation to the caller: the add button and a tapped card only
 * fire the given callbacks, while deletion goes straight to the view model.
 */
@Composable
fun Tasks(
    viewModel: MainViewModel,
    onTaskItemClicked: (taskId: Int) -> Unit,
    onFloatingActionButtonClicked: () -> Unit
) {

    // Until the flow emits its first list, the initial empty list makes the screen show the empty
    // illustration, so it may flash briefly before real tasks arrive.
    val tasks by viewModel.tasks.collectAsState(initial = emptyList())
    // A single formatter is built here and passed to every row rather than each row creating its
    // own.
    val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onFloatingActionButtonClicked() },
                backgroundColor = colorResource(id = R.color.colorPrimary),
                contentColor = Color.White,
                content = { Icon(Icons.Filled.Add, null) }
            )
        }, floatingActionButtonPosition = FabPosition.End,
        isFloatingActionButtonDocked = true,
    ) {
        // Switches the whole scaffold body between the empty-state layout and the list; a list
        // that becomes empty after a deletion falls back to the illustration.
        if (tasks.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_tasks_illustration),
                    contentDescription = null
                )
                Text(
                    text = "You have no tasks yet", modifier = Modifier.padding(
                        top = 32.dp
                    ), fontWeight = FontWeight.Bold
                )

            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 0.dp)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Tasks",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    color = Color(0xFF0D0F26),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // Rows are keyed by task id, so a remembered dismiss state follows its task when
                // items above it are removed.
                LazyColumn {
                    // Each row keeps its own dismiss state, remembered against the task's id,
                    // and the callback returns true so the swipe always settles in its
                    // dismissed state.
                    items(tasks, key = { it.id }) { result ->
                        val state = rememberDismissState(confirmStateChange = {
                            if (it == DismissValue.DismissedToStart) {
                                // Only the end-to-start swipe deletes; the list then updates
                                // through the tasks flow, not through any local removal.
                                viewModel.deleteTask(result)
                            }
                            true
                        })
                        SwipeToDismiss(
                            state = state,
                            background = {
                                val color =
                                    when (state.dismissDirection) {
                                        // Since directions below allows only EndToStart, this
                                        // colour is not reached by a user swipe, but the when must
                                        // still cover every value.
                                        DismissDirection.StartToEnd -> Color.Transparent
                                        // The red background appears only while the row is being
                                        // dragged towards the start.
                                        DismissDirection.EndToStart -> Color(0xFFD15149)
                                        // When the row is at rest there is no direction, so the
                                        // background stays invisible behind the card.
                                        null -> Color.Transparent
                                    }
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(color)
                                        .padding(8.dp)
                                ) {
                                    // The icon sits at the end edge, which is the side uncovered
                                    // as the card slides towards the start.
                                    Icon(
                                        Icons.Default.Delete, contentDescription = null,
                                        modifier = Modifier.align(Alignment.CenterEnd),
                                        tint = Color.White
                                    )
                                }
                            },
                            dismissContent = {
                                TaskItem(
                                    task = result,
                                    simpleDateFormat,
                                    taskItemClicked = { onTaskItemClicked(it) },
                                )
                            },
                            directions = setOf(DismissDirection.EndToStart),

                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one task as a clickable card with its description and last-update time on the left and a
 * priority dot on the right; the click callback defaults to doing nothing.
 */
@Composable
fun TaskItem(
    task: TaskEntry, simpleDateFormat: SimpleDateFormat,
    taskItemClicked: (taskId: Int) -> Unit = {}
) {

    // Maps the priority number to a colour resource id, for example priority 2 gives the orange
    // dot and priority 1 the red one; any other value yields 0.
    val priorityColor = when (task.priority) {
        1 -> R.color.materialRed
        2 -> R.color.materialOrange
        3 -> R.color.materialYellow
        else -> 0
    }

    Card(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable {
                // Reports only the id, which Tasks forwards unchanged to its own
                // onTaskItemClicked.
                taskItemClicked.invoke(task.id)
            },
        shape = RoundedCornerShape(8),
        border = BorderStroke(1.dp, colorResource(R.color.lighter)),
        elevation = 10.dp
    ) {
        // SpaceBetween pushes the text group to the start and the priority dot to the end of the
        // fixed 70dp row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .height(70.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                IconButton(onClick = {}, content = { Text("") })
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        task.description,
                        color = Color(0xFF0D0F26),
                        fontWeight = FontWeight.ExtraBold
                    )
                    // Uses the formatter shared from Tasks, so every row shows updatedAt in the
                    // same day/month/year form.
                    Text(text = simpleDateFormat.format(task.updatedAt))
                }
            }


            // A 20dp circle filled with the colour chosen above marks the task's priority.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(20.dp)
                    .background(colorResource(id = priorityColor), CircleShape),
                content = {}
            )
        }

    }
}
