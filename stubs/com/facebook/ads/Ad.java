// Stand-in for the ad service's ad type; there is no ad network here.
package com.facebook.ads;

public interface Ad {
}
