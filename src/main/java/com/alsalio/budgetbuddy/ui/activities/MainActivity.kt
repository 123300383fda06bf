/*
 * Sets up the app's main screen: it inflates the view-bound layout, loads a banner ad, sends users
 * to currency selection and a first-run intro when needed, then hosts Compose content in the
 * layout's compose view. The composables build a Scaffold whose bottom navigation bar and NavHost
 * share one NavController, with the graph starting at the transaction route. The intro's
 * completion is recorded only when its result returns OK for SHOW_INTRO, so until then the intro
 * is launched again on every onCreate. The companion object holds date helpers that treat a null
 * date as missing.
 */
package com.alsalio.budgetbuddy.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.databinding.ActivityMainBinding
import com.alsalio.budgetbuddy.helper.Destination
import com.alsalio.budgetbuddy.ui.theme.BudgetingBuddyTheme
import com.alsalio.budgetbuddy.ui.viewmodels.ExpenseViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jonathanfinerty.once.Once
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private var preference: SharedPreferences? = null
    private var binding: ActivityMainBinding? = null
    /**
     * Both view models come from Koin's viewModel delegate, so each is resolved lazily on first
     * access rather than in onCreate.
     */
    internal val viewModel: MainViewModel by viewModel<MainViewModel>()

    private var symbol: String = ""

    private val expenseViewModel: ExpenseViewModel by viewModel()


    /**
     * SimpleDateFormat is not thread-safe, so these shared instances should only be used from one
     * thread; Locale.US keeps month names in English whatever the device locale is.
     */
    private val simpleMonthFormat = SimpleDateFormat("MMM-yyyy", Locale.US)
    private val tabDateFormat = SimpleDateFormat("MMMM yyyy", Locale.US)


    private lateinit var mAdView: AdView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        //view binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding?.root
        // The content view must be set before findViewById below, or the ad view lookup returns
        // null and assigning it to the non-null lateinit field fails.
        setContentView(view)

        preference = PreferenceManager.getDefaultSharedPreferences(this)


        //init Google Ads
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)


        // The prompt shows whenever the flag is false or has never been stored, because the
        // default passed here is false.
        if (preference != null && !preference!!.getBoolean("currencySelected", false)) {
            DisplayLogoActivity.selectCurrency(this)
        }

        //check when showing dialog for the first time
        Once.initialise(this)
        // The intro keeps launching on each onCreate until "showTutorial" is marked done, which
        // only onActivityResult does.
        if (!Once.beenDone(0, "showTutorial")) {
            Timber.i("onCreate: First time")

            val intent = Intent(this, DisplayLogoActivity::class.java)
            startActivityForResult(intent, SHOW_INTRO)
        }

        // With this strategy the composition is kept until the view tree's lifecycle is destroyed,
        // rather than when the view is detached.
        binding?.mainComposeView?.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                BudgetingBuddyTheme {
                    MainActivityContent(this@MainActivity)
                }
            }
        }
    }


    /**
     * The Scaffold's innerPadding is applied to the Box so that navigated content is not drawn
     * under the bottom bar.
     */
    @Composable
    fun AppScreen() {
        val navController = rememberNavController()
        Scaffold(
            bottomBar = {
                BottomNavigationBar(navController, Destination.toList)
            },
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                AppNavigation(navController)
            }
        }

    }

    @Composable
    fun BottomNavigationBar(navController: NavController, appItems: List<Destination>) {
        BottomNavigation(
            backgroundColor = colorResource(R.color.colorPrimary),
            contentColor = Color.White
        ) {
            BottomNavigationItems(
                navController = navController,
                appItems = appItems
            )
        }
    }

    @Composable
    fun AppNavigation(navController: NavHostController) {
        val context = LocalContext.current
        // The cast needs the composition's context to be a FragmentActivity; that holds when
        // hosted directly by this AppCompatActivity, but a wrapped context would throw
        // ClassCastException.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        NavHost(navController, startDestination = Destination.Transaction.route) {
            AppNavigationGraph(
                fragmentManager,
                this@MainActivity,
                context
            )
        }
    }



    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or backed-out intro returns a result other than RESULT_OK, which leaves the
        // flag unset, so the intro appears again next launch.
        if (requestCode == SHOW_INTRO && Activity.RESULT_OK == resultCode) {
            Once.markDone("showTutorial")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        finish()
    }


    private fun openExpenseActivity() {
        val intent = Intent(this, ExpenseActivity::class.java)
        startActivity(intent)
    }

    companion object {
        private const val TAG: String = "MainActivity"
        private var selectedExpenseData: ExpenseData? = null

        // earlier of two dates, a null date counts as missing
        private fun min(a: Date?, b: Date?): Date? {
            // Example: when both dates are equal, a is not before b, so b is returned; min(null,
            // null) yields null.
            return if (a == null || b != null && !a.before(b)) b else a
        }

        // later of two dates, a null date counts as missing
        private fun max(a: Date?, b: Date?): Date? {
            // Example: max(null, b) returns b, and max(a, null) returns a because b is null and a
            // is non-null.
            return if (a == null || b != null && !a.after(b)) b else a
        }

        // request code for the intro screen
        private const val SHOW_INTRO = 1

    }
}
