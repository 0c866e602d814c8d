// Stand-in for the ad service's error report; there is no ad network here.
package com.facebook.ads;

public class AdError {
}
