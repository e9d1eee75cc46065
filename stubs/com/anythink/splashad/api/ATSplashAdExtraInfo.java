// Stand-in for the ad SDK (not the real library): extra information passed when a splash ad is dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
