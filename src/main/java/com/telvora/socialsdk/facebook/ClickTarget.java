/*
 * One-method interface, visible only inside its package, whose implementers act in click.
 */
package com.telvora.socialsdk.facebook;

interface ClickTarget {
	void click();
}
