package app.album.repository;

import app.insect.model.UriModel;

import kotlin.comparisons.ComparisonsKt;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/** Orders by date, newest first. */
public final class ByDateDescComparator<T> implements java.util.Comparator<T> {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Because obj2 is passed first, swapping the two arguments would reverse the order. Both
        // arguments must be UriModel, or the cast throws ClassCastException.
        return ComparisonsKt.compareValues(((UriModel) obj2).date, ((UriModel) obj).date);
    }

    @Override
    public Comparator reversed() {
        // This and the methods below forward to the shared defaults, so chained comparators still
        // start from the newest-first order.
        return java.util.Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return java.util.Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return java.util.Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return java.util.Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return java.util.Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return java.util.Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return java.util.Comparator.super.thenComparingLong(function);
    }
}
