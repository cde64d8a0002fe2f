/*
 * Keeps one process-wide store over a private shared-preferences file and reads the saved sign-in
 * account from it. getInstance builds the store lazily under a static lock, from the application
 * context, and returns that same object afterwards. getSignedInAccount does a two-step lookup
 * through readPref: the default-account key yields an id, and that id names the key whose value is
 * passed to GoogleSignInAccount.u.
 */
package app.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {
    /**
     * Guards creation and reading of instance, so concurrent first calls to getInstance build only
     * one store.
     */
    public static final Lock staticLock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInAccountStore instance;
    /**
     * Taken around each read of prefs in readPref, so reads from different threads are serialized.
     */
    public final Lock prefsLock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    public SignInAccountStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInAccountStore getInstance(Context context) {
        // A null context fails here with a NullPointerException, before the lock is taken.
        Objects.requireNonNull(context, "null reference");
        staticLock.lock();
        try {
            if (instance == null) {
                // The application context is kept so the static singleton does not hold an
                // activity or other short-lived context alive.
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            staticLock.unlock();
        }
    }


    public GoogleSignInAccount getSignedInAccount() {
        GoogleSignInAccount googleSignInAccount;
        String str = "defaultGoogleSignInAccount";
        String readPref = readPref(str);
        String str2 = ":";
        // An absent or empty default id means no account is saved, and null is returned without a
        // second read.
        if (!TextUtils.isEmpty(readPref)) {
            int length = String.valueOf(readPref).length();
            // Capacity is the id length plus 20, the length of the "googleSignInAccount:" prefix;
            // an id "42" gives the key "googleSignInAccount:42".
            StringBuilder sb = new StringBuilder(length + 20);
            sb.append("googleSignInAccount");
            sb.append(str2);
            sb.append(readPref);
            readPref = readPref(sb.toString());
            googleSignInAccount = null;
            if (readPref != null) {
                try {
                    // A JSONException thrown by u is caught, so an unreadable stored value also
                    // yields null.
                    googleSignInAccount = GoogleSignInAccount.u(readPref);
                } catch (JSONException unused) {
                    googleSignInAccount = null;
                }
            }
        } else {
            googleSignInAccount = null;
        }
        return googleSignInAccount;
    }


    public final String readPref(String str) {
        this.prefsLock.lock();
        try {
            // Returns null when the key is absent.
            String string = this.prefs.getString(str, null);
            return string;
        } finally {
            this.prefsLock.unlock();
        }
    }
}
