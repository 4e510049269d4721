/*
 * Fetches an access token and passes it to the next step together with the photo URI it received.
 * The endpoint URL and some form field names and values are stored encoded and passed through
 * BindingAdapters.decodeString before use. The output keys are "identify_insect" and
 * "token_received". A non-successful response or any exception yields a failure with no output.
 */
package com.selderen.identifier.bird.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.text.utils.BindingAdapters;

import kotlin.Pair;
import kotlin.text.StringsKt;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * This worker will connect to Internet and return Token
 */
public final class GetTokenWorker extends Worker {
    /**
     * Kept encoded here; doWork decodes it before building the request.
     */
    public final String encodedTokenUrl = "68747470733A2F2F696E61747572616C6973742E6865797065742E78797A2F6170692F76312F746F6B656E";

    public GetTokenWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public Result doWork() {
        String tokenUrl = BindingAdapters.decodeString(encodedTokenUrl);

        try {
            String uriPhoto = getInputData().getString("identify_insect");

            // A multipart form body. Two field values are decoded and then trimmed of surrounding
            // whitespace.
            MultipartBody entity = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("client_id", "YOUR_CLIENT_ID")
                    .addFormDataPart("client_secret", "YOUR_CLIENT_SECRET")
                    .addFormDataPart("grant_type", "password")
                    .addFormDataPart(BindingAdapters.decodeString("757365726E616D65"),
                            StringsKt.trim(BindingAdapters.decodeString("207468616E687675736F6C617220")).toString())
                    .addFormDataPart(BindingAdapters.decodeString("70617373776F7264"),
                            StringsKt.trim(BindingAdapters.decodeString("207468616E687675736F6C617220")).toString())
                    .build();

            Request request = new Request.Builder().url(tokenUrl).put(entity).build();

            // A blocking call, allowed because doWork runs off the main thread.
            Response response = (new OkHttpClient()).newCall(request).execute();

            if (response.isSuccessful() && response.body() != null) {
                JSONObject json = new JSONObject(response.body().string());
                // Takes the value under the JSON key "body". If the key is absent a JSONException
                // is thrown, which is caught below as a failure.
                Object token = json.get("body");

                Pair[] pairs = new Pair[]{
                        new Pair<String, String>("identify_insect", uriPhoto),
                        new Pair<String, Object>("token_received", token)
                };
                Data.Builder dataBuilder = new Data.Builder();
                for (Pair pair : pairs) {
                    // Data.Builder.put throws for value types it does not support, which also ends
                    // in the failure branch.
                    dataBuilder.put((String) pair.getFirst(), pair.getSecond());
                }
                Data data = dataBuilder.build();
                return Result.success(data);
            } else {
                // Closed here because only the success path consumes the body through string().
                response.close();
                return Result.failure();
            }
        } catch (Exception exception) {
            // Exceptions are swallowed without logging.
            return Result.failure();
        }
    }
}
