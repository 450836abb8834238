/*
 * Binds a question row with an answer field. setIsAnswered and setQuestion store their values in
 * superclass fields, set dirty bits 0x1 and 0x2, notify ids 10 and 69 and request a rebind.
 * executeBindings enables answerInput from the answered flag under mask 0x5 and writes the
 * question text into submitText under mask 0x6. 0x4 is the full-invalidate bit used by the
 * constructor and invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Question;

public class QuestionEditBinding extends QuestionBinding {

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;


    public QuestionEditBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tag: 0 the root layout, 1 a text view, 2 the edit
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private QuestionEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit text in slot 2 is passed before the text view in slot 1.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[1]);

        this.answerInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean answeredFlagJavaLangBoolean = this.answeredFlag;
        Question question = this.question;
        boolean answeredFlagBooleanTrueAnsweredFlagBooleanFalse1 = false;
        String questionQuestion = null;

        // Example: after only setIsAnswered(true), dirtyFlags is 0x1; 0x1&0x5 is 1 and 0x1&0x6 is
        // 0, so only answerInput changes, to disabled, and submitText keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null answered flag unboxes to false, so the input stays enabled.
            boolean answeredFlagBooleanTrueAnsweredFlagBooleanFalse = ViewDataBinding.safeUnbox(answeredFlagJavaLangBoolean);
            if ((dirtyFlags & 0x5L) != 0) {
                if (answeredFlagBooleanTrueAnsweredFlagBooleanFalse) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the answer can only be edited while the question is unanswered
            answeredFlagBooleanTrueAnsweredFlagBooleanFalse1 = !answeredFlagBooleanTrueAnsweredFlagBooleanFalse;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null question passes null text to submitText.
            if (question != null) {
                // read question.question
                questionQuestion = question.getQuestion();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.answerInput.setEnabled(answeredFlagBooleanTrueAnsweredFlagBooleanFalse1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, questionQuestion);
        }
    }

    @Override
    public void setIsAnswered(Boolean answered) {
        this.answeredFlag = answered;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setQuestion(Question question) {
        this.question = question;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 69 return true after setting; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (10 == variableId) {
            setIsAnswered((Boolean) variable);
        } else if (69 == variableId) {
            setQuestion((Question) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
