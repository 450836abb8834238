/*
 * Callback that passes a selected Answer object to its implementer.
 */
package app.common;

import in.bririlix.android.model.Answer;

public interface AnswerListener {
    void onAnswerSelected(Answer answer);
}
