package com.selderen.identifier.bird.workers

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.insect.model.IdentifyResult
import app.stub.StubServer
import com.selderen.identifier.bird.Walkthrough
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentifyChainTest {
    private lateinit var server: StubServer
    private lateinit var workManager: WorkManager
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        Walkthrough.pointAt(server.baseUrl())
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        workManager = WorkManager.getInstance(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun photo(rgb: Int): String {
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 32) image.setRGB(x, y, rgb)
        val file = File.createTempFile("bird", ".png", context.cacheDir)
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file).toString()
    }

    /** token, then identify, then info, as OnScanCoroutine chains them for a scan without a token */
    private fun scan(uri: String): WorkInfo {
        val token = OneTimeWorkRequest.Builder(GetTokenWorker::class.java)
            .setInputData(workDataOf("identify_insect" to uri)).addTag("TokenReceived").build()
        val info = OneTimeWorkRequest.Builder(InfoInsectWorker::class.java).addTag("Identify").build()
        workManager.beginUniqueWork("insect_identify_worker", ExistingWorkPolicy.REPLACE, token)
            .then(OneTimeWorkRequest.Builder(IdentifyWorker::class.java).build())
            .then(info).enqueue()
        return finished(info)
    }

    private fun finished(request: OneTimeWorkRequest): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            if (info.state.isFinished || System.currentTimeMillis() > end) return info
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun results(info: WorkInfo) =
        info.outputData.getStringArray("output_result")!!.map { Gson().fromJson(it, IdentifyResult::class.java) }

    @Test
    fun differentPhotosAreIdentifiedAsDifferentBirdsWithTheirExtract() {
        val bluePhoto = photo(0x2050A8)
        val blue = results(scan(bluePhoto))
        val red = results(scan(photo(0xC02828)))

        assertEquals("Sialia sialis", blue[0].name)
        assertEquals("Eastern Bluebird", blue[0].commonName)
        assertEquals(bluePhoto, blue[0].listImage[0])
        assertTrue(blue[0].extract.isNotEmpty())
        assertEquals("Cardinalis cardinalis", red[0].name)
        assertTrue(red.size > 1)
        assertEquals("", red[1].extract)
    }

    @Test
    fun aPhotoThatMatchesNoBirdOrAnUnknownTokenFails() {
        val none = scan(photo(0xFF00FF))
        assertEquals(WorkInfo.State.FAILED, none.state)
        assertNull(none.outputData.getStringArray("output_result"))

        val request = OneTimeWorkRequest.Builder(IdentifyWorker::class.java)
            .setInputData(workDataOf("identify_insect" to photo(0x2050A8), "token_received" to "not-issued")).build()
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.FAILED, finished(request).state)
    }

}
