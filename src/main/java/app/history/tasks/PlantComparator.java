/*
 * Sorts InsectModel records by descending date, because it compares the second argument's date
 * with the first's.
 */
package app.history.tasks;

import kotlin.comparisons.ComparisonsKt;
import app.insect.model.InsectModel;


import java.util.Comparator;

public final class PlantComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InsectModel) t2).date, ((InsectModel) t).date);
    }
}
