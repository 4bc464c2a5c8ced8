// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (the picker lists every place kind).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    public static final class Builder {
        /** Its argument is lost in the caller. */
        public Builder setTypeFilter() {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
