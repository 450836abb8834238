package app.login.twofa;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.AnswerListener;

import in.bririlix.android.model.Answer;
import in.bririlix.android.model.Question;

/**
 * This watcher is bound to one question. It reports the answer field's whole current text after
 * every edit.
 */
public final class AnswerTextWatcher  implements TextWatcher {
  public final QuestionAdapter.QuestionViewHolder binding;
  public final AnswerListener listener;
  public final Question question;

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // This sends one Answer per change, so the listener sees each intermediate value while the
    // user types.
    this.listener.onAnswerSelected(
        new Answer(this.question.getQuestion_id(), String.valueOf(this.binding.binding.answerInput.getText()))
    );
  }

  public AnswerTextWatcher(QuestionAdapter.QuestionViewHolder binding, AnswerListener listener, Question question) {
    this.binding = binding;
    this.listener = listener;
    this.question = question;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }
}
