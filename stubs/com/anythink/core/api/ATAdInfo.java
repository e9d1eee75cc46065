// Stand-in for the ad SDK (not the real library): information about a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
}
