/*
 * Returns the name of the first account of type com.google registered with AccountManager, or the
 * empty string when no such account exists.
 */
package com.telvora.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

class AccountNameLookup {

    public static String getGoogleAccountName(Context context) {

        final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

        if (accounts != null && accounts.length > 0) {

            return accounts[0].name;
        } else {

            return "";
        }
    }
}
