// Stand-in for the Audience Network SDK's NativeAd (an ad service, not served): GK only declares one.
package com.facebook.ads;

public class NativeAd {
}
