/*
 * Immutable value holding an installation token with its creation and expiration timestamps,
 * compared by value against any InstallationTokenResult implementation.
 */
package app.installations;

import androidx.annotation.NonNull;

public final class InstallationTokenResultImpl extends InstallationTokenResult {
    public final String token;
    public final long tokenCreationTimestamp;
    public final long tokenExpirationTimestamp;

    /**
     * Arguments come as token, expiration, creation, which differs from the field order; swapping
     * the two longs at a call site still compiles.
     */
    public InstallationTokenResultImpl(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    @NonNull
    public final String getToken() {
        return this.token;
    }

    @Override
    @NonNull
    public final long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    @NonNull
    public final long getTokenCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", tokenCreationTimestamp=" + this.tokenCreationTimestamp + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InstallationTokenResult, not only this class, and compares through its
        // getters; token must be non-null because it is dereferenced here and in hashCode.
        if (!(o instanceof InstallationTokenResult)) {
            return false;
        }
        InstallationTokenResult it = (InstallationTokenResult) o;
        if (!this.token.equals(it.getToken()) || this.tokenExpirationTimestamp != it.getTokenExpirationTimestamp() || this.tokenCreationTimestamp != it.getTokenCreationTimestamp()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the token hash with each long, multiplying by 1000003 between steps; each long
        // folds to an int by XORing its high and low 32 bits, e.g. 1L<<32 folds to 1.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        return ((hashCode ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }
}
