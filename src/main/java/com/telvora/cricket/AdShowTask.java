/*
 * Runnable that, when run, asks the owning activity's application to maybe show an ad.
 */
package com.telvora.cricket;

class AdShowTask implements Runnable {

    final BaseSocialActivity owner;
    AdShowTask(BaseSocialActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getCricketApplication().showAdMaybe();
    }

}
