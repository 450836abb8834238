/*
 * Callback that delivers a ForgotPasswordAnswer object to its implementer.
 */
package app.common;

import in.bririlix.android.model.ForgotPasswordAnswer;

public interface ForgotPasswordAnswerListener {

    void onForgotPasswordAnswer(ForgotPasswordAnswer answer);

}
