/*
 * Hosts three fragments in one container and moves between them by hiding and showing them, so
 * each keeps its own child back stack. Every switch request goes through MainViewModel's LiveData,
 * whether it comes from the bottom bar, the floating button, the launch action or back handling.
 * The observer then runs the transaction and updates the bar highlight. A back press first closes
 * the keyboard, then pops the shown container's child stack, returns to the ads tab, or finishes
 * the activity.
 */
package com.galnoto.employer.uiLayer.ui.main

import CustomViewModule.TextImageView
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galnoto.employer.R
import com.galnoto.employer.common.Methods
import com.galnoto.employer.databinding.EmActivityEmployerBinding
import com.galnoto.employer.uiLayer.ui.adAll.HomeContainerFragment
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateFragment
import com.galnoto.employer.uiLayer.ui.myAd.MyAdContainerFragment
import com.galnoto.employer.utils.application.AppEmployer
import com.galnoto.employer.utils.tools.SharedPreferencesTools
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.android.ext.android.inject

class EmployerActivity : AppCompatActivity() {
    private lateinit var binding: EmActivityEmployerBinding
    private val sharedPreferencesTools: SharedPreferencesTools by inject()
    private val viewModel: MainViewModel by inject()
    private val fragmentManager: FragmentManager = supportFragmentManager
    private var allAdFragment = HomeContainerFragment()
    private var adCreateFragment = AdCreateFragment()
    private var myAdContainerFragment = MyAdContainerFragment()

    /**
     * Starts as the ads fragment because that is the only one left visible after first setup;
     * switchFragment compares each request against it.
     */
    private var activeFragment: Fragment = allAdFragment

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin must be started before the lazily injected preferences and view model are first
        // touched on the lines below.
        AppEmployer.startKoinForModule(applicationContext)
        sharedPreferencesTools.baseUrl = intent.getStringExtra("base_url") ?: ""
        sharedPreferencesTools.fileUrl = intent.getStringExtra("file_url") ?: ""
        sharedPreferencesTools.versionApp = intent.getIntExtra("version_app", 0)
        sharedPreferencesTools.apiToken = intent.getStringExtra("api_token") ?: ""
        sharedPreferencesTools.uuid = (intent.getStringExtra("uuid") ?: "")
        binding = EmActivityEmployerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inti()
        // Runs after inti so the fragments already exist; the LiveData delivers the value to the
        // observer once the activity is started.
        actionManager()
    }

    private fun actionManager() {
        val type = intent.getStringExtra("action_type")
        // Only the "my_ads" action opens the my-ads tab; any other value, or none, leaves the ads
        // tab shown.
        if (type != null && type == "my_ads") {
            viewModel.setActiveFragment(myAdContainerFragment)
        }
    }

    private fun handleBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the keyboard is up, a back press only closes it.
                if (isKeyboardVisible()) {
                    Methods.hideKeyboard(this@EmployerActivity, this@EmployerActivity.currentFocus)
                } else {
                    when (activeFragment) {
                        allAdFragment -> {
                            val fragmentManager = allAdFragment.childFragmentManager
                            // One entry counts as the container's root, so with 2 entries back
                            // pops to 1, and the next back finishes the activity.
                            if (fragmentManager.backStackEntryCount <= 1) {
                                finish()
                            } else {
                                fragmentManager.popBackStack()
                            }
                        }

                        adCreateFragment -> {
                            val fragmentManager = adCreateFragment.childFragmentManager
                            // Unlike the other two tabs, any entry here is popped; only an empty
                            // stack returns the user to the ads tab.
                            if (fragmentManager.backStackEntryCount > 0) {
                                fragmentManager.popBackStack()
                            } else {
                                viewModel.setActiveFragment(allAdFragment)
                            }
                        }

                        myAdContainerFragment -> {
                            val fragmentManager = myAdContainerFragment.childFragmentManager
                            // Uses the same root threshold as the ads tab, but at the root it
                            // returns to the ads tab instead of leaving.
                            if (fragmentManager.backStackEntryCount <= 1) {
                                viewModel.setActiveFragment(allAdFragment)
                            } else {
                                fragmentManager.popBackStack()
                            }
                        }

                        else -> {
                            // Disabling this callback before re-dispatching lets the dispatcher
                            // fall through to the default back handling instead of calling this
                            // again.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }

        })
    }

    private fun initializeFragments() {
        // جایگذاری فرگمنت فعال در کانتینر و مخفی‌سازی سایر فرگمنت‌ها
        // A recreated activity gets the three back from the fragment manager: they are taken by
        // their tags instead of being added again, and the one that was shown is shown again.
        val restored = fragmentManager.findFragmentByTag("ads") as HomeContainerFragment?
        if (restored != null) {
            allAdFragment = restored
            // These casts rely on all three fragments having been saved, so finding "ads" means
            // the other two tags exist as well.
            adCreateFragment = fragmentManager.findFragmentByTag("ad_create") as AdCreateFragment
            myAdContainerFragment = fragmentManager.findFragmentByTag("my_ads") as MyAdContainerFragment
            // Pointing at ads first makes the following switch hide ads, show the restored visible
            // fragment, and move the highlight to match.
            activeFragment = allAdFragment
            listOf(adCreateFragment, myAdContainerFragment).firstOrNull { !it.isHidden }?.let { viewModel.setActiveFragment(it) }
            return
        }
        // The other two are added hidden, and ads is added last and left shown, so ads is what
        // appears at start.
        fragmentManager.beginTransaction()
            .add(R.id.fragment_container, myAdContainerFragment, "my_ads")
            .hide(myAdContainerFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.fragment_container, adCreateFragment, "ad_create")
            .hide(adCreateFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.fragment_container, allAdFragment, "ads")
            .commit()
    }

    private fun inti() {
        initializeFragments()
        setupBottomNavigationView()
        observeActiveFragment()
        handleBackPressed()
    }

    private fun isKeyboardVisible(): Boolean {
        val rootView = window.decorView.rootView
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        val keypadHeight = screenHeight - r.bottom
        // Measures the window height hidden below the visible frame; with a 2000 px root and a
        // frame ending at 1200, 800 exceeds 300 and counts as a keyboard, while a 120 px bar does
        // not.
        return keypadHeight > screenHeight * 0.15
    }

    private fun observeActiveFragment() {
        // Fires for every value set, including the fragment already shown, which is how tapping
        // the current tab reaches the reselect branch.
        viewModel.activeFragment.observe(this) { fragment ->
            switchFragment(fragment!!)
        }
    }

    /**
     * Resets only the two tab items; the floating button has no selected look here.
     */
    private fun setDefaultNav() {
        // ریست کردن پس‌زمینه و رنگ آیتم‌های نویگیشن
        binding.tvNavAllAd.background = null
        binding.tvNavAllAd.setTextColor(ContextCompat.getColor(this, R.color.textSecondary))

        binding.tvNavMyAd.background = null
        binding.tvNavMyAd.setTextColor(ContextCompat.getColor(this, R.color.textSecondary))

    }

    /**
     * A null view leaves both tabs plain, which is how the create screen is shown with no tab
     * highlighted.
     */
    private fun setSelectedNav(selectedView: TextImageView?) {
        setDefaultNav() // ابتدا همه را ریست کنیم

        // تنظیم آیتم فعال
        selectedView?.setBackgroundResource(R.drawable.em_line_above_background)
        selectedView?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    private fun setupBottomNavigationView() {
        setSelectedNav(binding.tvNavAllAd)
        binding.tvNavAllAd.setOnClickListener { viewModel.setActiveFragment(allAdFragment) }
        binding.tvNavMyAd.setOnClickListener { viewModel.setActiveFragment(myAdContainerFragment) }
        binding.fab.setOnClickListener { viewModel.setActiveFragment(adCreateFragment) }
    }

    private fun switchFragment(fragment: Fragment) {
        if (fragment != activeFragment) {
            fragmentManager.beginTransaction()
                .hide(activeFragment) // مخفی کردن فرگمنت فعلی
                .show(fragment) // نمایش فرگمنت جدید
                .commit()

            activeFragment = fragment
            // هماهنگ‌سازی نویگیشن
            when (fragment) {
                allAdFragment -> setSelectedNav(binding.tvNavAllAd)
                myAdContainerFragment -> setSelectedNav(binding.tvNavMyAd)
                adCreateFragment -> setSelectedNav(null)
            }
        } else {

            // Reselecting the current tab steps its child stack back one level unless only its
            // root entry is left; for example, 3 entries become 2. Reselecting the create screen
            // does nothing.
            when (activeFragment) {
                allAdFragment -> {
                    if (allAdFragment.childFragmentManager.backStackEntryCount <= 1) {
                        // اینجا فعلا کاری نکرده
                    } else {
                        val fragmentManager = allAdFragment.childFragmentManager
                        fragmentManager.popBackStack()
                    }
                }

                myAdContainerFragment -> {
                    if (myAdContainerFragment.childFragmentManager.backStackEntryCount <= 1) {
                        // اینجا فعلا کاری نکرده
                    } else {
                        val fragmentManager = myAdContainerFragment.childFragmentManager
                        fragmentManager.popBackStack()
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        // Koin is stopped before the superclass teardown, pairing with the start in onCreate.
        AppEmployer.stopKoinForModule()
        super.onDestroy()
    }

}
