/*
 * Background job that deletes the .jpg files directly inside the folder named by the "SavePhoto"
 * input. Files whose file URI appears in the "History" input are kept. When the history is missing
 * or empty, every matching file is deleted. Any exception turns into a failure result, otherwise
 * the job succeeds.
 */
package com.selderen.identifier.bird.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This worker will auto delete files from saved location
 */
public final class CleanUpWorker extends Worker {
    @Override
    public Result doWork() {
        String pathFolder = getInputData().getString("SavePhoto");
        if (pathFolder == null) {
            pathFolder = "";
        }

        String[] arrayUri = getInputData().getStringArray("History");
        // A missing history array becomes an empty list, which means nothing is protected from
        // deletion.
        List<String> histories = arrayUri == null ? null : ArraysKt.toList(arrayUri);
        if (histories == null) {
            histories = new ArrayList<>();
        }

        try {
            File outputDirectory = new File(pathFolder);
            if (outputDirectory.exists()) {
                File[] entries = outputDirectory.listFiles();
                if (entries != null) {
                    for (File entry : entries) {
                        String name = entry.getName();
                        // The match ignores case, so ".JPG" files count too. Subfolders are not
                        // searched.
                        if (name.length() > 0 && StringsKt.endsWith(name, ".jpg", false)) {
                            // History entries must equal the exact Uri.fromFile string of the file
                            // to keep it.
                            if (histories.isEmpty() || !histories.contains(Uri.fromFile(entry).toString())) {
                                boolean deleted = entry.delete();
                                // A failed delete is only logged and does not fail the job.
                                Timber.i("Deleted " + name + " - " + deleted);
                            }
                        }
                    }
                }
            }

            return Result.success();
        } catch (Exception exception) {
            Timber.e(exception);
            return Result.failure();
        }
    }

    public CleanUpWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }
}
