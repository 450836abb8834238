/*
 * Abstract binding for a question form. An answer input and a submit text view are kept as final
 * fields. A bound Question and a nullable answered flag sit in protected fields that the getters
 * return and the abstract setters are declared to fill.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Question;

public abstract class QuestionBinding extends ViewDataBinding {

    public final AppCompatEditText answerInput;
    public final AppCompatTextView submitText;

    protected Question question;
    /**
     * Boxed, so getIsAnswered() returns null until a value is set.
     */
    protected Boolean answeredFlag;

    public QuestionBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatEditText answerInput, AppCompatTextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.answerInput = answerInput;
        this.submitText = submitText;
    }

    public AppCompatEditText getAnswer() {
        return answerInput;
    }

    public Question getQuestion() {
        return question;
    }

    public Boolean getIsAnswered() {
        return answeredFlag;
    }

    public abstract void setIsAnswered(Boolean isAnswered);

    public abstract void setQuestion(Question question);

}
