/*
 * Adds a short encyclopedia summary to the first identification result. The input
 * "insect_response" holds JSON strings; the first one is parsed with Gson and its name is looked
 * up through the MediaWiki query API. The extract found is set on the parsed result, which is
 * written back into a copy of the input array and output as "output_result". Empty input, a failed
 * request, a bad response or any thrown error yields a failure.
 */
package com.selderen.identifier.bird.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.insect.model.IdentifyResult;
import app.insect.model.WikiPage;
import app.insect.model.WikiResponse;

import timber.log.Timber;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This worker will look up the identified insect on Wiki
 */
public final class InfoInsectWorker extends Worker {
    /**
     * Asks for the plain-text intro only, cut to 340 characters and following redirects; the
     * URL-encoded name is appended as the title.
     */
    public final String wikiUrl = "https://en.wikipedia.org/w/api.php?format=json&action=query&prop=extracts&exintro&explaintext&exchars=340&redirects=1&titles=";

    public InfoInsectWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public Result doWork() {
        String[] insectResponse = getInputData().getStringArray("insect_response");

        try {
            if (insectResponse == null || insectResponse.length == 0) {
                Timber.e("Invalid response");
                // Thrown inside the try, so the catch below turns it into a failure.
                throw new IllegalArgumentException("No bird detected");
            }

            String firstInsect = insectResponse[0];

            // A null or malformed entry makes this parse, or the field access after it, throw,
            // which is caught below.
            IdentifyResult insect = (new Gson()).fromJson(firstInsect, IdentifyResult.class);
            String name = insect.name;

            // The setting wiki.origin points the lookup at another server, such as one on this machine.
            String url = wikiUrl.replace("https://en.wikipedia.org", System.getProperty("wiki.origin", "https://en.wikipedia.org"));
            Request request = new Request.Builder().url(url + Uri.encode(name)).get().build();

            Response response = (new OkHttpClient()).newCall(request).execute();

            if (response.isSuccessful() && response.body() != null) {
                WikiResponse wiki = (new Gson()).fromJson(response.body().string(), WikiResponse.class);
                // The first page's extract goes into the first result; a missing page leaves it as it is.
                Objects.requireNonNull(wiki);
                if (wiki.query != null && wiki.query.pages != null) {
                    for (WikiPage page : wiki.query.pages.values()) {
                        if (page.extract != null) {
                            insect.extract = page.extract;
                        }
                        // Stops after the first page whether or not it had an extract.
                        break;
                    }
                }
                // Works on a copy so the other entries keep their original JSON; only the first is
                // re-serialised with the extract.
                String[] results = insectResponse.clone();
                results[0] = new Gson().toJson(insect);
                return Result.success(new Data.Builder().putStringArray("output_result", results).build());
            }
            response.close();
            return Result.failure();
        } catch (Throwable ex) {
            Timber.e("No bird detected");
            return Result.failure();
        }
    }
}
