/*
 * Callbacks for a ForgotPasswordResponse result and for a dismissal.
 */
package app.common;

import in.bririlix.android.model.ForgotPasswordResponse;

public interface ForgotPasswordListener {


    void onForgotPasswordResponse(ForgotPasswordResponse response);

    void onDismiss();

}
