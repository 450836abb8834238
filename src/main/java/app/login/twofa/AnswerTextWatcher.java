package app.login.twofa;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.AnswerListener;

import in.bririlix.android.model.Answer;

/**
 * This watcher is bound to one row. It reports the answer field's whole current text, for the
 * question the row shows, after every edit.
 */
public final class AnswerTextWatcher  implements TextWatcher {
  public final QuestionAdapter.QuestionViewHolder binding;
  public final AnswerListener listener;

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // This sends one Answer per change, so the listener sees each intermediate value while the
    // user types.
    this.listener.onAnswerSelected(
        new Answer(this.binding.binding.getQuestion().getQuestion_id(), String.valueOf(this.binding.binding.answerInput.getText()))
    );
  }

  public AnswerTextWatcher(QuestionAdapter.QuestionViewHolder binding, AnswerListener listener) {
    this.binding = binding;
    this.listener = listener;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }
}
