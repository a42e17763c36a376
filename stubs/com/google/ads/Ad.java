// Stand-in for the ad service's SDK (com.google.ads), which is not served by any registry: an ad.
package com.google.ads;

public interface Ad {
}
