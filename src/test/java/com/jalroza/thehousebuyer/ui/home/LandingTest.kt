/*
 * Base class for the landing tests. serve runs stubs/server.py on port 8080 with a chosen data
 * file, preferences writes flags before launch, and launch starts MainActivity under Robolectric.
 * Every wait goes through waitFor, which runs the main looper between checks so that posted
 * LiveData values reach the page.
 */
package com.jalroza.thehousebuyer.ui.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.ui.MainActivity
import com.jalroza.thehousebuyer.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.Socket

/**
 * Launches MainActivity, as the app starts, against the shop stand-in (stubs/server.py) serving
 * a data file of the test's choosing.
 */
abstract class LandingTest {

    private var server: Process? = null
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun serve(data: String = "stubs/shop.json") {
        stopServer()
        // The old server is stopped first, so a port that is still busy means another process
        // holds it.
        if (listening()) fail("port 8080 is taken by another server")
        // Output is discarded so that the process never blocks on a pipe nobody reads.
        server = ProcessBuilder("python3", "stubs/server.py", "8080", data)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        // start returns before the server binds its port, and a request made earlier would fail.
        waitFor("the stand-in to listen") { listening() }
    }

    private fun listening() = runCatching { Socket("localhost", 8080).close() }.isSuccess

    @After
    fun stopServer() {
        // waitFor here is Process.waitFor: it blocks until the server exits, so its port is free
        // for the next test.
        server?.run { destroy(); waitFor() }
        server = null
    }

    fun preferences(name: String, vararg flags: Pair<String, Boolean>) {
        val editor = RuntimeEnvironment.getApplication()
            .getSharedPreferences(name, Context.MODE_PRIVATE).edit()
        flags.forEach { (key, value) -> editor.putBoolean(key, value) }
        // commit writes at once, so the flags are in place before the page reads them.
        editor.commit()
    }

    /** Starts the app and waits until the loading layout is gone. */
    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Sections filled by later answers, such as the rewards and the category slots, may still
        // be on their way, so tests wait for those themselves.
        waitFor("the loading layout to go") { !view<View>(R.id.loadingLayout).isShown }
        return activity
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    /** The row at position of the list id, laid out first if it is off screen. */
    fun row(id: Int, position: Int): View {
        val list = view<RecyclerView>(id)
        // scrollToPosition only asks for a layout; the row exists once the looper has run, hence
        // the wait.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Leaves the page and comes back to it, as from another screen. */
    fun returnToPage() {
        // The same activity instance runs onRestart, onStart and onResume again, as when coming
        // back from another screen.
        controller.pause().stop().restart().resume()
    }

    /** Taps view and gives the Intent of the screen that it opens. */
    fun tap(view: View, screen: Class<*>): Intent {
        view.performClick()
        // Takes the oldest Intent that Robolectric recorded from startActivity and that has not
        // been read yet.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    fun assertOpensSearch(view: View, searchType: Int, categoryID: Int, name: String?) {
        val intent = tap(view, SearchActivity::class.java)
        assertEquals(searchType, intent.getIntExtra("searchType", -1))
        assertEquals(categoryID, intent.getIntExtra("categoryID", -1))
        assertEquals(name, intent.getStringExtra("Name"))
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 500 rounds with a 20 ms sleep each, about 10 seconds plus looper time, before it
        // fails naming what it waited for.
        repeat(500) {
            // Runs the queued main-thread work first, so posted values and layout reach the views
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
