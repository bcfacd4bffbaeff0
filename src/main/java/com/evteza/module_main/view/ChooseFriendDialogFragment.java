package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentChooseFriendDialogBinding;
import com.evteza.module_main.databinding.MainFragmentChooseMemberBinding;
import com.evteza.module_main.view.adapter.sort.PermissionAdapter;
import com.evteza.module_main.viewmodel.MemberViewModel;

/**
 * Dialog for choosing the friends a post is shown to, or hidden from. Its arguments carry "type"
 * ("open_someone" or "close_someone"). The friend list (MemberViewModel) lives in a child screen
 * inside the dialog's fragment_form; its cancel and confirm post the Cancel_/Confirm_
 * ChooseFriendDialogFragment events that the opening screen answers, usually by dismissing this
 * dialog.
 */
public class ChooseFriendDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the dialog puts the returned view into its own
        // window.
        MainFragmentChooseFriendDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_choose_friend_dialog, container, false);
        if (getDialog() != null) {
            // This must run before the dialog's content is set, which DialogFragment does only
            // after onCreateView. Without it a title row would take space above the list.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child screen is brought back by the child fragment manager.
        if (savedInstanceState == null) {
            MemberListFragment list = new MemberListFragment();
            // The child shares this dialog's arguments, so MemberViewModel reads the same "type"
            // value.
            list.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.fragment_form, list).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list needs room: the dialog spans the width and most of the height of the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 75% of the screen height, e.g. 1920 px gives 1440 px. It is set after
            // super.onStart(), which shows the dialog, so the size applies to the shown window.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75f);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * The friend list with its check boxes, a title and the cancel / confirm buttons.
     */
    public static class MemberListFragment extends BaseFragment {
        /**
         * Set in initBinding; the button listeners read it only on click, after it exists.
         */
        private MemberViewModel mViewModel;

        @Override
        protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Only the list comes from the layout; it is wrapped below between a title and the
            // buttons, and that wrapper is the view returned.
            MainFragmentChooseMemberBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_choose_member, container, false);
            // The view model starts loading the friends when it is made.
            mViewModel = new MemberViewModel(this, getArguments());
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerview.setAdapter(new PermissionAdapter(getActivity(), mViewModel.items));

            // Sizes are given in dp and turned into pixels. With density 3, the 16 dp padding is
            // 48 px, and the title's bottom padding is 24 px.
            float density = getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(getActivity());
            title.setText("选择联系人");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTextColor(getResources().getColor(R.color.text_primary));
            int padding = (int) (16 * density);
            title.setPadding(padding, padding, padding, padding / 2);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Height 0 with weight 1 gives the list only the space left between the title and the
            // buttons, so the buttons stay on screen with a long list.
            root.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            LinearLayout buttons = new LinearLayout(getActivity());
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            AppCompatButton cancel = new AppCompatButton(getActivity());
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither button dismisses the dialog itself; the command's event lets the
                    // opening screen do it.
                    mViewModel.cancelCommand.execute();
                }
            });
            AppCompatButton confirm = new AppCompatButton(getActivity());
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewModel.confirmCommand.execute();
                }
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }
    }
}
