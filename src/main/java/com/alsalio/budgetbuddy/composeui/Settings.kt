package com.alsalio.budgetbuddy.composeui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Calendar
import com.alsalio.budgetbuddy.R

/**
 * Reads the context and scroll state from composition, then emits every element in a fixed
 * top-to-bottom order. The order in the column is the order on screen, so a new row belongs
 * between two dividers.
 */
@Composable
fun Settings() {
    // on below line we are creating variables.
    val mContext = LocalContext.current
    // rememberScrollState keeps the scroll offset across recompositions, so the list does not jump
    // back to the top when the screen redraws. The verticalScroll modifier below consumes it.
    val scrollState = rememberScrollState()
    // One intent object is shared by every browser row. Each click overwrites its data before
    // starting it, so the row tapped last decides the target. A recomposition replaces the object
    // with a fresh one that has no data set.
    val mIntent = Intent(Intent.ACTION_VIEW)
    val year = Calendar.getInstance().get(Calendar.YEAR)

    // on below line we are creating a column for our ui.
    Column(
        // on below line we are specifying modifier
        // and setting max height and max width
        // for our column.
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the row texts, the heading is a literal rather than a string resource, so it is
        // not translated along with them.
        Text(
            text = "Settings",
            modifier = Modifier.padding(start = 14.dp, top = 18.dp),
            color = Color(0xFF0D0F26),
            fontSize = 24.sp,
            fontWeight = FontWeight.ExtraBold
        )

        // Remove ads
        ListItemRow(
            image = painterResource(R.drawable.about),
            title = stringResource(R.string.remove),
            description = stringResource(R.string.remove_ads),
            onClick = {
                Toast.makeText(mContext, "Coming soon", Toast.LENGTH_LONG).show()
            }
        )

        // Acts as a divider. The 0.3dp-high spacer fills the width, and because padding comes
        // before background in the chain, the colour is drawn only inside the padding. This leaves
        // a line inset 24dp from each edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // Private Policy
        ListItemRow(
            image = painterResource(R.drawable.private_policy),
            title = stringResource(R.string.setting_category_dev_private_policy),
            description = stringResource(R.string.setting_category_dev_private_policy_summary),
            onClick = {
                mIntent.data =
                    Uri.parse("https://studio.example/privacy-policy")
                mContext.startActivity(mIntent)
            }
        )


        // Same inset divider as above. The dividers are separate copies, so a change to their
        // style has to be made in each one.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // FAQs
        ListItemRow(
            image = painterResource(R.drawable.faq),
            title = stringResource(R.string.setting_category_dev_faq),
            description = stringResource(R.string.setting_category_limit_faq),
            onClick = {
                mIntent.data =
                    Uri.parse("https://studio.example/privacy-policy")
                mContext.startActivity(mIntent)
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // Report a bug
        ListItemRow(
            image = painterResource(R.drawable.report_bug),
            title = stringResource(R.string.report_a_bug),
            description = stringResource(R.string.summary_bug_report),
            onClick = {
                mIntent.data = Uri.parse("https://studio.example/")
                mContext.startActivity(mIntent)
            }
        )


        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // Share App
        ListItemRow(
            image = painterResource(R.drawable.share),
            title = stringResource(R.string.share_app),
            description = stringResource(R.string.setting_category_share_app_message),
            onClick = {
                try {
                    // A separate send intent is built here because the shared intent carries
                    // ACTION_VIEW. The plain-text type lets any app that accepts text offer itself
                    // in the chooser.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    // The subject carries the app name and the text carries the store link, so
                    // receivers that ignore a subject still get the link.
                    intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name))
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.alsalio.budgetbuddy"
                    )
                    // createChooser wraps the intent so the system shows its picker on every tap,
                    // titled with the share_app string, instead of going straight to a remembered
                    // default app.
                    mContext.startActivity(
                        Intent.createChooser(
                            intent,
                            mContext.getString(R.string.share_app)
                        )
                    )
                } catch (e: Exception) {
                    // Any failure while building or starting the share is only printed to the log,
                    // and the user sees no message.
                    e.printStackTrace()
                }
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // Website
        ListItemRow(
            image = painterResource(R.drawable.website),
            title = stringResource(R.string.setting_category_dev_website),
            description = stringResource(R.string.setting_category_website_su),
            onClick = {
                mIntent.data = Uri.parse("https://studio.example/")
                mContext.startActivity(mIntent)
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // Request a feature
        ListItemRow(
            image = painterResource(R.drawable.request_feature),
            title = stringResource(R.string.setting_category_request_new_feature),
            description = stringResource(R.string.setting_category_new_request_feature),
            onClick = {
                mIntent.data = Uri.parse("https://studio.example/")
                mContext.startActivity(mIntent)
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        // How to use
        ListItemRow(
            image = painterResource(R.drawable.video),
            title = stringResource(R.string.setting_category_limit_how_to_use),
            description = stringResource(R.string.setting_category_limit_how_to_summary),
            onClick = {
                mIntent.data = Uri.parse("https://www.youtube.com/watch?v=RhI4YBvbrLE&t=12s")
                mContext.startActivity(mIntent)
            }
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )


        // Contact us
        ListItemRow(
            image = painterResource(R.drawable.contact),
            title = stringResource(R.string.setting_category_dev_contact_us),
            description = stringResource(R.string.setting_category_contact_summary),
            onClick = {
                mIntent.data = Uri.parse("https://studio.example/")
                mContext.startActivity(mIntent)
            }
        )

        // This last divider closes the list of rows. The two footer texts below are centred with
        // align, which overrides the column's start alignment for those two children only. The
        // version line fills a format placeholder in a string resource with a literal version
        // text.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.3.dp)
                .padding(start = 24.dp, end = 24.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )


        // App version text.
        Text(
            text = mContext.getString(R.string.setting_category_app_version_title, "1.0.31"),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp),
            style = TextStyle(
                color = Color(0xFF6C7093),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.noto_sans)),
                letterSpacing = 0.12.sp,
                lineHeight = 18.sp,
            )
        )

        // Copyright text.
        Text(
            text = "copyright \u00A9$year Example Studio",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 2.dp, bottom = 12.dp),
            style = TextStyle(
                color = Color(0xFF6C7093),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.noto_sans)),
                letterSpacing = 0.12.sp,
                lineHeight = 18.sp,
            )
        )
    }
}

/**
 * Draws one tappable settings entry: a cropped icon on the left and a title over a description on
 * the right. It only forwards taps to onClick, so the caller decides what the row does.
 */
@Composable
fun ListItemRow(
    image: Painter,
    title: String,
    description: String,
    onClick: () -> Unit,
) {

    // clickable comes before padding in the chain, so the tap target and its ripple cover the
    // whole row, including the outer 6dp margin.
    Column( // on below line we are creating column
        // and specifying modifier for it.
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(6.dp),
        verticalArrangement = Arrangement.Top,
        // on below line we are specifying horizontal
        // alignment for our column.
        horizontalAlignment = Alignment.Start
    ) {
        // The inner 16dp padding adds to the outer 6dp, so content sits 22dp from the row's edges.
        // CenterVertically keeps the icon level with the middle of the two text lines.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 48dp box with 8dp padding leaves 48 - 2×8 = 32dp for the painter. Crop scales
            // the painter to fill that square and clips any overflow, so non-square icons lose
            // their edges. The content description is the same for every row.
            Image(
                painter = image,
                contentDescription = "Icons",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
            )

            // Because this gap is fixed, every row's text starts at the same x: 6 + 16 + 48 + 16 =
            // 86dp from the row's left edge.
            Spacer(modifier = Modifier.width(16.dp))

            // Title and description texts
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFF0D0F26),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                    )
                )
                // Title and description share the font but differ in size and colour. The
                // description also sets an explicit line height, so summaries that wrap keep even
                // spacing between lines.
                Text(
                    text = description,
                    style = TextStyle(
                        color = Color(0xFF6C7093),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.noto_sans)),
                        letterSpacing = 0.07.sp,
                        lineHeight = 21.sp,
                    )
                )
            }
        }
    }

}
