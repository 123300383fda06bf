/*
 * Shows a form for creating or editing a task, hosted in a ComposeView inside a view-binding
 * layout. onCreate decides which task id the screen works on, first from saved instance state and
 * then from the launching intent. For an id taken from the intent, it observes the view model's
 * task once to fill loadedTask. AddTaskScreen seeds its description and priority state from
 * loadedTask and rebuilds a TaskEntry on every recomposition. On save it either inserts that entry
 * or, when an id is set, stamps the id on it and updates it, then finishes. onSaveInstanceState
 * writes the id back so a recreated activity still takes the update path.
 */
package com.alsalio.budgetbuddy.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.TaskEntry
import com.alsalio.budgetbuddy.databinding.ActivityAddTaskBinding
import com.alsalio.budgetbuddy.ui.theme.BudgetingBuddyTheme
import com.alsalio.budgetbuddy.ui.viewmodels.AddTaskViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The uppercase names of the private constants below would otherwise trip the private-property
 * naming inspection.
 */
@Suppress("PrivatePropertyName")
class AddTaskActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before setContentView and read afterwards only through safe calls.
     */
    private var binding: ActivityAddTaskBinding? = null
    /**
     * Resolved lazily through Koin's viewModel delegate on first access, either in onCreate's
     * getTask or in a save click, and kept across configuration changes like any ViewModel.
     */
    private val viewModel: AddTaskViewModel by viewModel()
    /**
     * Bundle key under which onSaveInstanceState stores mTaskId and onCreate reads it back.
     */
    private val INSTANCE_TASK_ID = "instanceTaskId"
    /**
     * Priority codes stored in TaskEntry.priority. Each radio button is selected when
     * selectedPriority equals its code, so a loaded priority outside 1 to 3 leaves none selected.
     */
    internal val PRIORITY_HIGH = 1
    internal val PRIORITY_MEDIUM = 2
    internal val PRIORITY_LOW = 3
    /**
     * Sentinel for "no id". It is the fallback when the bundle or intent has no value, and it
     * tells the save button to insert.
     */
    private val DEFAULT_TASK_ID = -1
    private var mTaskId = DEFAULT_TASK_ID
    // The task being edited once loaded; the form's fields start from it.
    private var loadedTask by mutableStateOf<TaskEntry?>(null)

    companion object {
        const val EXTRA_TASK_ID = "extraTaskId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddTaskBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Saved state is read first, so after recreation the id survives even though the intent
        // still carries its extra.
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_TASK_ID)) {
            mTaskId = savedInstanceState.getInt(INSTANCE_TASK_ID, DEFAULT_TASK_ID)
        }

        if (intent != null && intent.hasExtra(EXTRA_TASK_ID)) {
            // An id is taken from the intent and loaded only if none was restored from saved
            // state, so a recreated activity skips both the intent read and the observe call.
            if (mTaskId == DEFAULT_TASK_ID) {
                mTaskId = intent.getIntExtra(EXTRA_TASK_ID, DEFAULT_TASK_ID)
                // The observer removes itself in its first callback, so only the first delivered
                // TaskEntry reaches it; that entry prefills the form.
                val task = viewModel.getTask(mTaskId)
                task.observe(this@AddTaskActivity, object : Observer<TaskEntry> {
                    override fun onChanged(taskEntry: TaskEntry) {
                        task.removeObserver(this)
                        loadedTask = taskEntry
                    }
                })
            }
        }
       binding?.apply {
            addTaskScreen.apply {
                // Ties disposal of the Compose content to the destruction of the view tree's
                // lifecycle owner, this activity, rather than to the view being detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    BudgetingBuddyTheme {
                        AddTaskScreen()
                    }
                }
            }
        }
}

    /**
     * Recomposes whenever description, selectedPriority or loadedTask changes. Each pass builds a
     * fresh entry from the current field values, and the button's click lambda uses the entry from
     * the latest pass.
     */
    @Composable
    fun AddTaskScreen() {
        // Keyed on loadedTask: when the observer sets it, this state is recreated from the task,
        // replacing anything typed before the load arrived. With no task it starts as an empty
        // string.
        var description by remember(loadedTask) { mutableStateOf(loadedTask?.description ?: "") }
        // New tasks start at high priority (1) until another radio button is picked; an edited
        // task starts at its own.
        var selectedPriority by remember(loadedTask) { mutableStateOf(loadedTask?.priority ?: PRIORITY_HIGH) }
        // Taken on every recomposition, so a save stores the time of the last change that
        // recomposed the screen, such as the last keystroke, not the moment of the tap.
        val date = Date()
        val entry = TaskEntry(description, selectedPriority, date)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text =stringResource(id = R.string.create_a_task),
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(
                    color = Color(0xFF0D0F26),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.noto_sans))
                )
            )
            // Each keystroke writes description, which recomposes the screen and rebuilds entry
            // with the new text. singleLine with ImeAction.Done shows a Done key instead of
            // allowing newlines.
            OutlinedTextField(
                value = description,
                onValueChange = { description = it},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textStyle = TextStyle(fontSize = 18.sp),
                label = { Text(text = "Description") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { }),
                singleLine = true,
                shape = MaterialTheme.shapes.medium,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFF6C7093),
                    focusedBorderColor = Color(0xFF6C7093),
                    unfocusedBorderColor = Color.Gray
            ))
            Text(
                text = stringResource(id = R.string.select_task_priority),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                style = TextStyle(
                    color = Color(0xFF0D0F26),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.noto_sans))
                )
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clicking only sets selectedPriority. The three rows behave as one group because
                // each button compares that single value against its own code, so picking Medium
                // (2) deselects High (1) on the next pass.
                RadioButton(
                    selected = selectedPriority == PRIORITY_HIGH,
                    onClick = { selectedPriority = PRIORITY_HIGH },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.colorPrimary)
                    )
                )
                Text(
                    text = "High",
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans))
                    )
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selectedPriority == PRIORITY_MEDIUM,
                    onClick = { selectedPriority = PRIORITY_MEDIUM },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.colorPrimary)
                    )
                )
                Text(
                    text = "Medium",
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans))
                    )
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selectedPriority == PRIORITY_LOW,
                    onClick = { selectedPriority = PRIORITY_LOW },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.colorPrimary)
                    )
                )
                Text(
                    text = "Low",
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans))
                    )
                )
            }

            // Inserts when no id was given (mTaskId is -1). Otherwise the id is written into the
            // entry before updateTask, so the edited task's id travels with it. finish() runs
            // right after either call without waiting for any result.
            Button(
                onClick = {
                    if (mTaskId == DEFAULT_TASK_ID) {
                        viewModel.insertTask(entry)
                    } else {
                        // entry is a new object built in this composition pass, so setting its id
                        // leaves loadedTask untouched.
                        entry.setId(mTaskId)
                        viewModel.updateTask(entry)
                    }
                    finish()
                },
                modifier = Modifier
                    .padding(16.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.colorPrimary),
                    contentColor = Color.White
                )
            ) {
                Text(
                    text = "Save and continue",
                    fontSize = 18.sp
                )
            }
        }
    }
    /**
     * Stores the id, -1 for a new task, so onCreate of a recreated activity restores it and a
     * later save still updates rather than inserts.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(INSTANCE_TASK_ID, mTaskId)
        super.onSaveInstanceState(outState)
    }
}
