package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Question;

/**
 * Base for a question row with an answer input and a submit text.
 */
public abstract class QuestionBinding extends ViewDataBinding {

    public final AppCompatEditText answer;
    public final AppCompatTextView submitText;

    protected Question mQuestion;
    /**
     * Boxed Boolean, so it is null until assigned. Unboxing it while null throws
     * NullPointerException.
     */
    protected Boolean mIsAnswered;

    public QuestionBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatEditText answer, AppCompatTextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.answer = answer;
        this.submitText = submitText;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public Boolean getIsAnswered() {
        return mIsAnswered;
    }

    public abstract void setIsAnswered(Boolean isAnswered);

    public abstract void setQuestion(Question question);

}
