/*
 * Touch handler for the answer field of one question row. It toggles whether the answer is masked
 * or shown in plain text. It reacts only when a finger lifts over the field's right-hand drawable.
 * The current state lives in the view holder's pending flag, so each row keeps its own state, and
 * that flag decides which transformation and which eye icon are applied next.
 */
package app.login.twofa;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rudra.mudra.R;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableTouchListener  implements View.OnTouchListener {
  public final QuestionAdapter.QuestionViewHolder binding;

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    EditText editText = this.binding.binding.answerInput;
    Intrinsics.checkNotNullExpressionValue(editText, "binding.answer");
    Intrinsics.checkNotNull(event);
    // 1 is MotionEvent.ACTION_UP, so presses and moves fall through and the EditText handles them
    // normally.
    if (event.getAction() != 1) {
      return false;
    }
    boolean handled = true;
    // Only a tap on the right-hand drawable toggles the answer's visibility.
    if (event.getX() >= ((float) (editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width()))) {
      // pending set to true means the answer is currently shown in plain text, so this branch
      // masks it again and changes the icon to "visibility off".
      if (this.binding.pending) {
        this.binding.pending = false;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
      } else {
        this.binding.pending = true;
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_on, 0);
      }
      return handled;
    }
    // Returning false outside the icon lets the EditText still take focus and place the cursor.
    return false;
  }

  public DrawableTouchListener(QuestionAdapter.QuestionViewHolder binding) {
    this.binding = binding;
  }
}
