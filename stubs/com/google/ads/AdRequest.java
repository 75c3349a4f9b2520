// Stand-in for the ad SDK's request: it carries nothing, since no ad service is rebuilt here.
package com.google.ads;

public class AdRequest {
}
