/*
 * Drives a screen for composing a post: text with an emoji panel, a three-column picture grid and
 * a visibility label, all backed by a PublishViewModel created with the view. The toolbar's
 * publish action and the grid's add and delete taps only forward to commands on that view model.
 * The fragment listens to the view model's permissionType, medias and the text length to refresh
 * its views. Optional arguments "title", "hint" and "sendTitle" override the toolbar title, the
 * input hint and the publish item's title. Activity results are handed on to the view model.
 */
package com.evteza.module_main.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.view.widget.GridSpacingItemDecoration;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPublishBinding;
import com.evteza.module_main.model.MultipleEntity;
import com.evteza.module_main.view.adapter.PublishPictureAdapter;
import com.evteza.module_main.viewmodel.PublishViewModel;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

@Route(path = "/main/PublishFragment")
public class PublishFragment extends ToolbarFragment implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String TAG = "PublishFragment";
    /**
     * Created in initBinding, which runs before onViewCreated, so every listener wired there can
     * rely on it.
     */
    private PublishViewModel mViewModel;
    private MainFragmentPublishBinding mBinding;
    /**
     * Adapter over mViewModel.medias; it is told to redraw whenever that list changes.
     */
    private PublishPictureAdapter mPictureAdapter;


    @Override
    public ToolbarFragment.Builder configToolbar() {
        // The title falls back to the default when there are no arguments or no "title" key.
        String title = "发表动态";
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title", "发表动态");
        }

        return new Builder()
                .leftTitle(title)
                .rightMenuRes(R.menu.main_menu_publish)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        // Only the publish item is handled, and publishing is delegated to the
                        // view model's command.
                        if (menuItem.getItemId() == R.id.action_publish) {
                            mViewModel.publishCommand.execute();
                        }

                    }
                });

    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must exist before binding, since the layout and the later listeners both
        // read its fields.
        mViewModel = new PublishViewModel(this);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_publish, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // All three setups need mBinding and mViewModel, which initBinding has already filled in.
        initPermissionView();
        initContentEdit();
        initPictureRecyclerView();

        String hint = "";
        // 更新输入框提示
        Bundle arguments = getArguments();
        if (arguments != null) {
            hint = arguments.getString("hint", "");
        }
        // An empty or missing hint leaves the layout's own hint in place.
        if (!StringUtils.isEmpty(hint)) {
            SpannableString ss = new SpannableString(hint);//定义hint的值

            EmojiconEditText content = (EmojiconEditText) mBinding.getRoot().findViewById(R.id.content);
             if (content!=null) {
                 content.setHint(ss);
             }
        }


        // 更新发表按钮标题
        String sendTitle = "";
        if (arguments != null) {
            sendTitle = arguments.getString("sendTitle", "");
        }
        // The publish item's title changes only when sendTitle is given; the item comes from the
        // menu set by rightMenuRes in configToolbar.
        if (!StringUtils.isEmpty(sendTitle)) {
            Menu menu = getmToolBar().getMenu();
             if (menu!=null) {
                 MenuItem item = menu.findItem(R.id.action_publish);
                 if (item != null) {
                     item.setTitle(sendTitle);
                 }
             }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // An emoji tapped in the panel is inserted into the content field.
        EmojiconsFragment.input((EmojiconEditText) mBinding.getRoot().findViewById(R.id.content), emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The panel's backspace deletes from the content field.
        EmojiconsFragment.backspace((EmojiconEditText) mBinding.getRoot().findViewById(R.id.content));
    }

    /**
     * Keeps the permission label and its lock icon in step with permissionType. The callback runs
     * only when the value changes, not on registration, so the starting state is not drawn here.
     */
    private void initPermissionView() {
        mViewModel.permissionType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String title;
                int left;
                // Any value other than the three listed cases gets the public label and the open
                // lock, because the default branch catches it.
                switch (mViewModel.permissionType.get()) {
                    default:
                        title = "公开";
                        left = R.drawable.ic_lock_open_black_24dp;
                        break;
                    case SELF:
                        title = "仅自己可见";
                        left = R.drawable.ic_lock_grey_500_24dp;
                        break;
                    case OPEN_TO_SOMEONE:
                        title = "部分人可见";
                        left = R.drawable.ic_lock_grey_500_24dp;
                        break;
                    case CLOSE_TO_SOMEONE:
                        title = "部分人不可见";
                        left = R.drawable.ic_lock_grey_500_24dp;
                        break;
                }

                mBinding.permission.setText(title);

                Drawable drawableLeft = getResources().getDrawable(left);
                /// 这一步必须要做,否则不会显示.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                mBinding.permission.setCompoundDrawables(drawableLeft, null, null, null);
            }
        });
    }

    /**
     * Wires the character counter, the emoji panel toggle and keyboard hiding. The emoji panel
     * takes turns with the media grid and permission row: tapping the text or closing the panel
     * hides the panel and brings the other two back.
     */
    private void initContentEdit() {
        mBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                String s = mBinding.content.getText().toString();
                // The counter shows the length against 1000; for example, 12 characters give
                // "12/1000". String.length counts UTF-16 units, so one emoji can add two.
                mViewModel.index.set(s.length() + "/1000");
            }
        });

        mBinding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.getRoot().findViewById(R.id.publishEmojicons).setVisibility(View.GONE);
                mBinding.getRoot().findViewById(R.id.media).setVisibility(View.VISIBLE);
                mBinding.getRoot().findViewById(R.id.permission).setVisibility(View.VISIBLE);
            }
        });

        // The emoji grid is a child fragment placed into the publishEmojicons container.
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(false);
        getChildFragmentManager().beginTransaction().replace(R.id.publishEmojicons, emojiconsFragment).commit();

        mBinding.getRoot().findViewById(R.id.publish_iv_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View face = mBinding.getRoot().findViewById(R.id.publishEmojicons);
                View content = mBinding.getRoot().findViewById(R.id.content);
                // When the panel is open, closing it brings the keyboard back; otherwise it opens
                // and the keyboard is hidden. The content field keeps focus in both cases.
                if (face.getVisibility() == View.VISIBLE) {
                    face.setVisibility(View.GONE);
                    showSoftInput(face);
                    content.requestFocus();
                    mBinding.getRoot().findViewById(R.id.media).setVisibility(View.VISIBLE);
                    mBinding.getRoot().findViewById(R.id.permission).setVisibility(View.VISIBLE);
                } else {
                    face.setVisibility(View.VISIBLE);
                    hideSoftInput();
                    content.requestFocus();
                    mBinding.getRoot().findViewById(R.id.media).setVisibility(View.GONE);
                    mBinding.getRoot().findViewById(R.id.permission).setVisibility(View.GONE);

                }
            }
        });
        // Any touch-down on the root hides the keyboard of whichever view has focus. Returning
        // false leaves the touch unconsumed, so it continues to other handlers.
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取输入法管理器
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                /* 如果是按下事件 */
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    /* 如果有焦点则关闭输入法 */
                    if (getActivity().getCurrentFocus() != null
                            && getActivity().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity()
                                        .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true when v is an EditText and the touch point lies outside its rectangle from
     * getLocationInWindow. For example, a field at (20, 100) sized 300 by 50 spans x 20–320 and y
     * 100–150, so a touch at (400, 120) gives true. Points on an edge count as outside, and any
     * view that is not an EditText gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果不是EditText则忽略
        return false;
    }

    private void initPictureRecyclerView() {
        // Three columns; the decoration gets the same column count and a 6dp gap converted to
        // pixels.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        mBinding.media.setLayoutManager(manager);
        mBinding.media.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(6), false, 0));
        mPictureAdapter = new PublishPictureAdapter(_mActivity, mViewModel.medias);
        // Taps on cells other than the add item do nothing here; picture and delete taps come
        // through the child listener below.
        mPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                // 1 为添加图片项
                if (viewType == 1) {
                    mViewModel.AddPictureCommand.execute();
                }
            }
        });

        mPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // A picture tap shows its position as a toast, and a delete tap removes that
                // position through the view model's command.
                if (id == R.id.picture) {
                    ToastUtil.INSTANCE.toast(String.valueOf(position));
                } else if (id == R.id.delete) {
                    mViewModel.DeletePictureCommand.execute(position);
                }
            }
        });

        mBinding.media.setAdapter(mPictureAdapter);


        ObservableList<MultipleEntity> medias = mViewModel.medias;
        // Every kind of list change, even a single insert or removal, redraws the whole grid
        // through notifyDataSetChanged, so the grid follows the view model's list.
        medias.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<MultipleEntity>>() {
            @Override
            public void onChanged(ObservableList<MultipleEntity> sender) {
                Log.d(TAG, "onChanged() called with: sender = [" + sender + "]");
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<MultipleEntity> sender, int positionStart, int itemCount) {
                Log.d(TAG, "onItemRangeChanged() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<MultipleEntity> sender, int positionStart, int itemCount) {
                Log.d(TAG, "onItemRangeInserted() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<MultipleEntity> sender, int fromPosition, int toPosition, int itemCount) {
                Log.d(TAG, "onItemRangeMoved() called with: sender = [" + sender + "], fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]");
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<MultipleEntity> sender, int positionStart, int itemCount) {
                Log.d(TAG, "onItemRangeRemoved() called with: sender = [" + sender + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
                mPictureAdapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Results for activities started from this screen go to the view model after the default
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewModel.onActivityResult(requestCode, resultCode, data);
    }
}
