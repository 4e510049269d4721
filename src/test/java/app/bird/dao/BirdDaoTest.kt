/*
 * Checks the bird DAO against a Room database built with the same class and name the app uses. One
 * test covers listing newest first, lookup by photo URL and deletion by a list of ids. The other
 * covers upsert, which rewrites the row of the same photo only when asked. @Before opens the
 * database for each test and @After closes it.
 */
package app.bird.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.insect.model.InsectModel
import com.selderen.identifier.bird.data.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirdDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: BirdDao

    @Before
    fun open() {
        // the database as the app builds it
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "insects").build()
        dao = db.birdDao()
    }

    @After
    fun close() = db.close()

    /**
     * The wiki URL comes from the name, so the upsert test can see it change together with the
     * name. The ids the tests compare are read back from the database.
     */
    private fun bird(name: String, photo: String, date: Long, id: Int = 0) =
        InsectModel(name, photo, "https://wiki/$name", date, id)

    @Test
    fun rowsAreListedNewestFirstFoundByPhotoAndDeletedById() = runBlocking {
        dao.insert(bird("Robin", "file:///a.jpg", 100))
        dao.insert(bird("Crow", "file:///b.jpg", 300))
        dao.insert(bird("Swan", "file:///c.jpg", 200))

        val all = dao.observeAll().first()
        // The dates 300, 200 and 100 give Crow, Swan, Robin when sorted newest first.
        assertEquals(listOf("Crow", "Swan", "Robin"), all.map { it.name })
        assertEquals(listOf("Swan"), dao.findByUrlPhoto("file:///c.jpg").map { it.name })

        // Deletes the ids of Crow and Robin, so only Swan remains.
        dao.deleteByIds(all.filter { it.name != "Swan" }.map { it.id })
        assertEquals(listOf("Swan"), dao.observeAll().first().map { it.name })
    }

    @Test
    fun upsertUpdatesTheRowOfTheSamePhotoOnlyWhenAsked() = runBlocking {
        dao.insert(bird("Robin", "file:///a.jpg", 100))
        val id = dao.findByUrlPhoto("file:///a.jpg").single().id

        // Same photo with isUpdate true: the name, wiki URL and date are rewritten in place, and
        // the row keeps its id.
        dao.upsert(bird("Wren", "file:///a.jpg", 500), true)
        val updated = dao.findByUrlPhoto("file:///a.jpg").single()
        assertEquals(listOf("Wren", "https://wiki/Wren"), listOf(updated.name, updated.wikiUrl))
        assertEquals(id, updated.id)
        assertEquals(500L, updated.date)

        // without isUpdate, or for a photo not saved yet, a new row is added
        dao.upsert(bird("Finch", "file:///a.jpg", 600), false)
        dao.upsert(bird("Swan", "file:///z.jpg", 700), true)
        // The rows Swan (700), Finch (600) and Wren (500) show newest first. Three rows prove that
        // neither call replaced Wren.
        assertEquals(listOf("Swan", "Finch", "Wren"), dao.observeAll().first().map { it.name })
    }
}
