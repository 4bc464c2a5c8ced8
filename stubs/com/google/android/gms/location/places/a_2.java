// Stand-in for AutocompleteFilter.Builder (obfuscated name a_2).
package com.google.android.gms.location.places;

public final class a_2 {
    /** setTypeFilter (its argument is lost in the caller). */
    public a_2 a() {
        return this;
    }

    /** build. */
    public AutocompleteFilter b() {
        return new AutocompleteFilter();
    }
}
