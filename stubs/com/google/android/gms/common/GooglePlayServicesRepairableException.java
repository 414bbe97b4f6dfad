package com.google.android.gms.common;

/**
 * Stand-in for Play services' exception: Play services need an update or repair by the user.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
