/*
 * Runnable that, when run, makes the given content provider build its URI matcher and projection
 * maps.
 */
package com.telvora.socialsdk;

class ProviderInitTask implements Runnable{

    final SocialDataContentProvider provider;

    ProviderInitTask(SocialDataContentProvider provider){
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.initUriMatcher();
    }
}
