/*
 * Base class that keeps the given context's application context, or null if none is given, plus
 * the subclass's simple name as tag.
 */
package com.telvora.config;

import android.content.Context;

public abstract class ContextAwareComponent {

	protected final String tag = getClass().getSimpleName();
	protected Context appContext = null;

	protected ContextAwareComponent(final Context context) {
		if (context != null) {
			this.appContext = context.getApplicationContext();
		}
	}
}
