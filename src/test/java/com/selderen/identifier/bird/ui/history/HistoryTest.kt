/*
 * Robolectric tests of the history screen. Every test goes through history(), which sets the open
 * count, inserts its rows through the app's DAO, launches the app, navigates from the scan screen
 * to the history screen and then runs the test body. The body runs inside AppDriver's use block,
 * so the driver is closed even when an assertion fails. The helpers below read the live screen
 * through the nav host's primary fragment and the RecyclerView's attached children, and they rely
 * on app, which only history() sets. Assertions cover row order and formatting, select mode, the
 * row menu, sharing through the chooser, deletion through the delete dialog and the database state
 * afterwards.
 */
package com.selderen.identifier.bird.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistoryBinding
import app.databinding.HistoryItemBindingImpl
import app.injection.AppComponent
import app.insect.model.InsectModel
import app.ui.adapter.BindingListAdapter
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.touch
import com.selderen.identifier.bird.ui.delete.DeleteDialog
import com.selderen.identifier.bird.ui.delete.DeleteViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test uses the same 360 by 640 dp xhdpi configuration, so the screen lays out the same way
 * on each run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistoryTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private val day = 86_400_000L
    /**
     * Robin falls on day 10 plus one hour (3 600 000 ms), Wren on day 12 and Jay on day 11. Newest
     * first, the list therefore reads Wren, Jay, Robin, and with only Robin and Jay stored it
     * reads Jay, Robin.
     */
    private val robin = row("Robin", 10 * day + 3_600_000, 1)
    private val wren = row("Wren", 12 * day, 2)
    private val jay = row("Jay", 11 * day, 3)

    /**
     * The photo address embeds the name, and stored() looks rows up by that address, so each
     * fixture name must be unique.
     */
    private fun row(name: String, date: Long, id: Int) =
        InsectModel(name, "file:///$name.jpg", "https://en.wikipedia.org/wiki/$name", date, id)

    /**
     * This is a lateinit property assigned only in history(), so any helper called before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var app: AppDriver
    /**
     * A getter, not a stored value, so every call asks the current app's generated component for
     * its DAO.
     */
    private val dao get() = (app.context.generatedComponent() as AppComponent).insectDao()
    private val screen get() = navHost().childFragmentManager.primaryNavigationFragment as HistoryFragment

    /** the app past the paywall (countOpen 4) on the scan screen, the rows inserted, then the scan screen's way to the history */
    private fun history(vararg rows: InsectModel, block: () -> Unit) = AppDriver().use {
        // This assignment must come first, because dao, screen and every other helper reach the
        // app through this property.
        app = it
        // commit() writes synchronously, so the count is stored before launch() starts the app.
        app.context.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countOpen", 4).commit()
        // runBlocking waits for every insert to finish before the app is launched, so the rows
        // exist before the history screen first loads.
        runBlocking { rows.forEach { row -> dao.insert(row) } }
        app.launch().run(7_000)
        // This uses the same navigation action that the scan screen uses, so the history screen
        // gets the back stack it has in real use.
        app.navController().navigate(R.id.action_scanFragment_to_historyFragment)
        app.run(1_500)
        block()
    }

    /**
     * The !! makes the test fail at once if the resumed activity has no nav_host_fragment.
     */
    private fun navHost() = (app.resumed() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    /**
     * Only the children the RecyclerView has laid out are mapped, in child-index order from the
     * top, so rows()[i] is the i-th visible row. The cast fails if the adapter's view holder is
     * not a BindingListAdapter.BindingViewHolder holding a HistoryItemBindingImpl.
     */
    private fun rows(): List<HistoryItemBindingImpl> = screen.binding.rcvHistory.let { rv: RecyclerView ->
        (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as BindingListAdapter.BindingViewHolder<*>).binding as HistoryItemBindingImpl }
    }
    /**
     * Runs the tasks already due on the main looper without advancing the clock. It is enough for
     * a click's posted work, but not for delayed work or navigation, which the tests wait for with
     * app.run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** select mode entered by a tap on the first row, then all rows selected */
    private fun selectAll() {
        // Outside select mode a tap on a row enters select mode and flags that row. The following
        // touch on tvSelect then flags all rows.
        rows()[0].cardView.performClick()
        idle()
        screen.binding.tvSelect.touch() // AlphaTextView hears touches, not performClick
    }
    /**
     * Goes through the back dispatcher, so the screen's registered callback (for example, leaving
     * select mode) runs before the default back.
     */
    private fun back() = (app.resumed() as FragmentActivity).onBackPressedDispatcher.onBackPressed()
    /**
     * Checks which of the three fixtures are still in the DAO, matched by photo address. The names
     * come back in fixture order (Robin, Wren, Jay), not in screen order.
     */
    private fun stored() = runBlocking { listOf(robin, wren, jay).filter { dao.findByUrlPhoto(it.urlPhoto).isNotEmpty() }.map { it.name } }
    /**
     * single() fails if no DeleteDialog is shown, or if more than one is.
     */
    private fun dialog() = navHost().childFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
    private fun chooserText(): String? {
        // Robolectric's nextStartedActivity removes the intent it returns, so each call sees a
        // newer start. The method returns null when nothing has been started.
        val intent = shadowOf(app.context).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        // Returns the text of the intent wrapped by the chooser, not of the chooser intent itself.
        return intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun listsTheSavedRowsNewestFirstWithDateTimeAndName() = history(robin, wren, jay) {
        // Newest first: Wren (day 12), Jay (day 11), Robin (day 10).
        assertEquals(listOf("Wren", "Jay", "Robin"), rows().map { it.nameText.text.toString() })
        val last = rows()[2]
        // The expected texts come from the same patterns applied to Robin's date. hh is the
        // 12-hour clock, so a time of 13:00 would read 01:00.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(robin.date), last.dateText.text.toString())
        assertEquals(SimpleDateFormat("hh:mm").format(robin.date), last.timeText.text.toString())
        assertEquals(View.VISIBLE, screen.binding.rcvHistory.visibility)
        // With rows present the list is visible and the empty layout is gone; the deletion test
        // checks the reverse.
        assertEquals(View.GONE, screen.binding.layoutEmpty.visibility)
    }

    @Test
    fun aTapEntersSelectModeSelectAllOrNoneAndBackLeavesIt() = history(robin, wren, jay) {
        val b = screen.binding
        // Row 1 is Jay. A tap outside select mode enters select mode with only that row flagged.
        rows()[1].cardView.performClick()
        idle()
        assertEquals(listOf(false, true, false), rows().map { it.itemModel.flagged })
        // In select mode every row, flagged or not, shows its check icon in place of its options
        // button.
        assertTrue(rows().all { it.checkIcon.visibility == View.VISIBLE && it.optionsButton.visibility == View.GONE })
        assertEquals("1 selected", b.tvItemCount.text.toString())
        assertEquals("Select all", b.tvSelect.text.toString())
        assertEquals(View.VISIBLE, b.layoutOption.visibility)
        // The first touch selects all three rows and relabels the control "Deselect all"; the
        // second clears the selection.
        b.tvSelect.touch()
        assertEquals("3 selected", b.tvItemCount.text.toString())
        assertEquals("Deselect all", b.tvSelect.text.toString())
        b.tvSelect.touch()
        assertEquals("0 selected", b.tvItemCount.text.toString())
        // With zero rows selected the option layout hides, but select mode stays on, which is why
        // the long press below toggles a row instead of opening a page.
        assertEquals(View.GONE, b.layoutOption.visibility)
        // in select mode a long press toggles its row and opens nothing
        rows()[2].cardView.performLongClick()
        app.run(700)
        // Row 2 is Robin, so after the long press only the last flag is set.
        assertEquals(listOf(false, false, true), rows().map { it.itemModel.flagged })
        assertEquals("1 selected", b.tvItemCount.text.toString())
        // the screen's back button, then the system back, each leave select mode; the next back leaves the screen
        for (leave in listOf({ b.rippleButton.performClick() }, { back() })) {
            leave()
            app.run(500)
            assertEquals(R.id.historyFragment, app.navController().currentDestination?.id)
            assertFalse(screen.viewModel.selectMode)
            assertTrue(rows().all { !it.itemModel.flagged && it.checkIcon.visibility == View.GONE && it.optionsButton.visibility == View.VISIBLE })
            assertEquals(View.VISIBLE, (b as HistoryBinding).titleText.visibility)
            rows()[0].cardView.performClick()
            idle()
        }
        // Select mode is on again after the loop's last tap, so the first back only leaves select
        // mode and the second back leaves the screen.
        back()
        back()
        app.run(500)
        assertEquals(R.id.scanFragment, app.navController().currentDestination?.id)
    }

    /** the only test that opens the row menu: PopupHolder's one PopupWindow keeps the window manager of the first screen it showed on */
    @Test
    fun aRowsMenuSharesOrDeletesThatRow() = history(robin, wren) {
        // With Robin and Wren stored the order is Wren, Robin, so row 1 is Robin, whose address
        // the share must carry.
        rows()[1].optionsButton.performClick()
        assertTrue(screen.viewModel.isEmpty.get())
        app.tap("tvShare")
        assertFalse(screen.viewModel.isEmpty.get())
        assertEquals(robin.wikiUrl, chooserText())
        // Row 0 is Wren, so the delete dialog is handed only Wren.
        rows()[0].optionsButton.performClick()
        app.tap("tvDelete")
        app.run(500)
        assertEquals(R.id.deleteDialog, app.navController().currentDestination?.id)
        // ViewModelProvider on the dialog returns the DeleteViewModel already kept in the dialog's
        // store, so this reads the list that the dialog itself was given.
        assertEquals(listOf(wren), ViewModelProvider(dialog())[DeleteViewModel::class.java].history)
        // One row gives the singular text_content_delete_item subtitle; the multi-row test expects
        // text_content_delete_items.
        assertEquals(app.context.getString(R.string.text_content_delete_item), dialog().binding.tvSubtitle.text.toString())
    }

    @Test
    fun shareSendsTheSelectedRowsAddressesThroughTheChooser() = history(robin, wren, jay) {
        selectAll()
        screen.binding.tvShareSelected.performClick()
        idle()
        // The addresses are in screen order (Wren, Jay, Robin), each one followed by a space and a
        // newline.
        assertEquals("${wren.wikiUrl} \n${jay.wikiUrl} \n${robin.wikiUrl} \n", chooserText())
    }

    @Test
    fun deleteConfirmedDeletesTheSelectedRowsAndTheListShowsTheEmptyState() = history(robin, jay) {
        selectAll()
        screen.binding.tvDeleteSelected.performClick()
        app.run(500)
        assertEquals(R.id.deleteDialog, app.navController().currentDestination?.id)
        assertEquals(app.context.getString(R.string.text_content_delete_items), dialog().binding.tvSubtitle.text.toString())
        dialog().binding.btnDelete.performClick()
        app.run(1_500)
        assertEquals(R.id.historyFragment, app.navController().currentDestination?.id)
        // Both rows are gone from the DAO, not only from the list.
        assertEquals(listOf<String>(), stored())
        assertEquals(View.GONE, screen.binding.rcvHistory.visibility)
        assertEquals(View.VISIBLE, screen.binding.layoutEmpty.visibility)
        // Emptying the list through deletion also turns select mode off.
        assertFalse(screen.viewModel.selectMode)
    }

    @Test
    fun deleteCancelledKeepsTheRows() = history(robin, jay) {
        selectAll()
        screen.binding.tvDeleteSelected.performClick()
        app.run(500)
        dialog().binding.btnCancel.performClick()
        app.run(1_000)
        assertEquals(R.id.historyFragment, app.navController().currentDestination?.id)
        // stored() keeps fixture order, so it reads Robin, Jay, while the screen below shows the
        // newest row first.
        assertEquals(listOf("Robin", "Jay"), stored())
        assertEquals(listOf("Jay", "Robin"), rows().map { it.nameText.text.toString() })
    }

    @Test
    fun aLongPressOpensTheRowsWikipediaPage() = history(robin, wren) {
        // Row 1 is Robin. Outside select mode a long press opens the detail page; in select mode
        // it only toggles the row.
        rows()[1].cardView.performLongClick()
        app.run(1_000)
        val entry = app.navController().currentBackStackEntry!!
        assertEquals(R.id.moreResultDetailFragment, entry.destination.id)
        // The detail destination receives the page address under KEY_BUNDLE_DATA and the bird's
        // name under KEY_BUNDLE_NAME.
        assertEquals(robin.wikiUrl, entry.arguments?.getString("KEY_BUNDLE_DATA"))
        assertEquals(robin.name, entry.arguments?.getString("KEY_BUNDLE_NAME"))
        // Opening the page leaves both rows stored.
        assertEquals(listOf("Robin", "Wren"), stored())
    }
}
