package app.util;

/**
 * A StringBuilder that starts with the given text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
