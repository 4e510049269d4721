/*
 * Holds an API token string and a mutable timestamp, built through a bit-flag constructor that can
 * substitute defaults. Equality and hashing use both fields.
 */
package app.insect.model;

import kotlin.jvm.internal.Intrinsics;

public final class TokenApi {
    public final String token;
    public long date;

    /**
     * pemakain baru lagi, auto fill
     * @param defaults flag 1 sets token to "", flag 2 sets date to the current time
     */
    public TokenApi(String token, long date, int defaults) {
        if ((defaults & 1) != 0) {
            token = "";
        }
        // For example, defaults 2 ignores the passed date and records the current time, while
        // defaults 0 keeps the passed date.
        long dateValue = (defaults & 2) != 0 ? System.currentTimeMillis() : date;
        this.token = token;
        this.date = dateValue;
    }

    /**
     * pemakain baru lagi, auto fill
     */
    public TokenApi(){
        // Passes flags 1 and 2 together, so the null argument is replaced and the date is the
        // current time.
        this(null, 0L, 3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TokenApi))
            return false;
        TokenApi other = (TokenApi) o;
        if (!Intrinsics.areEqual(this.token, other.token))
            return false;
        return this.date == other.date;
    }

    @Override
    public int hashCode() {
        int result = token.hashCode();
        result = 31 * result + Long.hashCode(date);
        return result;
    }

    @Override
    public String toString() {
        return "TokenApi(" +
        "token=" + token + ", " +
        "date=" + date + ")";
    }
}
