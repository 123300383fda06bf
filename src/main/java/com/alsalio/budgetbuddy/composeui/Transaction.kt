/*
 * Draws the transactions screen from the view model's expense list, which it collects as Compose
 * state so that every new list redraws it. While the list is empty it shows a centred illustration
 * with a prompt. Otherwise it shows a header on the primary color above a white, weighted area
 * that holds a lazy list. Each record in that list is drawn by ExpenseScreenItem, which formats
 * the amount, picks a color from the record's type and shows "Today" when the stored date string
 * equals the current date formatted the same way. The floating button only forwards taps to the
 * caller's callback, so the caller decides what a tap does.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.foundation.BorderStroke
import coil.compose.rememberAsyncImagePainter
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import com.alsalio.budgetbuddy.utils.ExpenseDBUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Top-level screen. It reads only viewModel.expenses and passes currency to each row unchanged.
 * Only the non-empty branch uses greeting; the empty branch ignores it.
 */
@Composable
fun Transaction(
    viewModel: MainViewModel,
    onFloatingActionButtonClicked: () -> Unit,
    currency: String,
    greeting: String
) {

    // The initial empty list means the empty-state branch is what appears until the first real
    // list is emitted. A record arriving later switches the screen to the list branch on
    // recomposition.
    val expenses by viewModel.expenses.collectAsState(initial = emptyList())
    val scrollState = rememberScrollState()

    // The Scaffold only places the floating button at the end edge. Both content branches fill the
    // whole body themselves.
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onFloatingActionButtonClicked() },
                backgroundColor = colorResource(id = R.color.colorPrimary),
                contentColor = Color.White,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_add_circle_outline_24),
                    contentDescription = null
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        isFloatingActionButtonDocked = true,
    ) {
        // The branch choice depends only on whether the list has any elements. It ignores their
        // contents, so a single record of either type is enough to show the list.
        if (expenses.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text styles below repeat the same font family and differ only in size,
                // weight and color. Changing the app font means editing each TextStyle in this
                // file.
                Image(
                    painter = painterResource(R.drawable.transaction_empty),
                    contentDescription = "transaction icon"
                )

                Text(
                    text = "It is so empty in here",
                    modifier = Modifier.padding(top = 42.dp),
                    style = TextStyle(
                        color = Color(0xFF0D0F26),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        fontWeight = FontWeight(500)
                    )
                )

                Text(
                    text = "Tap on the blue button below to create your first budget.",
                    modifier = Modifier.padding(top=24.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        fontWeight = FontWeight(400),
                        color = Color(0xFF6C7093),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        } else {
            // In the list branch, the primary color fills the whole column. It therefore shows
            // behind the header, the card and any height the weighted children leave unused.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.colorPrimary)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Transactions",
                    modifier = Modifier.padding(start = 12.dp, top = 16.dp),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        fontWeight = FontWeight(500),
                        color = Color(0xFFFBFBFE)
                    )
                )
                // Weighted children share the height left after the unweighted title, card and
                // text are measured, in the ratio 1.9 to 12. For example, with 1390 dp left, this
                // greeting area gets 190 dp and the list area gets 1200 dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.9f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The greeting is shown exactly as passed in, centred in its weighted area,
                    // with no formatting or fallback for an empty string.
                    Text(
                        text = greeting,
                        style = TextStyle(
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(R.font.noto_sans)),
                            fontWeight = FontWeight(400),
                            color = Color(0xFFA0A5B9),
                            letterSpacing = 0.07.sp,
                            lineHeight = 21.sp
                        )
                    )

                }
                Card(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth(),
                    elevation = 4.dp,
                    border = BorderStroke(1.dp, colorResource(id = R.color.lighter)),
                ) {
                    OutlinedTextField(
                        value = "",
                        onValueChange = { },
                        placeholder = {
                            Text(
                                text = "Total Transactions"
                            )
                        },
                        leadingIcon = {
                            Icon(
                                painter =  painterResource(id =  R.drawable.shopping_cart),
                                contentDescription = "Search Icon",
                                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                            )
                        },

                        trailingIcon = {
                            IconButton(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(id = R.color.colorPrimary)),
                                onClick = { }
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowDown,
                                    contentDescription = "Overall Icon",
                                    modifier = Modifier.size(30.dp)
                                )
                            }
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            focusedBorderColor = colorResource(id = R.color.colorPrimary),
                            unfocusedBorderColor = colorResource(id = R.color.colorPrimary)
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                Text(
                    text = "",
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        fontWeight = FontWeight(500),
                        color = Color(0xFFA0A5B9)
                    )
                )

                // The weight gives this area a bounded height. Inside it, the LazyColumn scrolls
                // by itself and composes only the rows that are visible.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(12f)
                        .background(color = colorResource(id = R.color.white))
                        .scrollable(scrollState, Orientation.Vertical),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // rememberLazyListState keeps the list's scroll position across
                    // recompositions, for example when a new expense list is collected.
                    LazyColumn(
                        state = rememberLazyListState()
                    ) {
                        // Each element of the list becomes one row, in list order. No key is
                        // given, so rows are identified by their position.
                        items(expenses) { currentExpenseData ->
                            ExpenseScreenItem(
                                expenseData = currentExpenseData,
                                currency = currency,
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws one expense record as a card. The top row holds the date and the amount in the record's
 * own currency, colored by type. The bottom row holds an image looked up from the expense name,
 * the name, and the amount again with the caller's currency and a sign. The click callback
 * defaults to a no-op, so a caller that passes nothing gets a card whose tap has no effect.
 */
@Composable
fun ExpenseScreenItem(
    expenseData: ExpenseData,
    currency: String,
    onExpenseItemClicked: () -> Unit = {},
) {
    // The match is exact and case-sensitive. Only the string "Expense" counts as an expense; any
    // other value, such as "expense" or "Income", is treated as income.
    val isExpense = expenseData.expenseType == "Expense"
    val expenseAmount = expenseData.expenseAmount
    // Uses the record's own currency and its amount, e.g. "USD 12.50".
    val overallTotalString = expenseData.currency + " " + String.format(Locale.US, "%1$,.2f", expenseAmount)
    // With Locale.US and "%1$,.2f", 1234.5 becomes "1,234.50". For an expense with currency "USD"
    // this yields "- USD 1,234.50"; otherwise it yields "USD 1,234.50". Fixing the locale keeps
    // the comma grouping and dot decimal whatever the device language is.
    val expenseTypeString = if (isExpense) "- $currency ${String.format(Locale.US, "%1$,.2f", expenseData.expenseAmount)}"
        else "$currency ${String.format(Locale.US, "%1$,.2f", expenseData.expenseAmount)}"

    // The color applies only to the top-right total. The signed amount in the second row always
    // uses the dark text color.
    val colorExpense = if (isExpense) Color.Red else colorResource(R.color.green_500)

    // today
    val currentDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date())

    // This is a plain string comparison against the current date in the pattern "MMM dd, yyyy"
    // with US month names. A stored date matches only if it was written in exactly that pattern,
    // including the two-digit day. Because the date is recomputed on each composition, a row
    // starts showing "Today" only once it is recomposed on the matching day.
    val isTodayExpense = expenseData.expenseDate == currentDate
    // Records from any other day show their stored date string unchanged, so its format is
    // whatever was saved.
    val displayDate = if (isTodayExpense) "Today" else expenseData.expenseDate

    // The image source comes from the expense name alone, so two records with the same name always
    // get the same image.
    val expenseImageContentId = ExpenseDBUtils.getImageContentId(expenseData.expenseName)
    // Coil loads the image asynchronously for the given model. The painter is remembered per
    // composition of this row, so recompositions do not restart the load.
    val painter = rememberAsyncImagePainter(model = expenseImageContentId)


    // clickable comes before padding in the chain, so the tap area includes the 12 dp outer margin
    // as well as the visible card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onExpenseItemClicked() })
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
        elevation = 4.dp,
        border = BorderStroke(1.dp, colorResource(id = R.color.lighter))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(text = displayDate, style = TextStyle(fontWeight = FontWeight(400), fontSize = 18.sp,
                    color = Color(0xFF0D0F26), fontFamily = FontFamily(Font(R.font.noto_sans))))

                // The weighted spacer takes all free width in the row, pushing the total to the
                // right edge however long the date text is.
                Spacer(modifier = Modifier.weight(1f))

                Text(text = overallTotalString, style = TextStyle(fontWeight = FontWeight(400), fontSize = 18.sp,
                    color = colorExpense, fontFamily = FontFamily(Font(R.font.noto_sans))))
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
               // The image slot is 60 dp with 8 dp padding, leaving 44 dp for the cropped image.
               // Crop fills that square and trims whatever overflows.
               Image(
                    painter = painter ,
                    contentDescription = "expenses icon",
                    modifier = Modifier
                        .size(60.dp)
                        .padding(8.dp),
                        contentScale = ContentScale.Crop
               )

                Spacer(modifier = Modifier.width(8.dp))

                Text(text = expenseData.expenseName, style = TextStyle(fontWeight = FontWeight(400), fontSize = 16.sp,
                    color = Color(0xFF0D0F26), fontFamily = FontFamily(Font(R.font.noto_sans))))

                // This spacer again takes the free width, so the signed amount stays right-aligned
                // after a name of any length.
                Spacer(modifier = Modifier.weight(1f))

                Text(text = expenseTypeString, style = TextStyle(fontWeight = FontWeight(400), fontSize = 16.sp,
                    color = Color(0xFF0D0F26), fontFamily = FontFamily(Font(R.font.noto_sans))))
            }
        }
    }
}
