// Stand-in for the ad SDK's banner sizes: only the size that the paint screen asks for.
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
