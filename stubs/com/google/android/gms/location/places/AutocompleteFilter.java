// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (the picker lists every place kind).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
}
