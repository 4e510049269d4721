package app.common.text.utils;

/**
 * Hidden values (addresses and form fields) are looked up as settings, never decoded.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Returns the system property named by the hidden value, or the value unchanged when that
     * setting is unset.
     */
    public static String decodeString(String value) {
        return System.getProperty(value, value);
    }
}
