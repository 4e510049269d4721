/*
 * Queries MediaStore for JPEG and PNG images, groups them by bucket display name and emits one
 * list of Bucket objects through the given FlowCollector. loadImages waits briefly, then runs the
 * query and the grouping on the IO dispatcher, and emits only after withContext returns, so every
 * bucket is complete when it is sent. The first entry is an "All Photo" bucket holding every
 * image, and one bucket per album name follows it.
 */
package app.album.repository

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import app.insect.model.Bucket
import app.insect.model.UriModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LoadImagesCoroutine(
    private val application: Application,
    private val repository: AlbumRepository
) {
    @SuppressLint("Recycle")
    suspend fun loadImages(flow: FlowCollector<List<Bucket>>) {

        delay(300)

        val listBucket = mutableListOf<Bucket>()
        val mapUri = hashMapOf<String,ArrayList<UriModel>>()

        withContext(Dispatchers.IO) {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
            )
            // The two placeholders are bound in order to selectionArg, so only rows whose MIME
            // type is image/jpeg or image/png match.
            val selection = MediaStore.Images.Media.MIME_TYPE +" =? or "+ MediaStore.Images.Media.MIME_TYPE+" =?"

            val selectionArg = arrayOf("image/jpeg","image/png")

            // Newest first by modification date, so each album list is filled in descending date
            // order and its element 0 is that album's newest image.
            val sortOrder ="${MediaStore.Images.Media.DATE_MODIFIED} DESC"

            val query = application.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,
                projection,
                selection,
                selectionArg,
                sortOrder,
            )

            query?.use { cursor ->
                val imageId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val imageBucketName =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val imageDate = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(imageId)
                    // A null bucket name becomes "", so all such images share one album key and
                    // one bucket.
                    val albumName = cursor.getString(imageBucketName) ?: ""
                    val imageUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    val date = cursor.getLong(imageDate)

                    // Get-or-create: the first image of an album makes a new list, and later ones
                    // append to that same list.
                    val listImages = mapUri[albumName] ?: arrayListOf()
                    listImages.add(UriModel(id, imageUri, date))
                    mapUri[albumName] = listImages
                }
            }

            // Albums are joined in HashMap order, which is unspecified; the cover and the sort below
            // take the newest image of all.
            val listUri = arrayListOf<UriModel>()
            mapUri.values.forEach { albums ->
                listUri.addAll(albums)
            }

            // maxBy throws on an empty list, so with no matching images the bucket gets a null
            // cover and a count of 0.
            val actualUri = if (listUri.isNullOrEmpty()) null else listUri.maxBy { it.date }.uri
            val all = Bucket("All Photo", actualUri, listUri.size, true)
            all.images = listUri.sortedByDescending { it.date }.toMutableList()
            listBucket.add(all)

            var keyMap = mapUri.keys.iterator()
            while (keyMap.hasNext()) {
                val albumName = keyMap.next()
                val imagesList = mapUri[albumName]
                val actualUri =
                    if (imagesList.isNullOrEmpty()) null else imagesList[0].uri

                val sizeImages = if (imagesList.isNullOrEmpty()) 0 else imagesList.size
                val bucket =
                    Bucket(albumName, actualUri, sizeImages, false)
                // The lists already arrive in descending order, and the sort is stable, so this
                // keeps the same order.
                bucket.images = (imagesList ?: arrayListOf()).sortedByDescending { it.date }.toMutableList()
                listBucket.add(bucket)
            }

        }
        // Runs back on the caller's context, after the IO block has filled listBucket.
        flow.emit(listBucket)
    }
}
