package com.evteza.module_main.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Dict;

import java.util.List;

/**
 * Rows of the security question editor: the question (a tap on it goes to the child-click
 * listener, which offers another question) and the answer, which is written back to the row's
 * Dict as it is typed.
 */
public class QuestionAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {

    public QuestionAdapter(int layoutResId, List<Dict> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Dict item) {
        helper.setText(R.id.name, item.getName());
        // A tap on the question goes to the adapter's child-click listener, not the row click.
        helper.addOnClickListener(R.id.name);

        EditText content = helper.getView(R.id.content);
        // A recycled row still carries the watcher of its former item; it is taken off before the
        // text is set so that item keeps its answer.
        Object oldWatcher = content.getTag();
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Set while no watcher is attached, so binding writes to no Dict.
        content.setText(item.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // item is captured per bind, so the typed answer goes to the Dict this row shows
                // now.
                item.setContent(s.toString());
            }
        };
        content.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this EditText can remove it.
        content.setTag(watcher);
    }
}
