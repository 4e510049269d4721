package app.album.repository;

import app.insect.model.UriModel;

import d.i.a.a.h_2;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/** Orders by date, newest first. */
public final class ByCountDescComparator<T> implements java.util.Comparator<T>, j$.util.Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Because obj2 is passed first, swapping the two arguments would reverse the order. Both
        // arguments must be UriModel, or the cast throws ClassCastException.
        return h_2.v(((UriModel) obj2).date, ((UriModel) obj).date);
    }

    @Override
    public Comparator reversed() {
        // This and the methods below forward to the shared defaults, so chained comparators still
        // start from the newest-first order.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
