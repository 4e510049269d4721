package com.selderen.identifier.bird.workers

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import app.insect.model.IdentifyResult
import app.insect.model.InsectResponse
import app.common.text.utils.BindingAdapters
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class IdentifyWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    /**
     * Stored encoded and turned into the endpoint by BindingAdapters.decodeString at the start of doWork.
     */
    private val encodedUrl = "68747470733A2F2F6170692E696E61747572616C6973742E6F72672F76312F636F6D7075746572766973696F6E2F73636F72655F696D616765"

    /**
     * Streams the URI's content into a new file named by the current time in milliseconds plus an
     * extension. It returns the absolute path, or "" when the resolver or the input stream is null
     * or when copying throws.
     */
    private fun copyUriToFile(context: Context, uri: String): String {
        val contentResolver = context.contentResolver ?: return ""

        val document = DocumentFile.fromSingleUri(context, uri.toUri())
        // The ".jpg" fallback applies when the document type or its extension is unknown.
        val fileExtension = if (document?.type != null) {
            // For example, a document type of image/png gives ".png".
            MimeTypeMap.getSingleton().getExtensionFromMimeType(document.type)?.let { ".$it" } ?: ".jpg"
        } else {
            ".jpg"
        }

        val filePath =
            context.applicationInfo.dataDir + File.separator + System.currentTimeMillis() + fileExtension
        val file = File(filePath)
        val `in` = contentResolver.openInputStream(Uri.parse(uri)) ?: return ""
        val out: OutputStream = FileOutputStream(file)
        try {
            // Transfer bytes from in to out
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at the end of the stream, which ends the loop, and a 0 read ends it
            // too.
            while (`in`.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
        } catch (e: Exception) {
            // The finally block still closes both streams before this value is returned.
            return ""
        } finally {
            `in`.close()
            out.close()
        }

        return file.absolutePath
    }

    override fun doWork(): Result {
        val endpoint = BindingAdapters.decodeString(encodedUrl)
        return try {
            val uriPhoto = inputData.getString("identify_insect")
            // A missing token is sent as an empty Authorization header value.
            val token = inputData.getString("token_received") ?: ""

            val mediaFile: File
            val filePath: String

            if (uriPhoto.isNullOrEmpty()) {
                return Result.failure()
            } else {
                if (uriPhoto.startsWith("content://")) {
                    //If it is content of image have to copy it to file to have a file
                    filePath = copyUriToFile(applicationContext, uriPhoto)
                    mediaFile = File(filePath)
                } else {
                    // A URI with no path makes path!! throw, and the catch below turns that into
                    // Result.failure().
                    filePath = File(uriPhoto.toUri().path!!).absolutePath
                    mediaFile = File(filePath)
                }
            }

            // The local file path is sent as the form part's filename.
            val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", filePath, mediaFile.asRequestBody("image/*".toMediaType()))
                .build()

            val request: Request = Request.Builder()
                .header("Authorization", token)
                .url(endpoint)
                .post(requestBody)
                .build()

            // execute blocks until the reply arrives, which doWork can do because a Worker's
            // doWork runs off the main thread.
            val response = OkHttpClient().newCall(request).execute()

            if(!response.isSuccessful || response.body == null) {
                //Delete the file if it is not success
                if(uriPhoto.startsWith("content://")) {
                    //If it is content of image have to clean
                    mediaFile.delete()
                }
                response.close()
                return Result.failure()
            }

            val insectResponse = Gson().fromJson<InsectResponse>(
                response.body!!.string(),
                InsectResponse::class.java
            )

            if (insectResponse.results.isNullOrEmpty()) return Result.failure()
            val listResult = mutableListOf<String>()

            for (data in insectResponse.results) {
                // The cap counts only kept Aves entries, so skipped or null results don't use up a
                // slot.
                if(listResult.size >= 4) break
                data ?: continue
                val iconicTaxonName = data.taxon?.iconicTaxonName ?: ""
                // Both sides are lowercased, so "aves", "Aves" and "AVES" all match.
                if (iconicTaxonName.lowercase() == "Aves".lowercase()) {

                    val combinedScore = data.combinedScore ?: 0.0

                    val name = data.taxon?.name ?: ""

                    val wikipediaUrl = data.taxon?.wikipediaUrl ?: ""

                    val imageUrls = mutableListOf<String>()
                    //The submitted photo goes only into the first result
                    if(listResult.size == 0) {
                        imageUrls.add(uriPhoto)
                    }
                    val taxonPhotos = data.taxon?.taxonPhotos
                    var taxonCommonName: String = ""
                    if (!taxonPhotos.isNullOrEmpty()) {
                        taxonPhotos.forEach {
                            val taxon = it?.taxon

                            // Keeps the first non-empty English common name found among the taxon
                            // photos.
                            if(taxonCommonName.isEmpty() && !taxon?.englishCommonName.isNullOrEmpty()) {
                                taxonCommonName = taxon?.englishCommonName ?: ""
                            }
                            // A photo with no medium URL still adds an empty entry, so there is
                            // one URL for each taxon photo.
                            imageUrls.add(it?.photo?.mediumUrl ?: "")
                        }
                    }
                    //Results after the second keep only their first image
                    val images: MutableList<String>? = if (listResult.size > 1 &&  imageUrls.isNotEmpty()) {
                        mutableListOf(imageUrls[0])
                    } else {
                        imageUrls
                    }
                    val item = IdentifyResult(
                        name,
                        taxonCommonName,
                        combinedScore,
                        wikipediaUrl,
                        iconicTaxonName,
                        "",
                        images
                    )
                    val json = Gson().toJson(item)
                    listResult.add(json)
                }

            }
            if (listResult.isEmpty()) {
               return Result.failure()
            } else {
                // The output is an array of IdentifyResult JSON strings in the reply's order, with
                // between one and four entries.
                Result.success(workDataOf("insect_response" to listResult.toTypedArray()))
            }
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
