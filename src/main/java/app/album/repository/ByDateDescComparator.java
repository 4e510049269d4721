/*
 * Compares two UriModel values by date with the arguments swapped, so later dates sort first; any
 * other element type fails the cast.
 */
package app.album.repository;

import app.insect.model.UriModel;

import kotlin.comparisons.ComparisonsKt;

/** Orders by date, newest first. */
public final class ByDateDescComparator<T> implements java.util.Comparator<T> {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((UriModel) obj2).date, ((UriModel) obj).date);
    }
}
