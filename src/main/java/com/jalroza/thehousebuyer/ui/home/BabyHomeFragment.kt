/*
 * Builds a shop landing screen with two auto-scrolling banner carousels and their dot indicators,
 * a main-category strip, promotion, new, popular and reward sections, and up to six per-category
 * product rows. onViewCreated hides the landing layout, reads login and language flags from shared
 * preferences, starts every request through activity-scoped view models, and wires the search and
 * "view more" taps to SearchActivity with a numeric searchType extra. Each request is observed
 * against the view lifecycle, and the category, promotion, new and popular observers share four
 * ready flags that decide when the loading layout gives way to the landing layout. Adapters report
 * taps back through the ItemClickListener callbacks, which open product detail or search. onStart
 * refreshes the cart badge for logged-in users, and onDestroyView cancels both banner timers.
 */
package com.jalroza.thehousebuyer.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.BannerItem
import com.jalroza.thehousebuyer.model.response.CartResponseData
import com.jalroza.thehousebuyer.model.response.CategoryItem
import com.jalroza.thehousebuyer.model.response.MainCategory
import com.jalroza.thehousebuyer.model.response.NewItems
import com.jalroza.thehousebuyer.model.response.PopularItems
import com.jalroza.thehousebuyer.model.response.ProductListItem
import com.jalroza.thehousebuyer.model.response.PromotionItems
import com.jalroza.thehousebuyer.model.response.RewardItem
import com.jalroza.thehousebuyer.model.viewmodels.BannerViewModel
import com.jalroza.thehousebuyer.model.viewmodels.CartViewModel
import com.jalroza.thehousebuyer.model.viewmodels.LandingViewModel
import com.jalroza.thehousebuyer.network.Resource
import com.jalroza.thehousebuyer.ui.cart.CartActivity
import com.jalroza.thehousebuyer.ui.login.LoginActivity
import com.jalroza.thehousebuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.thehousebuyer.ui.search.SearchActivity
import com.jalroza.thehousebuyer.util.AppSharedPreference
import com.jalroza.thehousebuyer.util.LanguageSharedPreference
import com.jalroza.thehousebuyer.util.LoadingDialog
import com.jalroza.thehousebuyer.util.getImage
import com.jalroza.thehousebuyer.util.showToast

import java.util.Timer
import java.util.TimerTask

import kotlin.properties.Delegates

/**
 * Implements the six adapter click interfaces so that every adapter built here can be handed
 * `this` as its listener and route taps back to the callbacks near the end of the class.
 */
class BabyHomeFragment : Fragment(),
    MainCategoryListAdapter.ItemClickListener,
    PromotionItemAdapter.ItemClickListener,
    NewItemAdapter.ItemClickListener,
    EachCategoryAdapter.ItemClickListener,
    RewardItemAdapter.ItemClickListener,
    PopularItemAdapter.ItemClickListener {

    /**
     * Created in onViewCreated. Only hideDialog is called on it here, from the reward and cart
     * observers.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var categoryAdapter: MainCategoryListAdapter
    private lateinit var eachCategoryAdapter: EachCategoryAdapter
    private lateinit var promotionAdapter: PromotionItemAdapter
    private lateinit var newAdapter: NewItemAdapter
    private lateinit var popularAdapter: PopularItemAdapter
    private lateinit var rewardAdapter: RewardItemAdapter
    /**
     * Holds only the categories that have products, in server order. The first six entries fill
     * the fixed category slots on screen.
     */
    private lateinit var requireCategoryList: ArrayList<MainCategory>
    /**
     * Index the first banner slideshow scrolls to on its next tick. It is post-incremented after
     * each scroll and reset to 0 once it equals bannerListOne.size.
     */
    private var currentPosition = 0
    private var currentPositionTwo = 0
    /**
     * Replaced on every non-empty banner-one emission. The scroll listener in doForSliderOne reads
     * this field, so it always sees the manager currently attached to rvImageListOne.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var layoutManagerTwo: LinearLayoutManager
    /**
     * Created on the thread that calls the slideshow setup, which is the observer's main thread.
     * Timer ticks post to it so that scrolling happens there and not on the Timer's own thread.
     */
    private lateinit var handler: Handler
    private lateinit var handlerTwo: Handler
    /**
     * Runs the periodic tick for banner one on a background thread. It is cancelled and rebuilt on
     * each emission and cancelled again in onDestroyView.
     */
    private lateinit var timer: Timer
    private lateinit var timerTwo: Timer

    /**
     * Number of indicator dots, set equal to the banner count. The scroll listener loops over this
     * many entries when it resets the dots.
     */
    private var dotscount: Int = 0
    private var dotscountTwo: Int = 0
    private lateinit var bannerListOne: ArrayList<BannerItem>
    private lateinit var bannerListTwo: ArrayList<BannerItem>
    private lateinit var bannerImageAdapter: BannerImageListAdapter
    private lateinit var bannerImageTwoAdapter: BannerImageListAdapter
    /**
     * One ImageView per banner, indexed the same as the banner positions in the RecyclerView.
     */
    private var dots: Array<ImageView?>? = null
    private var dotsTwo: Array<ImageView?>? = null
    /**
     * activityViewModels scopes these view models to the hosting activity, so they survive this
     * fragment's view being recreated and are shared with other fragments of the same activity.
     */
    private val landingViewModel: LandingViewModel by activityViewModels()
    private val bannerViewModel: BannerViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by activityViewModels()
    /**
     * These values are sent as the "searchType" extra to SearchActivity. The plain search icon
     * sends 0, category rows send categorySearchType, and the main-category strip sends
     * mainCategorySearchType.
     */
    private var textSearchType = 1
    private var categorySearchType = 2
    private var tagSearchType = 3
    private var latestSearchType = 4
    private var promoSearchType = 5
    private var popularSearchType = 7
    private var mainCategorySearchType = 10
    /**
     * Each flag is set only when its own observer receives SUCCESS, and none is ever reset.
     * Because the four requests finish in no fixed order, every one of the four observers checks
     * all four flags, and whichever finishes last reveals the landing layout.
     */
    private var isReadyDataForGetAllCategory: Boolean = false
    private var isReadyDataForPromotedItemList: Boolean = false
    private var isReadyDataForNewItemList: Boolean = false
    private var isReadyDataForPopularItemList: Boolean = false
    /**
     * The reward request asks for page 1 with 10 items per page.
     */
    private val rewardPageNumber = 1
    private val rewardPageSize = 10

    /**
     * getDiscountBannerTwo requests type 1 and getDiscountBannerOne requests type 2.
     */
    private val bannerTypeOne = 1
    private val bannerTypeTwo = 2
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned. It is
     * first assigned in onViewCreated and reassigned in onStart.
     */
    private var IS_LOGIN: Boolean by Delegates.notNull()
    private var IS_FACEBOOK_LOGIN by Delegates.notNull<Boolean>()
    /**
     * One helper instance, attached only to rvImageListOne. The second banner list gets no snap
     * helper.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()//make smooth scroll of recyclerView

    private var categoryCount = 0
    /**
     * Besides the fetched promotions, this list holds a title placeholder at index 0 and a
     * view-more placeholder at the last index. onPromoItemClick relies on that layout.
     */
    private lateinit var promoItems: ArrayList<PromotionItems>
    private lateinit var sharedPref: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference


    /**
     * Read once in onViewCreated. They pick which localized labels fill the three product* strings
     * below.
     */
    private var isUnicode by Delegates.notNull<Boolean>()
    private var isZawGyi by Delegates.notNull<Boolean>()
    private var isEnglish by Delegates.notNull<Boolean>()

    /**
     * Localized section labels sent as the "Name" extra to SearchActivity. They stay empty if none
     * of the three language flags is true.
     */
    private var productPromotion: String = ""
    private var productNew: String = ""
    private var productPopular: String = ""
    /**
     * Sum of item quantities in the cart, recomputed by calculateTotalCount on each cart emission.
     */
    private var totalCountInCart = 0

    /**
     * The cart badge, kept as a field so the cart observer can update it without another lookup.
     */
    private lateinit var countTextView: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_nav_baby_home, container, false)
        countTextView = view.findViewById(R.id.tvProductCount)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())

        // Kept hidden until the four ready flags are all set. Until then the loading layout is
        // what the user sees.
        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility = View.GONE
        sharedPref = AppSharedPreference(requireContext())
        // Either login flag counts as logged in for the cart button and for loading the cart in
        // onStart.
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)

        langSharedPref = LanguageSharedPreference(requireContext())
        // Language preference keys. The checks below go in the order unicode, then zawgyi, then
        // english, so if several flags are true the first match wins.
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawGyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        if (isUnicode) {
            productNew = getString(R.string.newItem_uni)
            productPopular = getString(R.string.popularItem_uni)
            productPromotion = getString(R.string.promotionItems_uni)
        } else if (isZawGyi) {
            productNew = getString(R.string.newItem_zg)
            productPopular = getString(R.string.popularItem_zg)
            productPromotion = getString(R.string.promotionItems_zg)
        } else if (isEnglish) {
            productNew = getString(R.string.newItem_eng)
            productPopular = getString(R.string.popularItem_eng)
            productPromotion = getString(R.string.promotionItems_eng)
        }

        // Opens the cart when either login flag is set and otherwise goes to login. onStart
        // rereads both flags, so a login finished in LoginActivity takes effect when the user
        // returns.
        requireView().findViewById<ImageView>(R.id.imgCart).setOnClickListener {
            if (IS_LOGIN || IS_FACEBOOK_LOGIN) {
                val intent = Intent(context, CartActivity::class.java)
                intent.putExtra("callFor", "cart")
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            }

        }

        // These calls only register observers and start the requests. The results arrive
        // independently, so no section may assume another one has already loaded.
        getDiscountBannerOne()

        getDiscountBannerTwo()

        getAllCategoryList()

        getPromotionItemList()

        getNewItemList()

        getPopularItemList()


        // Fills up to six category rows from one request, separate from the main-category strip
        // above.
        getRequireCategoryList()

        getRewardList()

        // Plain search: searchType 0 with category 0 and an empty name.
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", 0)
                        putExtra("categoryID", 0)
                        putExtra("Name", "")
                    }
            )
        }

        // Sends the same extras as the view-more placeholder at the end of the promotion list, so
        // both paths open the same search.
        requireView().findViewById<TextView>(R.id.tv_view_more_promo).setOnClickListener {

            startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", promoSearchType)
                        putExtra("categoryID", 0)
                        putExtra("Name", productPromotion)
                    }
            )
        }

        requireView().findViewById<TextView>(R.id.tv_view_more_new).setOnClickListener {
            startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", latestSearchType)
                        putExtra("categoryID", 0)
                        putExtra("Name", productNew)
                    }
            )
        }

        requireView().findViewById<TextView>(R.id.tv_view_more_popular).setOnClickListener {
            startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", popularSearchType)
                        putExtra("categoryID", 0)
                        putExtra("Name", productPopular)
                    }
            )
        }

        // Uses mainCategorySearchType with category 0 and no name. A tapped category in the strip
        // sends its own id instead.
        requireView().findViewById<TextView>(R.id.tv_view_more_category).setOnClickListener {
            startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", mainCategorySearchType)
                        putExtra("categoryID", 0)
                        putExtra("Name", "")
                    }
            )
        }

    }

    /**
     * On SUCCESS with banners, it rebuilds the adapter, attaches the snap helper, redraws the dots
     * and restarts the slideshow. On SUCCESS with null or empty data it hides the list and its
     * dots. Other statuses change nothing, so the views keep their previous state.
     */
    private fun getDiscountBannerOne() {
        // The list is created before observing. The observer clears and refills it, so a repeat
        // emission replaces the banners instead of appending to them.
        bannerListOne = ArrayList()

        bannerViewModel.getBannerList(bannerTypeTwo).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.rvImageListOne).isVisible =
                            false
                        requireView().findViewById<LinearLayout>(R.id.dotsLayoutOne).isVisible =
                            false

                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rvImageListOne).isVisible =
                            true
                        requireView().findViewById<LinearLayout>(R.id.dotsLayoutOne).isVisible =
                            true
                        // Clearing before addAll matters because the slideshow wraps when its
                        // position equals bannerListOne.size. A list holding stale items would
                        // make it scroll past the real banners.
                        bannerListOne.clear()
                        bannerListOne.addAll(it.data)
                        layoutManager =
                            LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
                        bannerImageAdapter = BannerImageListAdapter(bannerListOne)
                        requireView().findViewById<RecyclerView>(R.id.rvImageListOne)?.apply {
                            // The qualified this is needed because inside apply a bare
                            // layoutManager names the RecyclerView's property, not the field that
                            // the scroll listener reads.
                            layoutManager = this@BabyHomeFragment.layoutManager
                            adapter = bannerImageAdapter
                        }
                        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvImageListOne))
                        // Dots are built before the slideshow starts, because the scroll listener
                        // indexes the dots array by the visible position.
                        doForSliderOne(bannerListOne.size)
                        createMenuImageSlideShow()
                    }
                }
                else -> {
                }
            }
        })

    }

    /**
     * After a 2000 ms delay and then every 2000 ms, the Timer thread posts `update` to the
     * handler. Each run scrolls to currentPosition and then increments it. With 3 banners the
     * ticks show 0, 1 and 2; on the next tick currentPosition is 3, which equals the size, so it
     * resets to 0 and shows 0 again. The first tick scrolls to 0, which is already on screen, so
     * the visible change starts on the second tick.
     */
    private fun createMenuImageSlideShow() {

        handler = Handler()
        val update = Runnable {
            // requireView() throws IllegalStateException when a tick posted before the view was
            // destroyed runs after it; the catch keeps that from crashing the app.
            try {
                if (currentPosition == bannerListOne.size) {
                    currentPosition = 0
                }
                // scrollToPosition jumps without animation. The scroll listener set in
                // doForSliderOne then marks the dot of the first visible item as active.
                requireView().findViewById<RecyclerView>(R.id.rvImageListOne)
                    ?.scrollToPosition(currentPosition++)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // A repeat emission replaces the running slideshow; onDestroyView stops it.
        if (::timer.isInitialized) timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, 2000, 2000)

    }

    /**
     * Builds `count` dot views in imageSliderDotsOne, all inactive except index 0. It then
     * installs a scroll listener that keeps the active dot in step with the first visible banner.
     * Callers pass the banner count, which is at least 1 in the only branch that calls it.
     */
    private fun doForSliderOne(count: Int) {
        dotscount = count
        dots = arrayOfNulls(dotscount)
        // Removing the old dots first keeps a repeat emission from adding a second row of
        // indicators next to the first.
        if (requireView().findViewById<LinearLayout>(R.id.imageSliderDotsOne).parent != null) {
            requireView().findViewById<LinearLayout>(R.id.imageSliderDotsOne).removeAllViews()
        }
        for (i in 0 until dotscount) {
            dots?.set(i, ImageView(requireContext()))

            dots?.get(i)?.setImageResource(R.drawable.non_active_dot)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // setMargins takes pixels, so the gap is 7 px on each side no matter the screen
            // density.
            params.setMargins(7, 0, 7, 0)
            requireView().findViewById<LinearLayout>(R.id.imageSliderDotsOne)
                .addView(dots?.get(i), params)
        }
        // Index 0 must exist, which holds because this runs only for a non-empty banner list.
        dots!![0]?.setImageResource(R.drawable.active_dot)

        // setOnScrollListener keeps a single listener and replaces any earlier one, so rebuilding
        // the slider does not stack listeners the way addOnScrollListener would.
        requireView().findViewById<RecyclerView>(R.id.rvImageListOne)
            .setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // findFirstVisibleItemPosition includes partly visible items. While banner 1
                    // is being swiped away, its dot stays active until it fully leaves the screen.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // Every dot is reset to inactive before the current one is set, so exactly one
                    // dot is lit after each scroll.
                    for (i in 0 until dotscount) {
                        dots?.get(i)?.setImageResource(R.drawable.non_active_dot)
                    }
                    dots!![position]?.setImageResource(R.drawable.active_dot)
                }
            })
    }

    //used Recycler View for banner item.
    private fun getDiscountBannerTwo() {

        // Observes banner type 1 for the second carousel. An empty or null result hides the whole
        // bannerTwoLayout together with its list and dots. Unlike banner one, no snap helper is
        // attached here, so the list scrolls freely under a swipe.
        bannerListTwo = ArrayList()

        bannerViewModel.getBannerList(bannerTypeOne).observe(viewLifecycleOwner, Observer {

            when (it.status) {
                Resource.Status.SUCCESS -> {
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<RelativeLayout>(R.id.bannerTwoLayout)?.isVisible =
                            false
                        requireView().findViewById<RecyclerView>(R.id.rvImageListTwo)?.isVisible =
                            false
                        requireView().findViewById<LinearLayout>(R.id.imageSliderDotsTwo)?.isVisible =
                            false

                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.bannerTwoLayout)?.isVisible =
                            true
                        requireView().findViewById<RecyclerView>(R.id.rvImageListTwo)?.isVisible =
                            true
                        requireView().findViewById<LinearLayout>(R.id.imageSliderDotsTwo)?.isVisible =
                            true
                        // Same replace-not-append rule as banner one. The wrap in
                        // createMenuImageSlideShowTwo compares against this list's size.
                        bannerListTwo.clear()
                        bannerListTwo.addAll(it.data)
                        layoutManagerTwo =
                            LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
                        bannerImageTwoAdapter = BannerImageListAdapter(bannerListTwo)
                        // Inside apply, layoutManager is the RecyclerView's property. The field
                        // has a different name, so no qualifier is needed here.
                        requireView().findViewById<RecyclerView>(R.id.rvImageListTwo).apply {
                            layoutManager = layoutManagerTwo
                            adapter = bannerImageTwoAdapter
                        }
                        // Dots come before the slideshow, matching the order used for banner one.
                        doForSliderTwo(bannerListTwo.size)
                        createMenuImageSlideShowTwo()
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * The same tick-and-wrap scheme as the first slideshow but with its own handler, timer and
     * position. The first tick comes after 1000 ms and the rest every 3000 ms, so scrolls happen
     * at about 1 s, 4 s and 7 s. With 2 banners the positions go 0, 1, 0, 1.
     */
    private fun createMenuImageSlideShowTwo() {

        handlerTwo = Handler()
        val update = Runnable {
            try {
                if (currentPositionTwo == bannerListTwo.size) {
                    currentPositionTwo = 0
                }
                requireView().findViewById<RecyclerView>(R.id.rvImageListTwo)
                    .scrollToPosition(currentPositionTwo++)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Cancels the Timer from an earlier emission so that only one schedule drives
        // rvImageListTwo.
        if (::timerTwo.isInitialized) timerTwo.cancel()
        timerTwo = Timer()
        timerTwo.schedule(object : TimerTask() {
            override fun run() {
                handlerTwo.post(update)
            }
        }, 1000, 3000)

    }

    /**
     * Mirrors doForSliderOne for the second carousel, using dotsTwo, dotscountTwo and
     * layoutManagerTwo. It is called only with a non-empty count, so index 0 exists.
     */
    private fun doForSliderTwo(count: Int) {
        dotscountTwo = count
        dotsTwo = arrayOfNulls(dotscountTwo)

        // Clears the previous dots before drawing new ones, as in the first slider.
        if (requireView().findViewById<LinearLayout>(R.id.imageSliderDotsTwo).parent != null) {
            requireView().findViewById<LinearLayout>(R.id.imageSliderDotsTwo).removeAllViews()
        }

        for (i in 0 until dotscountTwo) {

            dotsTwo?.set(i, ImageView(requireContext()))

            dotsTwo?.get(i)?.setImageResource(R.drawable.non_active_dot)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(7, 0, 7, 0)
            requireView().findViewById<LinearLayout>(R.id.imageSliderDotsTwo)
                .addView(dotsTwo?.get(i), params)
        }
        dotsTwo!![0]?.setImageResource(R.drawable.active_dot)

        requireView().findViewById<RecyclerView>(R.id.rvImageListTwo)
            .setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reads layoutManagerTwo, which the observer reassigns before calling this
                    // method, so the listener uses the manager attached at that time.
                    val position = layoutManagerTwo.findFirstVisibleItemPosition()
                    for (i in 0 until dotscountTwo) {
                        dotsTwo?.get(i)?.setImageResource(R.drawable.non_active_dot)
                    }
                    dotsTwo!![position]?.setImageResource(R.drawable.active_dot)
                }
            })

    }

    /**
     * Sets its ready flag on any SUCCESS, including an empty list, and then runs the shared
     * four-flag check. Empty data hides the category section and its divider. Otherwise it shows a
     * horizontal strip whose taps arrive in onCategoryItemClick.
     */
    private fun getAllCategoryList() {

        landingViewModel.getCategoryList_2().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    isReadyDataForGetAllCategory = true
                    // The same condition appears in all four section observers, because whichever
                    // of them arrives last has to be the one that reveals the landing layout.
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList && isReadyDataForNewItemList && isReadyDataForPopularItemList) {
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                    }
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_main_category).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.view_two).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_main_category).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.view_two).visibility = View.VISIBLE

                        // The cast requires the data to be an ArrayList instance at runtime.
                        categoryAdapter = MainCategoryListAdapter(
                            it.data as ArrayList<CategoryItem>,
                            this
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvCategory).apply {
                            layoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            setHasFixedSize(true)
                            adapter = categoryAdapter
                        }
                    }

                }
                // On ERROR the spinner goes away but this flag stays false. The four-flag check
                // therefore never passes, and layoutLanding stays hidden.
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
                else -> {
                }
            }
        })
    }

    private fun getPromotionItemList() {
        // Created before observing because onPromoItemClick reads promoItems.size to recognise the
        // view-more placeholder.
        promoItems = ArrayList()

        // Requests page 1 with 10 promotions. The flag and error handling follow
        // getAllCategoryList.
        landingViewModel.getPromotionItemList(1, 10).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    isReadyDataForPromotedItemList = true
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList && isReadyDataForNewItemList && isReadyDataForPopularItemList) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_promotion).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_promotion).visibility =
                            View.VISIBLE
                        // The list is laid out as placeholder, promotions, placeholder. With 4
                        // promotions the list holds 6 entries: index 0 is the title, 1 to 4 are
                        // products, and 5 is view-more. onPromoItemClick maps taps by those
                        // indexes.
                        promoItems.apply {
                            // The first constructor argument tells the title and view-more
                            // placeholders apart. Their other fields are zero or empty because
                            // they stand for no product.
                            add(PromotionItems("title", 0.0, 0, 0, 0.0, ""))
                            addAll(it.data)
                            add(PromotionItems("view_more", 0.0, 0, 0, 0.0, ""))
                        }
                        promotionAdapter = PromotionItemAdapter(
                            promoItems,
                            this
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvPromoItems).apply {
                            layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                            setHasFixedSize(true)
                            adapter = promotionAdapter
                        }

                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
                else -> {
                }
            }
        })

    }

    private fun getNewItemList() {
        // Requests page 1 with 6 new items, shown in a 2-column grid, which gives at most 3 rows.
        // Flag and error handling match the other sections.
        landingViewModel.getNewItemList(1, 6).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    isReadyDataForNewItemList = true
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList && isReadyDataForNewItemList && isReadyDataForPopularItemList) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }
                    // An empty result hides both the section and its view_three divider, so no
                    // separator is left over an empty space.
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_new).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.view_three).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_new).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.view_three).visibility = View.VISIBLE

                        newAdapter = NewItemAdapter(
                            it.data as ArrayList<NewItems>,
                            this
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvNewBabyItems).apply {
                            layoutManager =
                                GridLayoutManager(activity, 2)
                            setHasFixedSize(true)
                            adapter = newAdapter
                        }

                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
                else -> {
                }
            }
        })

    }

    private fun getPopularItemList() {

        // Requests page 1 with 10 popular items, shown in a 2-column vertical grid of up to 5
        // rows. Its SUCCESS sets the last of the four ready flags.
        landingViewModel.getPopularItemList(1, 10).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    isReadyDataForPopularItemList = true
                    if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList && isReadyDataForNewItemList && isReadyDataForPopularItemList) {
                        requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                            View.VISIBLE
                    }
                    if (it.data!!.isEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_popular).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.view_popular).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.layout_popular).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.view_popular).visibility =
                            View.VISIBLE

                        popularAdapter = PopularItemAdapter(
                            it.data as ArrayList<PopularItems>,
                            this
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvPopularItems).apply {
                            layoutManager = GridLayoutManager(
                                context,
                                2,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            setHasFixedSize(true)
                            adapter = popularAdapter
                        }

                    }
                }

                Resource.Status.ERROR -> {
                    requireView().findViewById<LinearLayout>(R.id.loadingLayout).visibility =
                        View.GONE
                }
                else -> {
                }
            }
        })

    }

    private fun getRewardList() {

        // The reward adapter is built on every SUCCESS. The reward section and landing layout are
        // made visible, and the dialog hidden, only if the category, promotion and new flags are
        // already set when this result arrives. The popular flag is not part of this check.
        landingViewModel.getRewardList(rewardPageNumber, rewardPageSize)
            .observe(viewLifecycleOwner, Observer {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        if (isReadyDataForGetAllCategory && isReadyDataForPromotedItemList && isReadyDataForNewItemList) {
                            loadingDialog.hideDialog()
                            requireView().findViewById<ConstraintLayout>(R.id.layout_reward).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.layoutLanding).visibility =
                                View.VISIBLE
                        }
                        rewardAdapter = RewardItemAdapter(
                            it.data as ArrayList<RewardItem>,
                            this
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvRewardItems).apply {
                            layoutManager =
                                GridLayoutManager(activity, 2)
                            setHasFixedSize(true)
                            adapter = rewardAdapter
                        }
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Fills the first category slot. It sets the trimmed name and shows up to 10 products. It
     * loads the header image from the category url, or the ic_landing_item_background drawable
     * when the url is null or empty. It then shows or hides the slot, and makes view-more open
     * search with categorySearchType and this category's id. The five methods that follow do the
     * same for their own slot's views and divider.
     */
    private fun getCategoryOneList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory1).text =
            itemData.name?.trim() //categoryName

        // Caps the row at 10 products. With 7 products all 7 are shown, and with 15 only the first
        // 10 are shown.
        val CategoryOneList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        // getImage resolves the fallback drawable by name when the category has no image url.
        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory1))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory1))

        }

        // getRequireCategoryList passes only categories whose product list is not empty, so from
        // that caller the visible branch is the one that runs.
        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_1).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_four).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_1).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_four).visibility = View.VISIBLE

            // The eachCategoryAdapter field is overwritten by every slot method. Each RecyclerView
            // keeps its own adapter, so the field only ever refers to the slot filled most
            // recently.
            eachCategoryAdapter = EachCategoryAdapter(
                CategoryOneList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory1).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }

        }

        // The listener captures itemData, so view-more keeps opening this slot's category even
        // after later emissions fill other slots.
        requireView().findViewById<TextView>(R.id.tv_view_more_category_1).setOnClickListener {
            requireContext().startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", categorySearchType)
                        putExtra("categoryID", itemData.id)
                        putExtra("Name", itemData.name?.trim())
                    }
            )
        }
    }

    /**
     * Same steps as slot one, for the second category: tvCategory2, imageCategory2 and
     * rvCategory2, with view_five as its divider.
     */
    private fun getCategoryTwoList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory2).text =
            itemData.name?.trim() //categoryName

        // Same 10-item cap as slot one.
        val CategoryTwoList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory2))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory2))
        }

        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_2).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_five).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_2).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_five).visibility = View.VISIBLE

            eachCategoryAdapter = EachCategoryAdapter(
                CategoryTwoList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory2).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }

        }

        requireView().findViewById<TextView>(R.id.tv_view_more_category_2).setOnClickListener {
            requireContext().startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", categorySearchType)
                        putExtra("categoryID", itemData.id)
                        putExtra("Name", itemData.name?.trim())
                    }
            )
        }
    }

    /**
     * Same steps as slot one, for the third category, with view_six as its divider.
     */
    private fun getCategoryThreeList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory3).text =
            itemData.name?.trim() //categoryName

        val CategoryThreeList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory3))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory3))
        }

        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_3).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_six).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_3).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_six).visibility = View.VISIBLE

            eachCategoryAdapter = EachCategoryAdapter(
                CategoryThreeList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory3).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }

        }

        requireView().findViewById<TextView>(R.id.tv_view_more_category_3).setOnClickListener {
            requireContext().startActivity(
                SearchActivity.newIntent(
                    requireContext()
                ).apply {
                    putExtra("searchType", categorySearchType)
                    putExtra("categoryID", itemData.id)
                    putExtra("Name", itemData.name?.trim())
                }
            )
        }
    }

    /**
     * Same steps as slot one, for the fourth category, with view_seven as its divider.
     */
    private fun getCategoryFourList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory4).text =
            itemData.name?.trim() //categoryName

        val CategoryFourList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory4))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory4))
        }


        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_4).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_seven).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_4).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_seven).visibility = View.VISIBLE

            eachCategoryAdapter = EachCategoryAdapter(
                CategoryFourList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory4).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }
        }

        requireView().findViewById<TextView>(R.id.tv_view_more_category_4).setOnClickListener {
            requireContext().startActivity(
                SearchActivity.newIntent(requireContext())
                    .apply {
                        putExtra("searchType", categorySearchType)
                        putExtra("categoryID", itemData.id)
                        putExtra("Name", itemData.name?.trim())
                    }
            )
        }
    }

    /**
     * Same steps as slot one, for the fifth category, with view_eight as its divider.
     */
    private fun getCategoryFiveList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory5).text =
            itemData.name?.trim() //categoryName

        val CategoryFiveList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory5))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory5))
        }


        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_5).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_eight).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_5).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_eight).visibility = View.VISIBLE

            eachCategoryAdapter = EachCategoryAdapter(
                CategoryFiveList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory5).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }

        }

        requireView().findViewById<TextView>(R.id.tv_view_more_category_5).setOnClickListener {
            requireContext().startActivity(
                SearchActivity.newIntent(
                    requireContext()
                ).apply {
                    putExtra("searchType", categorySearchType)
                    putExtra("categoryID", itemData.id)
                    putExtra("Name", itemData.name?.trim())
                }
            )
        }
    }

    /**
     * Same steps as slot one, for the sixth and last slot. Its divider is the view_reward view.
     */
    private fun getCategorySixList(itemData: MainCategory) {

        requireView().findViewById<TextView>(R.id.tvCategory6).text =
            itemData.name?.trim() //categoryName

        val CategorySixList = if (itemData.productListBuyers.size < 10) {
            itemData.productListBuyers as ArrayList<ProductListItem>
        } else {
            itemData.productListBuyers.take(10) as ArrayList<ProductListItem>
        }

        if (!itemData.url.isNullOrEmpty()) {
            Glide.with(requireContext()).load(itemData.url)
                .into(requireView().findViewById(R.id.imageCategory6))
        } else {
            Glide.with(requireContext())
                .load(getImage("ic_landing_item_background", requireContext()))
                .into(requireView().findViewById(R.id.imageCategory6))
        }


        if (itemData.productListBuyers.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_6).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_reward).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_category_6).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_reward).visibility = View.VISIBLE

            eachCategoryAdapter = EachCategoryAdapter(
                CategorySixList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.rvCategory6).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = eachCategoryAdapter
            }

        }

        // Like the other slots, this opens search with categorySearchType and the category's own
        // id and trimmed name.
        requireView().findViewById<TextView>(R.id.tv_view_more_category_6).setOnClickListener {

            requireContext().startActivity(
                SearchActivity.newIntent(
                    requireContext()
                ).apply {
                    putExtra("searchType", categorySearchType)
                    putExtra("categoryID", itemData.id)
                    putExtra("Name", itemData.name?.trim())
                }
            )

        }
    }

    private fun getRequireCategoryList() {

        requireCategoryList = ArrayList()
        // Requests page 1 with up to 50 categories. On SUCCESS it keeps the categories that have
        // products, preserving order, and sends the first six to slots one to six. Other statuses
        // are ignored and do not touch the loading layout.
        landingViewModel.getRequireCategoryListLanding(1, 50)
            .observe(viewLifecycleOwner, Observer {

                when (it.status) {
                    Resource.Status.SUCCESS -> {

                        if (it.data?.mainCategory.isNullOrEmpty()) {
                            //page 구성을 안함.
                        } else {

                            // Filtering happens before slots are assigned. With 8 categories where
                            // the 2nd and 5th have no products, the slots get the original 1st,
                            // 3rd, 4th, 6th, 7th and 8th.
                            it.data?.mainCategory?.forEach {
                                if (!it.productListBuyers.isNullOrEmpty()) {
                                    requireCategoryList.add(it)
                                }
                            }

                            // The when has no else branch, so entries past index 5 are dropped. If
                            // fewer than six categories remain, the unused slots keep whatever
                            // state the layout gives them.
                            for (i in 0 until requireCategoryList.size) {
                                when (i) {
                                    0 -> {
                                        //first position
                                        getCategoryOneList(
                                            requireCategoryList[i] //categoryOneList
                                        )
                                    }
                                    1 -> {
                                        getCategoryTwoList(
                                            requireCategoryList[i]
                                        )
                                    }
                                    2 -> {
                                        getCategoryThreeList(
                                            requireCategoryList[i]
                                        )
                                    }
                                    3 -> {
                                        getCategoryFourList(
                                            requireCategoryList[i]
                                        )
                                    }
                                    4 -> {
                                        getCategoryFiveList(
                                            requireCategoryList[i]
                                        )
                                    }
                                    5 -> {
                                        getCategorySixList(
                                            requireCategoryList[i]
                                        )
                                    }

                                }
                            }
                        }

                    }

                    else -> {

                    }
                }

            })
    }

    /**
     * Opens the search for the tapped main category.
     */
    override fun onCategoryItemClick(position: Int, categoryID: Int, name: String) {

        // Sends mainCategorySearchType together with the tapped category's id and name. The
        // per-category rows' view-more links send categorySearchType instead.
        requireContext().startActivity(
            SearchActivity.newIntent(
                requireContext()
            ).apply {
                putExtra("searchType", mainCategorySearchType)
                putExtra("categoryID", categoryID)
                putExtra("Name", name)
            }
        )
    }

    /**
     * Positions refer to promoItems, including its placeholders. Position 0 is the title and does
     * nothing, the last position opens the promotion search, and any other position opens product
     * detail for productID.
     */
    override fun onPromoItemClick(position: Int, productID: Int) {

        when (position) {
            0 -> {
            }
            // `when` tests its branches in order, so position 0 is matched as the title before
            // this last-index check is reached.
            promoItems.size - 1 -> {
                startActivity(
                    SearchActivity.newIntent(requireContext())
                        .apply {
                            putExtra("searchType", promoSearchType)
                            putExtra("categoryID", 0)
                            putExtra("Name", productPromotion)
                        }
                )
            }
            else -> {
                //Product Detail page ထ သွားဖို့
                requireContext().startActivity(
                    ProductDetailActivity.newIntent(requireContext())
                        .apply {
                            // Product detail receives "from" together with the tapped "productID".
                            // The new, category and popular callbacks send the same pair.
                            putExtra("from", "productDetail")
                            putExtra("productID", productID)
                        }
                )
            }
        }
    }

    /**
     * The position is not used. The adapter's productID alone picks the product.
     */
    override fun onNewItemClick(position: Int, productID: Int) {

        requireContext().startActivity(
            ProductDetailActivity.newIntent(requireContext())
                .apply {
                    putExtra("from", "productDetail")
                    putExtra("productID", productID)
                }
        )
    }

    /**
     * Tapped products in all six category rows land here, whichever slot's adapter reported the
     * tap.
     */
    override fun onEachCategoryItemClick(position: Int, productID: Int) {

        requireContext().startActivity(
            ProductDetailActivity.newIntent(requireContext())
                .apply {
                    putExtra("from", "productDetail")
                    putExtra("productID", productID)
                }
        )
    }

    /**
     * Same extras as the other product callbacks, put in the opposite order. It also prints the id
     * to standard output.
     */
    override fun onPopularItemClick(position: Int, productID: Int) {

        requireContext().startActivity(
            ProductDetailActivity.newIntent(requireContext())
                .apply {
                    putExtra("productID", productID)
                    putExtra("from", "productDetail")
                    println("productID????? " + productID)
                }
        )
    }

    /**
     * Reward taps only show a toast. context?.let skips the toast when the fragment is no longer
     * attached.
     */
    override fun onRewardItemClick(position: Int) {
        //Toast
        context?.let { showToast(it, "Coming soon!") }
    }

    /**
     * The observer is bound to the view's lifecycle, so it is removed when the view is destroyed.
     */
    private fun loadCartData() {
        // On SUCCESS it sums the cart quantities and shows the badge when the total is non-zero or
        // hides it when the total is zero. On ERROR it only hides the loading dialog. The SUCCESS
        // branch needs data to be non-null.
        cartViewModel.getCartDetail().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // This must run before totalCountInCart is read, because it is the only place
                    // the field gets its new value.
                    calculateTotalCount(it.data!!.productInfo)
                    if (totalCountInCart != 0) {
                        countTextView.text = totalCountInCart.toString()
                        countTextView.visibility = View.VISIBLE
                    } else {
                        countTextView.visibility = View.GONE
                    }
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                }
                else -> {
                }

            }
        })
    }

    /**
     * Resets the total to 0 and then adds each line's qty. Quantities 2, 1 and 3 give 6, and an
     * empty list gives 0, which hides the badge.
     */
    private fun calculateTotalCount(productInfo: ArrayList<CartResponseData.ProductInfo>) {
        totalCountInCart = 0
        if (productInfo.size == 0) {
            totalCountInCart = 0

        } else {
            for (i in 0 until productInfo.size) {
                totalCountInCart += productInfo[i].qty
            }
        }
    }

    /**
     * sharedPref is set in onViewCreated, which runs before onStart. The login flags are reread
     * here because a login finished elsewhere while this fragment was stopped must show up when it
     * comes back into view.
     */
    override fun onStart() {
        super.onStart()
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)

        // The cart is loaded only for logged-in users. Otherwise the badge keeps whatever
        // visibility it already had.
        if (IS_LOGIN || IS_FACEBOOK_LOGIN) {
            loadCartData()
        }

    }

    /**
     * The isInitialized checks cover the case where no banner data ever arrived and the timers
     * were never created. Cancelling stops future ticks, but a tick already posted to a handler
     * can still run, which is why the update runnables catch exceptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::timer.isInitialized) timer.cancel()
        if (::timerTwo.isInitialized) timerTwo.cancel()
    }


}
