// Stand-in for the ad SDK (not the real library): the error a load reports when there is no ad.
package com.anythink.core.api;

public class AdError {
}
