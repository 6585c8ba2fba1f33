package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads library, which no registry here serves: a request for one ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
