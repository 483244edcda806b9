// Stand-in for Amazon Mobile Analytics' start-up failure.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
}
