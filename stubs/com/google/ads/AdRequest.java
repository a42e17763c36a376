// Stand-in for the ad service's SDK (com.google.ads): a request for one ad.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
