/*
 * Holds maskText for ProfileFragment; the Context argument is not kept.
 */
package app.profile;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel extends ViewModel {

    public ProfileViewModel(Context context) {
    }

    // Replaces every character except the last visibleNumbers ones with "X"
    public final String maskText(String text, int visibleNumbers) {
        String str = "";
        int length = text.length();
        for (int i = 0; i < length; i++) {
            // If visibleNumbers is at least the length, the bound is zero or negative, so no X is
            // added; "12" with 4 visible stays "12".
            str = i < text.length() - visibleNumbers ? str + "X" : str + text.charAt(i);
        }
        return str;
    }
}
