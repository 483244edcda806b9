// Stand-in for Google Play services' connection outcome.
package com.google.android.gms.common;

public final class ConnectionResult {
}
