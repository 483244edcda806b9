/*
 * Callback for a finished sub scene; SubScene passes its stored callback id as resultCode.
 */
package com.telvora.ui.scene;

public interface CompletionListener
{
    void onComplete(int resultCode);
}
