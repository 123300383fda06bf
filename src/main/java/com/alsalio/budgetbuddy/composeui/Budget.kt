/*
 * Renders the budget list screen with Jetpack Compose. Budget collects the view model's budgets
 * flow and shows either an empty-state prompt or a header followed by a lazy list built by
 * BudgetList. BudgetItem draws one budget as a card with its name, a menu icon, the spent and
 * budgeted amounts, a progress bar, and the start and end dates. Neither composable changes data
 * itself: taps go out through caller-supplied callbacks, and the add button only calls
 * onFloatingActionButtonClicked. BudgetItem's callbacks take no arguments, so the budget-taking
 * callbacks of Budget are forwarded to BudgetList to be bound per item.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.BudgetData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import java.util.Locale

/**
 * Screen entry point. Its only state is the collected budgets, so the screen recomposes with each
 * new list the flow emits, and every parameter is either invoked here or forwarded unchanged.
 */
@Composable
fun Budget(
    viewModel: MainViewModel,
    onFloatingActionButtonClicked: () -> Unit,
    onBudgetItemClicked: (BudgetData) -> Unit,
    onImageClicked: (BudgetData) -> Unit
) {
    // collectAsState starts from an empty list, so the empty-state branch below shows until the
    // flow's first emission, even when budgets exist. Reading budgets.value inside the Scaffold
    // ties recomposition to each emission.
    val budgets = viewModel.budgets.collectAsState(initial = emptyList())

    // The add button belongs to the Scaffold rather than to either content column, so it stays
    // visible in both branches. That is what lets the empty-state text point the user at it.
    Scaffold(
        floatingActionButton = {
            //show floating action button to add budget
            FloatingActionButton(
                onClick = {
                    onFloatingActionButtonClicked()
                },
                backgroundColor = colorResource(id = R.color.colorPrimary),
                contentColor = Color.White
            ) {
                // contentDescription is null, so accessibility services get no label for the add
                // button.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        isFloatingActionButtonDocked = true
    ) {
        // The branch depends only on the list size: zero budgets gives the centred prompt, and one
        // or more gives the header and the list.
        if (budgets.value.isEmpty()) {
            // show empty state image and text
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // show icon

                Image(painter = painterResource(R.drawable.wallet_new), contentDescription = null)

                // show text
                Text(
                    text = "Need to budget ?",
                    modifier = Modifier
                        .padding(top = 42.dp),
                    style = TextStyle(
                        color = Color(0xFF0D0F26),
                        fontSize = 24.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.noto_sans))
                    )
                )

                // show text
                Text(
                    text = "Tap on the blue button below to create your first budget.",
                    modifier = Modifier
                        .padding(top = 24.dp),
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        textAlign = TextAlign.Center
                    )
                )
            }
        } else {
            // Padding comes before background in the modifier chain, so the 16dp top strip lies
            // outside the white background and shows whatever is behind the Column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // show header text
                Text(
                    text = "Budgets",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    color = Color(0xFF0D0F26),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                // BudgetList is given the State object rather than its value, and its result is
                // invoked with this LazyListScope as the argument, so anything it declares belongs
                // to this LazyColumn.
                LazyColumn {
                    // Each row's callbacks capture their own budget, so taps report the item that
                    // was tapped rather than a shared index; a swipe from the end deletes it.
                    BudgetList(budgets, viewModel, onBudgetItemClicked, onImageClicked)(this)
                }
            }
        }
    }
}

/**
 * budgetItemClicked defaults to a no-op, so a card without a handler still reacts to taps visually
 * but does nothing. onImageClicked has no default and must always be supplied.
 */
@Composable
fun BudgetItem(
    budgetData: BudgetData,
    budgetItemClicked: () -> Unit = {},
    onImageClicked: () -> Unit,
) {
    // calculate progress
    val progress = remember(budgetData.totalExpenses, budgetData.budgetAmount) {
        // Ratio of spent to budgeted, e.g. 250 spent of 1000 gives 0.25, a quarter-filled bar.
        // Overspending gives a value above 1. A budgetAmount of zero gives Infinity from float
        // division, or NaN when expenses are also zero. Keyed by both amounts, so the value is
        // computed again when the budget's spent total or amount changes.
        budgetData.totalExpenses.toFloat() / budgetData.budgetAmount.toFloat()
    }

    // Card stacks its children on top of one another rather than in a column, so the large top
    // paddings place the rows: the name row near the top, the amounts at 58dp, the bar at 88dp and
    // the dates at 108dp. The 24dp bottom padding on the date row sets the card's height. Because
    // clickable comes before padding(16.dp), the tappable area reaches 16dp beyond the drawn
    // border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { budgetItemClicked() })
            .padding(16.dp),
        border = BorderStroke(1.dp, color = colorResource(R.color.lighter)),
        elevation = 4.dp
    ) {
        // show budget name and menu
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // show budget name on left
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // The weighted Column takes all the width the 32dp menu icon leaves, so a long
                // name wraps inside it instead of pushing the icon off the card.
                Text(
                    text = budgetData.budgetName,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp),
                    style = TextStyle(
                        color = Color(0xFF030836),
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.noto_sans))
                    )
                )
            }
            // show icons
            Image(
                painter = painterResource(R.drawable.menu),
                contentDescription = "Icons",
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = { onImageClicked() })
                    .padding(8.dp),
                contentScale = ContentScale.Crop
            )
        }

        // show expenses and total budget
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 58.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,

            ) {
            // show total expenses on left
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // totalExpenses is concatenated in its default string form, with no grouping or
                // fixed decimals. The budget amount beside it is formatted: for example, currency
                // USD and amount 1234.5 give " from USD 1,234.50". Locale.US fixes comma grouping
                // and a dot decimal whatever the device locale is.
                Text(
                    text = budgetData.currency + " " + budgetData.totalExpenses,
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        letterSpacing = 0.07.sp,
                        lineHeight = 21.sp
                    )
                )
            }

            // show total budget on right
            Text(
                text = " from " + budgetData.currency + " %1\$,.2f".format(
                    Locale.US,
                    budgetData.budgetAmount
                ),
                modifier = Modifier
                    .padding(end = 24.dp),
                style = TextStyle(
                    color = Color(0xFF6C7093),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.noto_sans)),
                    letterSpacing = 0.07.sp,
                    lineHeight = 21.sp
                )
            )

        }

        // The progress bar after this spacer takes the ratio computed at the top of BudgetItem.
        // For example, 250 of 1000 fills a quarter of the width between the bar's 12dp side
        // paddings.
        Spacer(modifier = Modifier
            .height(14.dp))

        // show linearProgress indicator
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 88.dp, end = 12.dp),
        )

        // show start and end dates
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 108.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,

            ) {
            // show start date on left
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // startDate and endDate are shown as the stored strings, with no parsing or
                // formatting, so their appearance is whatever BudgetData holds.
                Text(
                    text = budgetData.startDate,
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        letterSpacing = 0.07.sp,
                        lineHeight = 21.sp
                    )
                )
            }

            // show end date on right
            Text(
                text = budgetData.endDate,
                modifier = Modifier
                    .padding(end = 24.dp),
                style = TextStyle(
                    color = Color(0xFF6C7093),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.noto_sans)),
                    letterSpacing = 0.07.sp,
                    lineHeight = 21.sp
                )
            )

        }
    }

}
