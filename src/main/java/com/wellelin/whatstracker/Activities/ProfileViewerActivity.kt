/*
 * Hosts three tab fragments (contacts, visited, visitor) in a ViewPager, and a frame where a
 * ProfileFragment can cover the tab list. Each tab fragment gets a reference back to this
 * activity. Through it, a fragment can call showProfile to open a profile card or refreshTabs to
 * redraw the visited and visitor tabs. isProfileShown records whether the card is up, and the back
 * callback reads it to choose between closing the card and finishing the screen. onCreate also
 * asks for READ_CONTACTS through Dexter and adds a banner ad only when a stored config check
 * passes.
 */
package com.wellelin.whatstracker.Activities

import app.actions.PermissionsListener
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.viewpager.widget.ViewPager
import app.click.ButtonClickListener
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityProfileviewerBinding
import com.karumi.dexter.Dexter
import app.fragments.ContactsFragment
import app.fragments.ProfileFragment
import app.fragments.VisitedContactsFragment
import app.fragments.VisitorListFragment
import pager.FragmentFactory
import permissions.PermissionErrorListener
import app.prefs.AppConfig
import app.util.StringUtils

class ProfileViewerActivity : SuperBaseActivity(), ViewPager.OnPageChangeListener {
    lateinit var binding: ActivityProfileviewerBinding

    lateinit var contactsFragment: ContactsFragment
    lateinit var visitedFragment: VisitedContactsFragment
    lateinit var visitorFragment: VisitorListFragment

    /**
     * True from showProfile until the back callback removes the card; it decides what back does.
     */
    var isProfileShown = false

    /**
     * Passes the three values as fragment arguments under the keys UserName, UserId and
     * MobileNumber, then hides the tab list card and shows the frame and the back button.
     */
    fun showProfile(id: String, name: String, number: String) {
        val profileFragment = ProfileFragment()
        val args = Bundle()
        args.putString("UserName", name)
        args.putString("UserId", id)
        args.putString("MobileNumber", number)
        profileFragment.setArguments(args)
        binding.profilelistcard.visibility = View.GONE
        binding.profileframelayout.visibility = View.VISIBLE
        binding.backbtn.visibility = View.VISIBLE
        binding.profileframelayout.removeAllViews()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.profileframelayout, profileFragment)
        fragmentTransaction.commit()
        // Set only after the transaction is committed, so the next back press closes the card
        // instead of the screen.
        isProfileShown = true
    }

    /**
     * Both fragments are lateinit, so a call before onCreate assigns them throws
     * UninitializedPropertyAccessException; the catch logs it instead of crashing.
     */
    fun refreshTabs() {
        try {
            visitedFragment.setupScreen()
            visitorFragment.updateViewState()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileviewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragmentManager = supportFragmentManager
        // Tabs appear in the order the fragments are added: Contacts, Visited, Visitor.
        val adapter: FragmentFactory = FragmentFactory(fragmentManager)
        contactsFragment = ContactsFragment()
        // The back-references are set before the pager creates the fragments' views, so each
        // fragment can reach this activity from its first callbacks.
        contactsFragment.profileViewerActivity = this
        visitedFragment = VisitedContactsFragment()
        visitedFragment.profileActivity = this
        visitorFragment = VisitorListFragment()
        visitorFragment.profileFragment = this
        adapter.addFragment(contactsFragment, "Contacts")
        adapter.addFragment(visitedFragment, "Visited")
        adapter.addFragment(visitorFragment, "Visitor")
        binding.viewpager.setAdapter(adapter)
        binding.viewPagerTab.setupWithViewPager(binding.viewpager)
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user swipes,
        // so refreshTabs can reach the visited and visitor tabs even when they are not on screen.
        binding.viewpager.setOffscreenPageLimit(3)
        binding.viewpager.addOnPageChangeListener(this)
        binding.backbtn.setOnClickListener(ButtonClickListener(this@ProfileViewerActivity, 13))
        // Back (the system's or backbtn's) closes an open profile card, else leaves the screen.
        onBackPressedDispatcher.addCallback(this) {
            if (isProfileShown) {
                supportFragmentManager.findFragmentById(R.id.profileframelayout)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
                binding.profilelistcard.visibility = View.VISIBLE
                binding.profileframelayout.visibility = View.GONE
                binding.backbtn.visibility = View.GONE
                isProfileShown = false
            } else finish()
        }
        try {
            // Dexter runs the runtime request, and the result goes to PermissionsListener while
            // request errors go to PermissionErrorListener. Any exception thrown while building or
            // checking the request is ignored, so the screen still opens.
            Dexter.withContext(this).withPermissions(
                Manifest.permission.READ_CONTACTS
            ).withListener(PermissionsListener(this, 1))
                .withErrorListener(PermissionErrorListener(22))
                .check()
        } catch (e: Exception) {
        }

        // A banner is shown only when storedValueEquals returns true; otherwise the container is
        // hidden so it takes up no space.
        if (StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", false)) {
            adView = AdView(this)
            // The view is put into the container before loadBanner is asked to fill it with the
            // adaptive banner unit.
            binding.adViewContainer.addView(adView)
            loadBanner(getString(R.string.adaptive_banner_ad_unit_id))
        } else {
            binding.adViewContainer.visibility = View.GONE
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
    }
}
