/*
 * Converts between layout resource ids, root-view tags and property-name ids for the Android data
 * binding library. getDataBinder takes a layout id and the inflated root view, checks that the
 * view's tag equals the exact string expected for that layout, and constructs the matching binding
 * class. getLayoutId goes the other way, from a tag string back to a layout id, and
 * convertBrIdToString turns a small integer into a name by indexing a fixed array. The class keeps
 * no instance state, so its methods can be called in any order. Unknown ids or tags give null or
 * 0, but a known layout with a missing or wrong tag throws.
 */
package android.databinding;

import android.view.View;

import com.evteza.lib_common.databinding.CommonViewRecyclerviewBinding;
import com.evteza.lib_common.databinding.CommonViewRecyclerviewLoadingBinding;
import com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding;
import com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding;
import com.evteza.module_login.databinding.LoginActivityLauncherBinding;
import com.evteza.module_login.databinding.LoginFragmentChooseBinding;
import com.evteza.module_login.databinding.LoginFragmentForgetPasswordBinding;
import com.evteza.module_login.databinding.LoginFragmentGuideBinding;
import com.evteza.module_login.databinding.LoginFragmentLoginBinding;
import com.evteza.module_login.databinding.LoginFragmentLoginedUserBinding;
import com.evteza.module_login.databinding.LoginFragmentRegisterBinding;
import com.evteza.module_login.databinding.LoginFragmentSplashBinding;
import com.evteza.module_login.databinding.LoginItemContactListContentBinding;
import com.evteza.module_login.databinding.LoginItemGuidePageBinding;
import com.evteza.module_main.databinding.FragmentGroupMessageHistoryBinding;
import com.evteza.module_main.databinding.FragmentManagerByMeBinding;
import com.evteza.module_main.databinding.FragmentMyManagerBinding;
import com.evteza.module_main.databinding.MainActivityConversationBinding;
import com.evteza.module_main.databinding.MainDialogInputBinding;
import com.evteza.module_main.databinding.MainDialogSingleInputBinding;
import com.evteza.module_main.databinding.MainDialogSingleInputGroupBinding;
import com.evteza.module_main.databinding.MainFragmentAddManagerBinding;
import com.evteza.module_main.databinding.MainFragmentAddManagerByMeBinding;
import com.evteza.module_main.databinding.MainFragmentAddQuestionBinding;
import com.evteza.module_main.databinding.MainFragmentAddTagBinding;
import com.evteza.module_main.databinding.MainFragmentAddWaySetBinding;
import com.evteza.module_main.databinding.MainFragmentAllConversationListBinding;
import com.evteza.module_main.databinding.MainFragmentBindingPhoneOrEmailBinding;
import com.evteza.module_main.databinding.MainFragmentBuildingBinding;
import com.evteza.module_main.databinding.MainFragmentChangePasswordBinding;
import com.evteza.module_main.databinding.MainFragmentChooseFriendDialogBinding;
import com.evteza.module_main.databinding.MainFragmentChooseMemberBinding;
import com.evteza.module_main.databinding.MainFragmentContactsBinding;
import com.evteza.module_main.databinding.MainFragmentConversationListBinding;
import com.evteza.module_main.databinding.MainFragmentDiscoverBinding;
import com.evteza.module_main.databinding.MainFragmentEditProfileBinding;
import com.evteza.module_main.databinding.MainFragmentFontResizeBinding;
import com.evteza.module_main.databinding.MainFragmentFriendBinding;
import com.evteza.module_main.databinding.MainFragmentFriendRequestBinding;
import com.evteza.module_main.databinding.MainFragmentFriendSpaceBinding;
import com.evteza.module_main.databinding.MainFragmentGroupInfoBinding;
import com.evteza.module_main.databinding.MainFragmentGroupListBinding;
import com.evteza.module_main.databinding.MainFragmentMainBinding;
import com.evteza.module_main.databinding.MainFragmentManagerByMeRequestBinding;
import com.evteza.module_main.databinding.MainFragmentMeBinding;
import com.evteza.module_main.databinding.MainFragmentMessageBinding;
import com.evteza.module_main.databinding.MainFragmentMobileContactBinding;
import com.evteza.module_main.databinding.MainFragmentMyManagerRequestBinding;
import com.evteza.module_main.databinding.MainFragmentPermissionChooseBinding;
import com.evteza.module_main.databinding.MainFragmentPermissionMemberBinding;
import com.evteza.module_main.databinding.MainFragmentPermissionSettingBinding;
import com.evteza.module_main.databinding.MainFragmentPersonalCenterBinding;
import com.evteza.module_main.databinding.MainFragmentPrivacyBinding;
import com.evteza.module_main.databinding.MainFragmentPublishBinding;
import com.evteza.module_main.databinding.MainFragmentPublishPermissionBinding;
import com.evteza.module_main.databinding.MainFragmentQrcodeBinding;
import com.evteza.module_main.databinding.MainFragmentQrcodeScanBinding;
import com.evteza.module_main.databinding.MainFragmentQuestionBinding;
import com.evteza.module_main.databinding.MainFragmentReplyBinding;
import com.evteza.module_main.databinding.MainFragmentReportBinding;
import com.evteza.module_main.databinding.MainFragmentSafeBinding;
import com.evteza.module_main.databinding.MainFragmentSearchBinding;
import com.evteza.module_main.databinding.MainFragmentSearchFriendBinding;
import com.evteza.module_main.databinding.MainFragmentSetTagBinding;
import com.evteza.module_main.databinding.MainFragmentSettingBinding;
import com.evteza.module_main.databinding.MainFragmentSubConversationParentBinding;
import com.evteza.module_main.databinding.MainFragmentTagListBinding;
import com.evteza.module_main.databinding.MainFragmentUserInfoBinding;
import com.evteza.module_main.databinding.MainFragmentVipAddBinding;
import com.evteza.module_main.databinding.MainFragmentVipListBinding;
import com.evteza.module_main.databinding.MainFragmentWebBinding;
import com.evteza.module_main.databinding.MainItemAddQuestionBinding;
import com.evteza.module_main.databinding.MainItemAnswerQuestionBinding;
import com.evteza.module_main.databinding.MainItemContactListContentBinding;
import com.evteza.module_main.databinding.MainItemContactListHeaderBinding;
import com.evteza.module_main.databinding.MainItemFriendBinding;
import com.evteza.module_main.databinding.MainItemFriendBindingBinding;
import com.evteza.module_main.databinding.MainItemGroupBinding;
import com.evteza.module_main.databinding.MainItemGroupMemberAddBinding;
import com.evteza.module_main.databinding.MainItemGroupMemberBinding;
import com.evteza.module_main.databinding.MainItemGroupMemberDeleteBinding;
import com.evteza.module_main.databinding.MainItemMobileContactBinding;
import com.evteza.module_main.databinding.MainItemNineImgBinding;
import com.evteza.module_main.databinding.MainItemPermissionUserBinding;
import com.evteza.module_main.databinding.MainItemPersonalCenterBinding;
import com.evteza.module_main.databinding.MainItemPhotoBinding;
import com.evteza.module_main.databinding.MainItemSearchFriendBinding;
import com.evteza.module_main.databinding.MainItemTagListBinding;
import com.evteza.module_main.databinding.MainItemToolBinding;
import com.evteza.module_main.databinding.MainLayoutSwitchBinding;
import com.evteza.module_main.databinding.MainViewContentBinding;
import com.evteza.module_main.databinding.MainViewLabelFormBinding;
import com.evteza.module_main.databinding.ViewCommonSearchBinding;

/**
 * Dispatch table for the data binding layouts of the common, login and main modules. All layout
 * ids come from the single com.evteza.tendoctor.R class, which is why one switch can cover every
 * module. Each layout id maps to exactly one binding class and one expected root tag.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The no-argument constructor does nothing because the mapper holds no fields; every lookup
   * works only from its arguments and the static key array, so any two instances behave the same.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Single-root lookup: the layout id picks a case, the root view's tag is checked against the one
   * string that case accepts, and only on a match is a binding built from the component and view.
   * Three outcomes are possible: a new binding, an exception for a null or mismatched tag, or null
   * when the id has no case. For example, layoutId = R.layout.main_fragment_me with tag
   * "layout/main_fragment_me_0" returns a MainFragmentMeBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case label is an R.layout field, and Java requires switch labels to be compile-time
    // constants with distinct values. Adding a layout from an R class whose fields are not final,
    // or two names with the same value, stops this method from compiling. Case order has no effect
    // on the result.
    switch(layoutId) {
      // Each case is wrapped in braces so that its final Object tag local has its own scope;
      // without the braces the repeated declarations in one switch block would clash.
      case com.evteza.tendoctor.R.layout.common_view_recyclerview: {
        // The tag is read once per call and reused for the null test, the equality test and the
        // error message, so all three see the same value.
        final Object tag = view.getTag();
        // A missing tag is reported with a plain RuntimeException, while a tag that is present but
        // wrong is reported with IllegalArgumentException below; callers that catch only one of
        // these see the other.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal goes on the left of equals, so a non-String tag such as an Integer just
        // compares false and falls through to the throw instead of causing a ClassCastException.
        if("layout/common_view_recyclerview_0".equals(tag)) {
          return new CommonViewRecyclerviewBinding(bindingComponent, view);
        }
        // The message includes the received tag through string concatenation, which calls its
        // toString; a tag of "layout/common_view_recyclerview_1" is rejected here even though only
        // the suffix differs.
        throw new IllegalArgumentException("The tag for common_view_recyclerview is invalid. Received: " + tag);
      }
      // Same pattern for the loading variant: the tag "layout/common_view_recyclerview_loading_0"
      // builds CommonViewRecyclerviewLoadingBinding from the common library package, and a view
      // tagged for the plain recyclerview layout is rejected here.
      case com.evteza.tendoctor.R.layout.common_view_recyclerview_loading: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/common_view_recyclerview_loading_0".equals(tag)) {
          return new CommonViewRecyclerviewLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_view_recyclerview_loading is invalid. Received: " + tag);
      }
      // The refresh variant accepts only "layout/common_view_recyclerview_with_refresh_0"; because
      // the match is exact, the tag of the longer refresh-loading layout does not satisfy it even
      // though it starts with the same text.
      case com.evteza.tendoctor.R.layout.common_view_recyclerview_with_refresh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/common_view_recyclerview_with_refresh_0".equals(tag)) {
          return new CommonViewRecyclerviewWithRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_view_recyclerview_with_refresh is invalid. Received: " + tag);
      }
      // The refresh-loading layout has its own id and tag, so passing
      // R.layout.common_view_recyclerview_with_refresh with a view tagged for this layout throws
      // rather than returning this binding.
      case com.evteza.tendoctor.R.layout.common_view_recyclerview_with_refresh_loading: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/common_view_recyclerview_with_refresh_loading_0".equals(tag)) {
          return new CommonViewRecyclerviewWithRefreshLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_view_recyclerview_with_refresh_loading is invalid. Received: " + tag);
      }
      // The layout name has no main prefix, yet the binding class it builds is imported from the
      // module_main package; the switch goes only by layout id and tag, not by which module owns
      // the class.
      case com.evteza.tendoctor.R.layout.fragment_group_message_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_group_message_history_0".equals(tag)) {
          return new FragmentGroupMessageHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_message_history is invalid. Received: " + tag);
      }
      // Like the previous case, fragment_manager_by_me has no module prefix but resolves to
      // FragmentManagerByMeBinding from module_main. getLayoutId maps
      // "layout/fragment_manager_by_me_0" back to this same id.
      case com.evteza.tendoctor.R.layout.fragment_manager_by_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_manager_by_me_0".equals(tag)) {
          return new FragmentManagerByMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manager_by_me is invalid. Received: " + tag);
      }
      // First of the login-module cases; the view must carry "layout/login_activity_launcher_0",
      // and a null tag throws before any binding is built.
      case com.evteza.tendoctor.R.layout.login_activity_launcher: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_activity_launcher_0".equals(tag)) {
          return new LoginActivityLauncherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_launcher is invalid. Received: " + tag);
      }
      // Accepts only "layout/login_fragment_choose_0" and returns LoginFragmentChooseBinding; any
      // other non-null tag ends in IllegalArgumentException naming login_fragment_choose.
      case com.evteza.tendoctor.R.layout.login_fragment_choose: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_choose_0".equals(tag)) {
          return new LoginFragmentChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_choose is invalid. Received: " + tag);
      }
      // login_fragment_forget_password builds LoginFragmentForgetPasswordBinding; the expected tag
      // repeats the full layout name followed by _0.
      case com.evteza.tendoctor.R.layout.login_fragment_forget_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_forget_password_0".equals(tag)) {
          return new LoginFragmentForgetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_forget_password is invalid. Received: " + tag);
      }
      // For login_fragment_guide the accepted tag is "layout/login_fragment_guide_0";
      // login_item_guide_page further down is a separate layout with its own id and binding class.
      case com.evteza.tendoctor.R.layout.login_fragment_guide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_guide_0".equals(tag)) {
          return new LoginFragmentGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_guide is invalid. Received: " + tag);
      }
      // login_fragment_login builds LoginFragmentLoginBinding; login_fragment_logined_user, which
      // follows, has a different id and tag, so neither view can satisfy the other's case.
      case com.evteza.tendoctor.R.layout.login_fragment_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_login_0".equals(tag)) {
          return new LoginFragmentLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_login is invalid. Received: " + tag);
      }
      // The layout name logined_user stays as written in the class name
      // LoginFragmentLoginedUserBinding and in the tag string this case compares against.
      case com.evteza.tendoctor.R.layout.login_fragment_logined_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_logined_user_0".equals(tag)) {
          return new LoginFragmentLoginedUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_logined_user is invalid. Received: " + tag);
      }
      // login_fragment_register accepts only "layout/login_fragment_register_0" and returns
      // LoginFragmentRegisterBinding.
      case com.evteza.tendoctor.R.layout.login_fragment_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_register_0".equals(tag)) {
          return new LoginFragmentRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_register is invalid. Received: " + tag);
      }
      // login_fragment_splash builds LoginFragmentSplashBinding once the root view's tag equals
      // "layout/login_fragment_splash_0".
      case com.evteza.tendoctor.R.layout.login_fragment_splash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_fragment_splash_0".equals(tag)) {
          return new LoginFragmentSplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_splash is invalid. Received: " + tag);
      }
      // This login-module item shares its suffix with main_item_contact_list_content, but the two
      // have different ids and tags and build different binding classes from different packages.
      case com.evteza.tendoctor.R.layout.login_item_contact_list_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_item_contact_list_content_0".equals(tag)) {
          return new LoginItemContactListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_item_contact_list_content is invalid. Received: " + tag);
      }
      // login_item_guide_page accepts "layout/login_item_guide_page_0" and returns
      // LoginItemGuidePageBinding; it is the last login-module case before the main-module ones.
      case com.evteza.tendoctor.R.layout.login_item_guide_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/login_item_guide_page_0".equals(tag)) {
          return new LoginItemGuidePageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_item_guide_page is invalid. Received: " + tag);
      }
      // main_activity_conversation builds MainActivityConversationBinding; getLayoutId maps its
      // tag back to this same id.
      case com.evteza.tendoctor.R.layout.main_activity_conversation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_activity_conversation_0".equals(tag)) {
          return new MainActivityConversationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_activity_conversation is invalid. Received: " + tag);
      }
      // main_dialog_input accepts only "layout/main_dialog_input_0"; the two single-input dialogs
      // that follow are distinct layouts with their own tags.
      case com.evteza.tendoctor.R.layout.main_dialog_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_dialog_input_0".equals(tag)) {
          return new MainDialogInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_dialog_input is invalid. Received: " + tag);
      }
      // main_dialog_single_input builds MainDialogSingleInputBinding; a view tagged for
      // main_dialog_single_input_group fails this comparison because equals needs the whole string
      // to match.
      case com.evteza.tendoctor.R.layout.main_dialog_single_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_dialog_single_input_0".equals(tag)) {
          return new MainDialogSingleInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_dialog_single_input is invalid. Received: " + tag);
      }
      // The group variant of the single-input dialog, with tag
      // "layout/main_dialog_single_input_group_0" and binding class
      // MainDialogSingleInputGroupBinding.
      case com.evteza.tendoctor.R.layout.main_dialog_single_input_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_dialog_single_input_group_0".equals(tag)) {
          return new MainDialogSingleInputGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_dialog_single_input_group is invalid. Received: " + tag);
      }
      // main_fragment_add_manager builds MainFragmentAddManagerBinding; the by_me variant below
      // has its own id, so passing this id with that view's tag throws.
      case com.evteza.tendoctor.R.layout.main_fragment_add_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_add_manager_0".equals(tag)) {
          return new MainFragmentAddManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_add_manager is invalid. Received: " + tag);
      }
      // main_fragment_add_manager_by_me accepts "layout/main_fragment_add_manager_by_me_0" and
      // returns MainFragmentAddManagerByMeBinding.
      case com.evteza.tendoctor.R.layout.main_fragment_add_manager_by_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_add_manager_by_me_0".equals(tag)) {
          return new MainFragmentAddManagerByMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_add_manager_by_me is invalid. Received: " + tag);
      }
      // main_fragment_add_question builds MainFragmentAddQuestionBinding; main_item_add_question
      // later is a different layout with a different binding class.
      case com.evteza.tendoctor.R.layout.main_fragment_add_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_add_question_0".equals(tag)) {
          return new MainFragmentAddQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_add_question is invalid. Received: " + tag);
      }
      // main_fragment_add_tag accepts only "layout/main_fragment_add_tag_0"; main_fragment_set_tag
      // and main_fragment_tag_list are handled by their own cases.
      case com.evteza.tendoctor.R.layout.main_fragment_add_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_add_tag_0".equals(tag)) {
          return new MainFragmentAddTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_add_tag is invalid. Received: " + tag);
      }
      // main_fragment_add_way_set returns MainFragmentAddWaySetBinding once the tag matches
      // exactly.
      case com.evteza.tendoctor.R.layout.main_fragment_add_way_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_add_way_set_0".equals(tag)) {
          return new MainFragmentAddWaySetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_add_way_set is invalid. Received: " + tag);
      }
      // main_fragment_all_conversation_list builds MainFragmentAllConversationListBinding;
      // main_fragment_conversation_list is a separate case with a shorter tag.
      case com.evteza.tendoctor.R.layout.main_fragment_all_conversation_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_all_conversation_list_0".equals(tag)) {
          return new MainFragmentAllConversationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_all_conversation_list is invalid. Received: " + tag);
      }
      // Accepts "layout/main_fragment_binding_phone_or_email_0" and builds
      // MainFragmentBindingPhoneOrEmailBinding; the word binding here is part of the layout name.
      case com.evteza.tendoctor.R.layout.main_fragment_binding_phone_or_email: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_binding_phone_or_email_0".equals(tag)) {
          return new MainFragmentBindingPhoneOrEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_binding_phone_or_email is invalid. Received: " + tag);
      }
      // main_fragment_building returns MainFragmentBuildingBinding after the usual null check and
      // exact tag comparison.
      case com.evteza.tendoctor.R.layout.main_fragment_building: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_building_0".equals(tag)) {
          return new MainFragmentBuildingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_building is invalid. Received: " + tag);
      }
      // main_fragment_change_password builds MainFragmentChangePasswordBinding from a view tagged
      // "layout/main_fragment_change_password_0".
      case com.evteza.tendoctor.R.layout.main_fragment_change_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_change_password_0".equals(tag)) {
          return new MainFragmentChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_change_password is invalid. Received: " + tag);
      }
      // main_fragment_choose_friend_dialog accepts only its own tag and returns
      // MainFragmentChooseFriendDialogBinding.
      case com.evteza.tendoctor.R.layout.main_fragment_choose_friend_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_choose_friend_dialog_0".equals(tag)) {
          return new MainFragmentChooseFriendDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_choose_friend_dialog is invalid. Received: " + tag);
      }
      // main_fragment_choose_member builds MainFragmentChooseMemberBinding; a null tag throws
      // RuntimeException before the comparison.
      case com.evteza.tendoctor.R.layout.main_fragment_choose_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_choose_member_0".equals(tag)) {
          return new MainFragmentChooseMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_choose_member is invalid. Received: " + tag);
      }
      // main_fragment_contacts returns MainFragmentContactsBinding; main_fragment_mobile_contact
      // further down is a separate layout.
      case com.evteza.tendoctor.R.layout.main_fragment_contacts: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_contacts_0".equals(tag)) {
          return new MainFragmentContactsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_contacts is invalid. Received: " + tag);
      }
      // main_fragment_conversation_list accepts "layout/main_fragment_conversation_list_0"; a view
      // carrying the all_conversation_list tag is rejected because the strings differ.
      case com.evteza.tendoctor.R.layout.main_fragment_conversation_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_conversation_list_0".equals(tag)) {
          return new MainFragmentConversationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_conversation_list is invalid. Received: " + tag);
      }
      // main_fragment_discover builds MainFragmentDiscoverBinding once its tag matches.
      case com.evteza.tendoctor.R.layout.main_fragment_discover: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_discover_0".equals(tag)) {
          return new MainFragmentDiscoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_discover is invalid. Received: " + tag);
      }
      // main_fragment_edit_profile returns MainFragmentEditProfileBinding for the tag
      // "layout/main_fragment_edit_profile_0".
      case com.evteza.tendoctor.R.layout.main_fragment_edit_profile: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_edit_profile_0".equals(tag)) {
          return new MainFragmentEditProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_edit_profile is invalid. Received: " + tag);
      }
      // main_fragment_font_resize builds MainFragmentFontResizeBinding; any other tag gives an
      // IllegalArgumentException that names main_fragment_font_resize.
      case com.evteza.tendoctor.R.layout.main_fragment_font_resize: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_font_resize_0".equals(tag)) {
          return new MainFragmentFontResizeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_font_resize is invalid. Received: " + tag);
      }
      // main_fragment_friend accepts only "layout/main_fragment_friend_0"; the friend_request and
      // friend_space layouts that follow have their own ids and tags.
      case com.evteza.tendoctor.R.layout.main_fragment_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_friend_0".equals(tag)) {
          return new MainFragmentFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_friend is invalid. Received: " + tag);
      }
      // main_fragment_friend_request returns MainFragmentFriendRequestBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_fragment_friend_request: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_friend_request_0".equals(tag)) {
          return new MainFragmentFriendRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_friend_request is invalid. Received: " + tag);
      }
      // main_fragment_friend_space builds MainFragmentFriendSpaceBinding from a view tagged
      // "layout/main_fragment_friend_space_0".
      case com.evteza.tendoctor.R.layout.main_fragment_friend_space: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_friend_space_0".equals(tag)) {
          return new MainFragmentFriendSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_friend_space is invalid. Received: " + tag);
      }
      // main_fragment_group_info returns MainFragmentGroupInfoBinding; main_fragment_group_list
      // below is handled separately.
      case com.evteza.tendoctor.R.layout.main_fragment_group_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_group_info_0".equals(tag)) {
          return new MainFragmentGroupInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_group_info is invalid. Received: " + tag);
      }
      // main_fragment_group_list accepts "layout/main_fragment_group_list_0" and builds
      // MainFragmentGroupListBinding.
      case com.evteza.tendoctor.R.layout.main_fragment_group_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_group_list_0".equals(tag)) {
          return new MainFragmentGroupListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_group_list is invalid. Received: " + tag);
      }
      // main_fragment_main builds MainFragmentMainBinding once the root view carries
      // "layout/main_fragment_main_0".
      case com.evteza.tendoctor.R.layout.main_fragment_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_main_0".equals(tag)) {
          return new MainFragmentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_main is invalid. Received: " + tag);
      }
      // main_fragment_manager_by_me_request returns MainFragmentManagerByMeRequestBinding;
      // fragment_manager_by_me is a different layout with a shorter tag.
      case com.evteza.tendoctor.R.layout.main_fragment_manager_by_me_request: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_manager_by_me_request_0".equals(tag)) {
          return new MainFragmentManagerByMeRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_manager_by_me_request is invalid. Received: " + tag);
      }
      // main_fragment_me accepts only "layout/main_fragment_me_0"; for example, a view tagged
      // "layout/main_fragment_message_0" fails here and throws.
      case com.evteza.tendoctor.R.layout.main_fragment_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_me_0".equals(tag)) {
          return new MainFragmentMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_me is invalid. Received: " + tag);
      }
      // main_fragment_message builds MainFragmentMessageBinding for its own tag.
      case com.evteza.tendoctor.R.layout.main_fragment_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_message_0".equals(tag)) {
          return new MainFragmentMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_message is invalid. Received: " + tag);
      }
      // main_fragment_mobile_contact returns MainFragmentMobileContactBinding; its list item
      // main_item_mobile_contact is a separate case near the end.
      case com.evteza.tendoctor.R.layout.main_fragment_mobile_contact: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_mobile_contact_0".equals(tag)) {
          return new MainFragmentMobileContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_mobile_contact is invalid. Received: " + tag);
      }
      // main_fragment_my_manager_request builds MainFragmentMyManagerRequestBinding once the tag
      // matches exactly.
      case com.evteza.tendoctor.R.layout.main_fragment_my_manager_request: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_my_manager_request_0".equals(tag)) {
          return new MainFragmentMyManagerRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_my_manager_request is invalid. Received: " + tag);
      }
      // main_fragment_permission_choose accepts "layout/main_fragment_permission_choose_0"; the
      // member and setting permission layouts follow as separate cases.
      case com.evteza.tendoctor.R.layout.main_fragment_permission_choose: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_permission_choose_0".equals(tag)) {
          return new MainFragmentPermissionChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_permission_choose is invalid. Received: " + tag);
      }
      // main_fragment_permission_member returns MainFragmentPermissionMemberBinding for its exact
      // tag.
      case com.evteza.tendoctor.R.layout.main_fragment_permission_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_permission_member_0".equals(tag)) {
          return new MainFragmentPermissionMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_permission_member is invalid. Received: " + tag);
      }
      // main_fragment_permission_setting builds MainFragmentPermissionSettingBinding;
      // main_fragment_publish_permission is a different layout.
      case com.evteza.tendoctor.R.layout.main_fragment_permission_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_permission_setting_0".equals(tag)) {
          return new MainFragmentPermissionSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_permission_setting is invalid. Received: " + tag);
      }
      // main_fragment_personal_center returns MainFragmentPersonalCenterBinding;
      // main_item_personal_center has its own case and binding class.
      case com.evteza.tendoctor.R.layout.main_fragment_personal_center: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_personal_center_0".equals(tag)) {
          return new MainFragmentPersonalCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_personal_center is invalid. Received: " + tag);
      }
      // main_fragment_privacy builds MainFragmentPrivacyBinding after the null check and exact tag
      // comparison.
      case com.evteza.tendoctor.R.layout.main_fragment_privacy: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_privacy_0".equals(tag)) {
          return new MainFragmentPrivacyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_privacy is invalid. Received: " + tag);
      }
      // main_fragment_publish accepts only "layout/main_fragment_publish_0", so the
      // publish_permission view's tag does not satisfy it.
      case com.evteza.tendoctor.R.layout.main_fragment_publish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_publish_0".equals(tag)) {
          return new MainFragmentPublishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_publish is invalid. Received: " + tag);
      }
      // main_fragment_publish_permission returns MainFragmentPublishPermissionBinding for its own
      // tag.
      case com.evteza.tendoctor.R.layout.main_fragment_publish_permission: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_publish_permission_0".equals(tag)) {
          return new MainFragmentPublishPermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_publish_permission is invalid. Received: " + tag);
      }
      // main_fragment_qrcode builds MainFragmentQrcodeBinding; main_fragment_qrcode_scan is a
      // separate case whose tag differs by its suffix.
      case com.evteza.tendoctor.R.layout.main_fragment_qrcode: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_qrcode_0".equals(tag)) {
          return new MainFragmentQrcodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_qrcode is invalid. Received: " + tag);
      }
      // main_fragment_qrcode_scan returns MainFragmentQrcodeScanBinding once the root view carries
      // "layout/main_fragment_qrcode_scan_0".
      case com.evteza.tendoctor.R.layout.main_fragment_qrcode_scan: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_qrcode_scan_0".equals(tag)) {
          return new MainFragmentQrcodeScanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_qrcode_scan is invalid. Received: " + tag);
      }
      // main_fragment_question builds MainFragmentQuestionBinding; the question item layouts are
      // handled by their own cases further down.
      case com.evteza.tendoctor.R.layout.main_fragment_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_question_0".equals(tag)) {
          return new MainFragmentQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_question is invalid. Received: " + tag);
      }
      // main_fragment_reply accepts "layout/main_fragment_reply_0" and returns
      // MainFragmentReplyBinding.
      case com.evteza.tendoctor.R.layout.main_fragment_reply: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_reply_0".equals(tag)) {
          return new MainFragmentReplyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_reply is invalid. Received: " + tag);
      }
      // main_fragment_report builds MainFragmentReportBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_fragment_report: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_report_0".equals(tag)) {
          return new MainFragmentReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_report is invalid. Received: " + tag);
      }
      // main_fragment_safe returns MainFragmentSafeBinding after the usual null check and
      // comparison.
      case com.evteza.tendoctor.R.layout.main_fragment_safe: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_safe_0".equals(tag)) {
          return new MainFragmentSafeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_safe is invalid. Received: " + tag);
      }
      // main_fragment_search accepts only "layout/main_fragment_search_0"; a view tagged for
      // main_fragment_search_friend is rejected here.
      case com.evteza.tendoctor.R.layout.main_fragment_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_search_0".equals(tag)) {
          return new MainFragmentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_search is invalid. Received: " + tag);
      }
      // main_fragment_search_friend builds MainFragmentSearchFriendBinding;
      // main_item_search_friend is the separate list-item case.
      case com.evteza.tendoctor.R.layout.main_fragment_search_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_search_friend_0".equals(tag)) {
          return new MainFragmentSearchFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_search_friend is invalid. Received: " + tag);
      }
      // main_fragment_set_tag returns MainFragmentSetTagBinding for the tag
      // "layout/main_fragment_set_tag_0".
      case com.evteza.tendoctor.R.layout.main_fragment_set_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_set_tag_0".equals(tag)) {
          return new MainFragmentSetTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_set_tag is invalid. Received: " + tag);
      }
      // main_fragment_setting builds MainFragmentSettingBinding once its tag matches.
      case com.evteza.tendoctor.R.layout.main_fragment_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_setting_0".equals(tag)) {
          return new MainFragmentSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_setting is invalid. Received: " + tag);
      }
      // main_fragment_sub_conversation_parent returns MainFragmentSubConversationParentBinding for
      // its exact tag.
      case com.evteza.tendoctor.R.layout.main_fragment_sub_conversation_parent: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_sub_conversation_parent_0".equals(tag)) {
          return new MainFragmentSubConversationParentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_sub_conversation_parent is invalid. Received: " + tag);
      }
      // main_fragment_tag_list builds MainFragmentTagListBinding; main_item_tag_list is its
      // separate item case.
      case com.evteza.tendoctor.R.layout.main_fragment_tag_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_tag_list_0".equals(tag)) {
          return new MainFragmentTagListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_tag_list is invalid. Received: " + tag);
      }
      // main_fragment_user_info accepts "layout/main_fragment_user_info_0" and returns
      // MainFragmentUserInfoBinding.
      case com.evteza.tendoctor.R.layout.main_fragment_user_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_user_info_0".equals(tag)) {
          return new MainFragmentUserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_user_info is invalid. Received: " + tag);
      }
      // main_fragment_vip_add builds MainFragmentVipAddBinding; main_fragment_vip_list follows
      // with its own id.
      case com.evteza.tendoctor.R.layout.main_fragment_vip_add: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_vip_add_0".equals(tag)) {
          return new MainFragmentVipAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_vip_add is invalid. Received: " + tag);
      }
      // main_fragment_vip_list returns MainFragmentVipListBinding once the tag matches exactly.
      case com.evteza.tendoctor.R.layout.main_fragment_vip_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_vip_list_0".equals(tag)) {
          return new MainFragmentVipListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_vip_list is invalid. Received: " + tag);
      }
      // main_fragment_web builds MainFragmentWebBinding, the last of the alphabetical
      // main_fragment cases.
      case com.evteza.tendoctor.R.layout.main_fragment_web: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_fragment_web_0".equals(tag)) {
          return new MainFragmentWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_web is invalid. Received: " + tag);
      }
      // First of the main_item cases: main_item_add_question accepts only
      // "layout/main_item_add_question_0" and returns MainItemAddQuestionBinding.
      case com.evteza.tendoctor.R.layout.main_item_add_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_add_question_0".equals(tag)) {
          return new MainItemAddQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_add_question is invalid. Received: " + tag);
      }
      // main_item_answer_question builds MainItemAnswerQuestionBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_item_answer_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_answer_question_0".equals(tag)) {
          return new MainItemAnswerQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_answer_question is invalid. Received: " + tag);
      }
      // main_item_contact_list_content returns MainItemContactListContentBinding from module_main,
      // unlike the same-suffix login layout, which builds a login-package class.
      case com.evteza.tendoctor.R.layout.main_item_contact_list_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_contact_list_content_0".equals(tag)) {
          return new MainItemContactListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_contact_list_content is invalid. Received: " + tag);
      }
      // main_item_contact_list_header builds MainItemContactListHeaderBinding; header and content
      // are distinct layouts with distinct tags.
      case com.evteza.tendoctor.R.layout.main_item_contact_list_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_contact_list_header_0".equals(tag)) {
          return new MainItemContactListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_contact_list_header is invalid. Received: " + tag);
      }
      // main_item_friend accepts "layout/main_item_friend_0"; main_item_friend_binding is a
      // longer, different tag, so the two never match each other.
      case com.evteza.tendoctor.R.layout.main_item_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_friend_0".equals(tag)) {
          return new MainItemFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_friend is invalid. Received: " + tag);
      }
      // Because the layout name already ends in binding, its class name repeats the word as
      // MainItemFriendBindingBinding; the accepted tag is "layout/main_item_friend_binding_0".
      case com.evteza.tendoctor.R.layout.main_item_friend_binding: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_friend_binding_0".equals(tag)) {
          return new MainItemFriendBindingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_friend_binding is invalid. Received: " + tag);
      }
      // main_item_group builds MainItemGroupBinding; the three group_member layouts that follow
      // are separate cases.
      case com.evteza.tendoctor.R.layout.main_item_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_group_0".equals(tag)) {
          return new MainItemGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_group is invalid. Received: " + tag);
      }
      // main_item_group_member returns MainItemGroupMemberBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_item_group_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_group_member_0".equals(tag)) {
          return new MainItemGroupMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_group_member is invalid. Received: " + tag);
      }
      // main_item_group_member_add builds MainItemGroupMemberAddBinding once the root view carries
      // its own tag.
      case com.evteza.tendoctor.R.layout.main_item_group_member_add: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_group_member_add_0".equals(tag)) {
          return new MainItemGroupMemberAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_group_member_add is invalid. Received: " + tag);
      }
      // main_item_group_member_delete returns MainItemGroupMemberDeleteBinding; the add variant's
      // tag does not satisfy this case.
      case com.evteza.tendoctor.R.layout.main_item_group_member_delete: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_group_member_delete_0".equals(tag)) {
          return new MainItemGroupMemberDeleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_group_member_delete is invalid. Received: " + tag);
      }
      // main_item_nine_img accepts "layout/main_item_nine_img_0" and builds
      // MainItemNineImgBinding.
      case com.evteza.tendoctor.R.layout.main_item_nine_img: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_nine_img_0".equals(tag)) {
          return new MainItemNineImgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_nine_img is invalid. Received: " + tag);
      }
      // main_item_permission_user returns MainItemPermissionUserBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_item_permission_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_permission_user_0".equals(tag)) {
          return new MainItemPermissionUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_permission_user is invalid. Received: " + tag);
      }
      // main_item_personal_center builds MainItemPersonalCenterBinding, separate from the
      // main_fragment_personal_center case.
      case com.evteza.tendoctor.R.layout.main_item_personal_center: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_personal_center_0".equals(tag)) {
          return new MainItemPersonalCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_personal_center is invalid. Received: " + tag);
      }
      // main_item_search_friend returns MainItemSearchFriendBinding once the tag matches.
      case com.evteza.tendoctor.R.layout.main_item_search_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_search_friend_0".equals(tag)) {
          return new MainItemSearchFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_search_friend is invalid. Received: " + tag);
      }
      // main_item_tag_list builds MainItemTagListBinding for "layout/main_item_tag_list_0".
      case com.evteza.tendoctor.R.layout.main_item_tag_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_tag_list_0".equals(tag)) {
          return new MainItemTagListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_tag_list is invalid. Received: " + tag);
      }
      // main_item_tool returns MainItemToolBinding after the null check and exact tag comparison.
      case com.evteza.tendoctor.R.layout.main_item_tool: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_tool_0".equals(tag)) {
          return new MainItemToolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_tool is invalid. Received: " + tag);
      }
      // main_layout_switch accepts only "layout/main_layout_switch_0" and builds
      // MainLayoutSwitchBinding.
      case com.evteza.tendoctor.R.layout.main_layout_switch: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_layout_switch_0".equals(tag)) {
          return new MainLayoutSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_layout_switch is invalid. Received: " + tag);
      }
      // main_view_content returns MainViewContentBinding for its exact tag.
      case com.evteza.tendoctor.R.layout.main_view_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_view_content_0".equals(tag)) {
          return new MainViewContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_view_content is invalid. Received: " + tag);
      }
      // The cases from here on are out of alphabetical order; a switch resolves by value, so their
      // position has no effect. fragment_my_manager builds FragmentMyManagerBinding from
      // module_main.
      case com.evteza.tendoctor.R.layout.fragment_my_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_my_manager_0".equals(tag)) {
          return new FragmentMyManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_manager is invalid. Received: " + tag);
      }
      // main_item_mobile_contact builds MainItemMobileContactBinding, the list item counterpart of
      // main_fragment_mobile_contact.
      case com.evteza.tendoctor.R.layout.main_item_mobile_contact: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_mobile_contact_0".equals(tag)) {
          return new MainItemMobileContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_mobile_contact is invalid. Received: " + tag);
      }
      // main_item_photo returns MainItemPhotoBinding for the tag "layout/main_item_photo_0".
      case com.evteza.tendoctor.R.layout.main_item_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_item_photo_0".equals(tag)) {
          return new MainItemPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_item_photo is invalid. Received: " + tag);
      }
      // main_view_label_form builds MainViewLabelFormBinding once the root view's tag matches.
      case com.evteza.tendoctor.R.layout.main_view_label_form: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/main_view_label_form_0".equals(tag)) {
          return new MainViewLabelFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_view_label_form is invalid. Received: " + tag);
      }
      // Despite the common in its name, view_common_search builds ViewCommonSearchBinding imported
      // from the module_main package; the tag must be "layout/view_common_search_0".
      case com.evteza.tendoctor.R.layout.view_common_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_common_search_0".equals(tag)) {
          return new ViewCommonSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_common_search is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case, for example 0 or an id from an R class not
    // listed above; callers get null, not an exception.
    return null;
  }

  /**
   * Multi-root overload, taking an array of root views for one layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null whatever views and layoutId are passed, so no layout in this mapper is resolved
    // through the array form.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout id. For example, "layout/main_item_tool_0"
   * returns R.layout.main_item_tool, and passing that id plus a view with the same tag to
   * getDataBinder yields MainItemToolBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test must come first because a Java switch on a null String throws
    // NullPointerException; here a null tag just yields 0.
    if (tag == null) {
      return 0;
    }
    // A String switch matches case labels with hashCode and then equals, so the order of the cases
    // below does not matter and each label must be unique.
    switch(tag) {
      // Each case returns the R.layout constant whose name matches the text between "layout/" and
      // the trailing _0 in the tag.
      case "layout/main_fragment_vip_add_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_vip_add;
      }
      case "layout/main_fragment_choose_friend_dialog_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_choose_friend_dialog;
      }
      case "layout/main_fragment_qrcode_scan_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_qrcode_scan;
      }
      case "layout/main_item_tool_0": {
        return com.evteza.tendoctor.R.layout.main_item_tool;
      }
      case "layout/main_fragment_building_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_building;
      }
      case "layout/login_activity_launcher_0": {
        return com.evteza.tendoctor.R.layout.login_activity_launcher;
      }
      case "layout/main_item_group_0": {
        return com.evteza.tendoctor.R.layout.main_item_group;
      }
      case "layout/main_fragment_conversation_list_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_conversation_list;
      }
      case "layout/main_fragment_friend_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_friend;
      }
      case "layout/main_dialog_input_0": {
        return com.evteza.tendoctor.R.layout.main_dialog_input;
      }
      case "layout/main_fragment_mobile_contact_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_mobile_contact;
      }
      case "layout/main_item_contact_list_header_0": {
        return com.evteza.tendoctor.R.layout.main_item_contact_list_header;
      }
      case "layout/main_layout_switch_0": {
        return com.evteza.tendoctor.R.layout.main_layout_switch;
      }
      case "layout/main_view_label_form_0": {
        return com.evteza.tendoctor.R.layout.main_view_label_form;
      }
      case "layout/main_fragment_sub_conversation_parent_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_sub_conversation_parent;
      }
      case "layout/main_fragment_permission_member_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_permission_member;
      }
      case "layout/main_fragment_friend_space_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_friend_space;
      }
      case "layout/login_item_contact_list_content_0": {
        return com.evteza.tendoctor.R.layout.login_item_contact_list_content;
      }
      case "layout/main_fragment_contacts_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_contacts;
      }
      case "layout/main_fragment_friend_request_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_friend_request;
      }
      case "layout/login_item_guide_page_0": {
        return com.evteza.tendoctor.R.layout.login_item_guide_page;
      }
      case "layout/main_fragment_tag_list_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_tag_list;
      }
      case "layout/main_fragment_add_question_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_add_question;
      }
      case "layout/main_fragment_discover_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_discover;
      }
      case "layout/main_fragment_question_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_question;
      }
      // Tags for the common library layouts are mixed in with the module layouts; they resolve the
      // same way because all ids come from the one R class.
      case "layout/common_view_recyclerview_with_refresh_0": {
        return com.evteza.tendoctor.R.layout.common_view_recyclerview_with_refresh;
      }
      case "layout/main_item_answer_question_0": {
        return com.evteza.tendoctor.R.layout.main_item_answer_question;
      }
      case "layout/main_item_contact_list_content_0": {
        return com.evteza.tendoctor.R.layout.main_item_contact_list_content;
      }
      case "layout/main_fragment_add_tag_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_add_tag;
      }
      case "layout/main_fragment_user_info_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_user_info;
      }
      case "layout/main_item_personal_center_0": {
        return com.evteza.tendoctor.R.layout.main_item_personal_center;
      }
      case "layout/main_fragment_report_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_report;
      }
      case "layout/common_view_recyclerview_0": {
        return com.evteza.tendoctor.R.layout.common_view_recyclerview;
      }
      // The doubled word is kept in the tag: "layout/main_item_friend_binding_0" maps to
      // R.layout.main_item_friend_binding.
      case "layout/main_item_friend_binding_0": {
        return com.evteza.tendoctor.R.layout.main_item_friend_binding;
      }
      case "layout/login_fragment_choose_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_choose;
      }
      case "layout/main_fragment_choose_member_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_choose_member;
      }
      case "layout/main_fragment_manager_by_me_request_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_manager_by_me_request;
      }
      case "layout/main_fragment_binding_phone_or_email_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_binding_phone_or_email;
      }
      case "layout/main_fragment_vip_list_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_vip_list;
      }
      case "layout/main_fragment_edit_profile_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_edit_profile;
      }
      case "layout/view_common_search_0": {
        return com.evteza.tendoctor.R.layout.view_common_search;
      }
      case "layout/main_fragment_font_resize_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_font_resize;
      }
      case "layout/main_fragment_set_tag_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_set_tag;
      }
      case "layout/login_fragment_splash_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_splash;
      }
      case "layout/main_view_content_0": {
        return com.evteza.tendoctor.R.layout.main_view_content;
      }
      case "layout/main_fragment_qrcode_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_qrcode;
      }
      case "layout/main_item_add_question_0": {
        return com.evteza.tendoctor.R.layout.main_item_add_question;
      }
      case "layout/main_fragment_web_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_web;
      }
      case "layout/main_fragment_add_manager_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_add_manager;
      }
      case "layout/main_item_friend_0": {
        return com.evteza.tendoctor.R.layout.main_item_friend;
      }
      case "layout/main_fragment_publish_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_publish;
      }
      case "layout/main_fragment_permission_setting_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_permission_setting;
      }
      case "layout/main_fragment_setting_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_setting;
      }
      case "layout/main_item_nine_img_0": {
        return com.evteza.tendoctor.R.layout.main_item_nine_img;
      }
      case "layout/main_fragment_add_way_set_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_add_way_set;
      }
      case "layout/main_fragment_me_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_me;
      }
      case "layout/main_fragment_main_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_main;
      }
      case "layout/main_item_group_member_0": {
        return com.evteza.tendoctor.R.layout.main_item_group_member;
      }
      case "layout/main_fragment_my_manager_request_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_my_manager_request;
      }
      case "layout/main_fragment_search_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_search;
      }
      case "layout/main_item_mobile_contact_0": {
        return com.evteza.tendoctor.R.layout.main_item_mobile_contact;
      }
      case "layout/main_fragment_safe_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_safe;
      }
      // fragment_my_manager has no module prefix in its tag, yet it still resolves through the
      // same R class as the main layouts.
      case "layout/fragment_my_manager_0": {
        return com.evteza.tendoctor.R.layout.fragment_my_manager;
      }
      case "layout/login_fragment_login_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_login;
      }
      case "layout/main_fragment_change_password_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_change_password;
      }
      case "layout/login_fragment_guide_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_guide;
      }
      case "layout/main_fragment_publish_permission_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_publish_permission;
      }
      case "layout/main_item_tag_list_0": {
        return com.evteza.tendoctor.R.layout.main_item_tag_list;
      }
      case "layout/main_activity_conversation_0": {
        return com.evteza.tendoctor.R.layout.main_activity_conversation;
      }
      case "layout/main_item_search_friend_0": {
        return com.evteza.tendoctor.R.layout.main_item_search_friend;
      }
      case "layout/main_fragment_permission_choose_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_permission_choose;
      }
      case "layout/main_item_permission_user_0": {
        return com.evteza.tendoctor.R.layout.main_item_permission_user;
      }
      case "layout/main_fragment_search_friend_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_search_friend;
      }
      case "layout/main_fragment_add_manager_by_me_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_add_manager_by_me;
      }
      case "layout/main_item_group_member_delete_0": {
        return com.evteza.tendoctor.R.layout.main_item_group_member_delete;
      }
      case "layout/main_fragment_reply_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_reply;
      }
      case "layout/main_fragment_all_conversation_list_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_all_conversation_list;
      }
      case "layout/main_fragment_group_info_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_group_info;
      }
      case "layout/main_fragment_group_list_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_group_list;
      }
      case "layout/main_dialog_single_input_0": {
        return com.evteza.tendoctor.R.layout.main_dialog_single_input;
      }
      case "layout/main_item_group_member_add_0": {
        return com.evteza.tendoctor.R.layout.main_item_group_member_add;
      }
      case "layout/login_fragment_register_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_register;
      }
      case "layout/common_view_recyclerview_with_refresh_loading_0": {
        return com.evteza.tendoctor.R.layout.common_view_recyclerview_with_refresh_loading;
      }
      case "layout/main_item_photo_0": {
        return com.evteza.tendoctor.R.layout.main_item_photo;
      }
      case "layout/main_fragment_privacy_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_privacy;
      }
      case "layout/login_fragment_logined_user_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_logined_user;
      }
      // Another unprefixed layout: "layout/fragment_group_message_history_0" maps back to
      // R.layout.fragment_group_message_history.
      case "layout/fragment_group_message_history_0": {
        return com.evteza.tendoctor.R.layout.fragment_group_message_history;
      }
      case "layout/main_fragment_message_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_message;
      }
      case "layout/common_view_recyclerview_loading_0": {
        return com.evteza.tendoctor.R.layout.common_view_recyclerview_loading;
      }
      case "layout/main_dialog_single_input_group_0": {
        return com.evteza.tendoctor.R.layout.main_dialog_single_input_group;
      }
      case "layout/fragment_manager_by_me_0": {
        return com.evteza.tendoctor.R.layout.fragment_manager_by_me;
      }
      case "layout/login_fragment_forget_password_0": {
        return com.evteza.tendoctor.R.layout.login_fragment_forget_password;
      }
      case "layout/main_fragment_personal_center_0": {
        return com.evteza.tendoctor.R.layout.main_fragment_personal_center;
      }
    }
    // Reached for any non-null tag with no case, including tags that differ only in the suffix
    // such as "layout/main_fragment_me_1"; 0 is returned, the same value as for a null tag.
    return 0;
  }

  /**
   * Turns an integer id into a property name by using it as a direct index into
   * InnerBrLookup.sKeys, so the id's value is the name's position in that array.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Bounds check against the 28-entry array: ids 0 to 27 are valid, while -1 or 28 return null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Worked values: id 0 gives "_all", id 1 gives "announcement", id 19 gives "model" and id 27
    // gives "viewModel".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the names array; as a static nested class, its array is set up when the
   * class is first used, which here is the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Entry 0 is "_all" and the rest follow in ASCII order, so "enableRefresh" sits before
     * "enabled" because an uppercase R sorts before a lowercase d. Inserting or reordering names
     * shifts the index of every later entry, so any id that points past the change then resolves
     * to a different name.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"announcement"
      ,"checked"
      ,"command"
      ,"content"
      ,"debounce"
      ,"describe"
      ,"enableInput"
      ,"enableLoadMore"
      ,"enableRefresh"
      ,"enabled"
      ,"errorMsg"
      ,"hintStr"
      ,"icon"
      ,"isHideRight"
      ,"isShowIcon"
      ,"item"
      ,"label"
      ,"loadingMore"
      ,"model"
      ,"name"
      ,"onLoadMore"
      ,"onRefresh"
      ,"onReload"
      ,"pageState"
      ,"refreshing"
      ,"rightContent"
      ,"viewModel"};
  }
}
