/*
 * Binds one Dict to a row of a LinearLayout root, a TextView showing the model's name and an
 * EditText holding its content, with edits flowing back into the model. setModel stores the object
 * and marks it dirty. executeBindings then takes one snapshot of the flags, writes name and
 * content to the two views, and on a full rebind also attaches the inverse listener. That listener
 * reads the EditText on each change and calls setContent on whichever model is current. The static
 * inflate and bind methods build the binding from the layout and reject a view whose tag is not
 * this layout's marker.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.module_main.model.Dict;
import com.evteza.tendoctor.R;

/**
 * A security question row: the question's name and a two-way bound answer (model.content). Dict
 * is a plain object, so nothing is observed. Dirty bits: 1 model replaced, 2 full rebind.
 */
public class MainItemAnswerQuestionBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings fills the three slots from the tags the layout places
     * on the root and its two bound children; the constructor then clears those tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Dict mModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;

    public MainItemAnswerQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only this id is accepted, the same one setModel passes to notifyPropertyChanged. Any
            // other id returns false, and a value of the wrong type fails the cast with a
            // ClassCastException.
            case 19:
                this.setModel((Dict) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable Dict Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing keeps a pending full rebind: right after construction the flags are 2, this
            // makes them 3, and the next pass both writes the texts and attaches the listener.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public Dict getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Dict model = this.mModel;
        String modelName = null;
        String modelContent = null;
        // Mask 3 covers both bits, so either a new model or a full rebind reads the model; with a
        // null model both views are given null text.
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                modelName = model.getName();
                modelContent = model.getContent();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, modelName);
            // On the first pass this write comes before the listener is attached below, so it does
            // not echo into the model. On later passes it can call the listener, which stores the
            // EditText's text back into the model.
            TextViewBindingAdapter.setText(this.mboundView2, modelContent);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // Installed only on a full rebind, so one listener stays attached for the life of the
            // binding.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView2androidTextAttrChanged);
        }

    }

    @NonNull
    public static MainItemAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding it builds; with
        // attachToRoot false, root only lends layout params.
        return (MainItemAnswerQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.main_item_answer_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainItemAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_item_answer_question, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static MainItemAnswerQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemAnswerQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag was cleared by an earlier binding has a null tag and fails this check
        // as well.
        if (!"layout/main_item_answer_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MainItemAnswerQuestionBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Writes each edit of the answer back into model.content; with no model the edit is dropped.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String mboundView2TextString = TextViewBindingAdapter.getTextString(MainItemAnswerQuestionBinding.this.mboundView2);
            // The model is read at the time of each edit, so after setModel, edits go to the new
            // object.
            Dict model = MainItemAnswerQuestionBinding.this.mModel;
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setContent(mboundView2TextString);
            }

        }
    };
}
