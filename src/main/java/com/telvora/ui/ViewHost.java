package com.telvora.ui;

/**
 * A host that a popup view is shown in.
 */
public interface ViewHost
{
}
