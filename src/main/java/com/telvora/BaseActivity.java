/*
 * Declares an empty final class with no fields, constructors or methods to call.
 */
package com.telvora;

public final class BaseActivity {
}
