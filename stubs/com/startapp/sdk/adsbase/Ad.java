// Stand-in for StartApp's com.startapp.sdk.adsbase.Ad, the ad handed to display listeners.
package com.startapp.sdk.adsbase;

public class Ad {
}
