/*
 * Maps Android layout resource ids and layout tag strings to data binding objects for the app's
 * screens and list rows. The view-based a switches on a com.norvavan.hoursekeeper.R.layout id,
 * calls the matching binding class's static bind with the given view and DataBindingComponent, and
 * returns null for any id it does not list. The String-based a turns a tag of the form
 * "layout/<name>_0" into the same kind of layout id, or 0 for a null or unknown tag, so its result
 * can be handed to the view-based lookup. The int-based a reads a fixed three-entry name table
 * held in the nested a_2 class, which is built once and then only read.
 */
package android.databinding;

import android.view.View;

import com.norvavan.hoursekeeper.binding.AboutActivityBinding;
import com.norvavan.hoursekeeper.binding.AccountFindbackPwdActivityBinding;
import com.norvavan.hoursekeeper.binding.AccountLoginActivityBinding;
import com.norvavan.hoursekeeper.binding.AccountRegistActivityBinding;
import com.norvavan.hoursekeeper.binding.ChangePassBinding;
import com.norvavan.hoursekeeper.binding.DataModificationChangeActivityBinding;
import com.norvavan.hoursekeeper.binding.DeviceUpdateListActivityBinding;
import com.norvavan.hoursekeeper.binding.FeedbackActivityBinding;
import com.norvavan.hoursekeeper.binding.FeedbackCommonProblemFragmentBinding;
import com.norvavan.hoursekeeper.binding.FeedbackCommonProblemFragmentItemBinding;
import com.norvavan.hoursekeeper.binding.FeedbackDetailActivityBinding;
import com.norvavan.hoursekeeper.binding.FeedbackDetailsResponseActivityBinding;
import com.norvavan.hoursekeeper.binding.FeedbackGrideItemBinding;
import com.norvavan.hoursekeeper.binding.FeedbackMineFragmentBinding;
import com.norvavan.hoursekeeper.binding.FragmentMainHomeAddBinding;
import com.norvavan.hoursekeeper.binding.GesturePasswordBinding;
import com.norvavan.hoursekeeper.binding.GuideActivityBinding;
import com.norvavan.hoursekeeper.binding.GuideFragment1Binding;
import com.norvavan.hoursekeeper.binding.GuideFragment2Binding;
import com.norvavan.hoursekeeper.binding.GuideFragment3Binding;
import com.norvavan.hoursekeeper.binding.JpushDeviceUpdateItemBinding;
import com.norvavan.hoursekeeper.binding.MainActivityBinding;
import com.norvavan.hoursekeeper.binding.MainHomeViewpagerFragmentBinding;
import com.norvavan.hoursekeeper.binding.MainMineFragmentBinding;
import com.norvavan.hoursekeeper.binding.MessageCenterActivityBinding;
import com.norvavan.hoursekeeper.binding.MessageCenterCategoryItemBinding;
import com.norvavan.hoursekeeper.binding.MessageCenterHeaderBinding;
import com.norvavan.hoursekeeper.binding.MessageCenterLockMessageItemBinding;
import com.norvavan.hoursekeeper.binding.MessageDetailActivityBinding;
import com.norvavan.hoursekeeper.binding.MessageListItemBinding;
import com.norvavan.hoursekeeper.binding.PersonalDataActivityBinding;
import com.norvavan.hoursekeeper.binding.ProtocolSettingActivityBinding;
import com.norvavan.hoursekeeper.binding.RemoteOpenBinding;
import com.norvavan.hoursekeeper.binding.SetGestruePasswordBinding;
import com.norvavan.hoursekeeper.binding.SplashActivityBinding;
import com.norvavan.hoursekeeper.binding.ViewPagerActivityBinding;
import com.norvavan.hoursekeeper.binding.WebViewActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmCorrelationItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1CardAddActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1CardAddListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1ContactsUserActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1FingerprintListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1GatewayWifiItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1ItemFilterBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1ItemUserManageBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockNameChangeActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockVersionUpdateActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserCardChangeActivittyBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintChangeActivittyBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintListActivityBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2ActivityKeyListBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2ContactsUserActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2ItemKeylistBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2ItemUserManageBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockKeyChangeActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockNameChangeActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminListItemBinding;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AgeSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmCorrelationItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3CardAddActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3CardAddListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ContactsUserActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FarOpenActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FingerprintListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3GatewayWifiItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemFastFingerprintBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemFilterBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemUserManageBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockNameChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockVersionUpdateActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminTimeManagerActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserCardChangeActivittyBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintChangeActivittyBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintListActivityBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmCorrelationItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4CardAddActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4CardAddListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ContactsUserActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4FingerprintListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4GatewayWifiItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemFastFingerprintBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemFilterBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemUserManageBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockNameChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockVersionUpdateActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminTimeManagerActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserCardChangeActivittyBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintChangeActivittyBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintListActivityBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ActivityFastFingerprintBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AgeSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmCorrelationItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5CardAddActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5CardAddListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ContactsUserActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FarOpenActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FingerprintListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5GatewayWifiItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ItemFastFingerprintBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ItemFilterBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5ItemUserManageBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockNameChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockVersionUpdateActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminTimeManagerActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserCardChangeActivittyBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintChangeActivittyBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintListActivityBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintListItemBinding;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserNameAndPhoneChangeActivityBinding;

/**
 * Package-private, so only code in android.databinding can reach it. Each lookup depends only on
 * its arguments and the static a_2 table, and none of the methods calls another. Any chaining,
 * such as tag to layout id to binding, is left to the caller, who must also check the null or 0
 * that each lookup uses for "not found".
 */
class i {
  static final int a = 18;

  /**
   * Holder class for the name table. Its static initializer runs the first time a_2 is touched,
   * which in this class happens only through the int-based a below. The JVM's class initialization
   * rules then build the array exactly once, even if several threads make that first call
   * together, with no explicit locking needed here.
   */
  private static class a_2 {
    /**
     * Indexed by the int-based a, which checks each id against this array's current length rather
     * than a fixed 3. Entries added here therefore become reachable without any change to that
     * method.
     */
    static String[] a;
    static {
      // Three slots, so the valid indexes are 0, 1 and 2. The three assignments below fill every
      // slot, so no valid index returns a null entry.
      a = new String[3];
      // Entries are stored in index order: a(0) gives "_all", a(1) gives "handler" and a(2) gives
      // "timeStr". Callers pass the position, not the text, so swapping two of these lines changes
      // which name each index returns without any compile error.
      a[0] = "_all";
      a[1] = "handler";
      a[2] = "timeStr";
    }
  }
  /**
   * Holds no instance fields, so separate instances behave identically. Each method reads only
   * constants, its own arguments and the static a_2 table, and creating an instance does not load
   * a_2.
   */
  public i() {
  }
  /**
   * Returns the binding whose class matches layoutId, bound to a view that has already been
   * inflated. Every bind call receives the same bindingComponent, unchanged. Example: layoutId
   * R.layout.about_activity selects AboutActivityBinding.bind(view, bindingComponent) and returns
   * its result. An id that is not listed, such as 0 or a drawable id, matches no case and yields
   * null. The method never checks that view really came from layoutId, so the caller must keep
   * that pairing right.
   */
  public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Stays null unless a case matches, which makes null the only signal for an unknown layout id.
    // Callers must test for it before using the result.
    ViewDataBinding returnBinding = null;
    // Each case label is a com.norvavan.hoursekeeper.R.layout field. Java accepts only constant
    // expressions as case labels, so this compiles only while those fields are compile-time
    // constants. Two layouts with the same value would be a duplicate-label compile error. The
    // order of the cases has no effect on which branch runs.
    switch(layoutId) {
      // The cases follow alphabetical order of layout name, with the typeN groups in the middle
      // and view_pager_activity and webview_activity after them. Keeping a new layout at its
      // alphabetical place keeps it easy to find and compare against the tag switch below.
      case com.norvavan.hoursekeeper.R.layout.about_activity:
        // bind takes the view first and the component second, and every case below keeps that
        // order. Assigning the result to returnBinding compiles only because each bind returns a
        // subtype of ViewDataBinding.
        returnBinding = AboutActivityBinding.bind(view, bindingComponent);
        // Each break ends the switch after one bind. If a break were dropped, control would fall
        // into the next case, run a second and unrelated bind on the same view, and overwrite
        // returnBinding with that result.
        break;
      // Most cases turn the layout name into the class name by capitalizing each
      // underscore-separated word, as account_findback_pwd_activity becomes
      // AccountFindbackPwdActivityBinding. The parts findback and pwd appear as-is in both names,
      // so a search for this screen should use those exact spellings.
      case com.norvavan.hoursekeeper.R.layout.account_findback_pwd_activity:
        returnBinding = AccountFindbackPwdActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.account_login_activity:
        returnBinding = AccountLoginActivityBinding.bind(view, bindingComponent);
        break;
      // account_regist_activity and AccountRegistActivityBinding share the regist spelling. The
      // matching tag below is "layout/account_regist_activity_0", so all three forms must change
      // together if the layout is renamed.
      case com.norvavan.hoursekeeper.R.layout.account_regist_activity:
        returnBinding = AccountRegistActivityBinding.bind(view, bindingComponent);
        break;
      // The class name does not follow the layout name here: activity_gesture_password pairs with
      // GesturePasswordBinding, without the word activity. The case spells out this pairing, so
      // the names need not match, but renaming either side means editing this line by hand.
      case com.norvavan.hoursekeeper.R.layout.activity_gesture_password:
        returnBinding = GesturePasswordBinding.bind(view, bindingComponent);
        break;
      // Same pattern as the gesture layout: activity_remote_open binds through RemoteOpenBinding.
      // A search for a class named ActivityRemoteOpenBinding finds nothing, so look the layout up
      // here to find the class it uses.
      case com.norvavan.hoursekeeper.R.layout.activity_remote_open:
        returnBinding = RemoteOpenBinding.bind(view, bindingComponent);
        break;
      // activity_set_gestrue_password pairs with SetGestruePasswordBinding. The gestrue spelling
      // is identical in the R field, the class and the tag below, and these literal identifiers
      // are what link them.
      case com.norvavan.hoursekeeper.R.layout.activity_set_gestrue_password:
        returnBinding = SetGestruePasswordBinding.bind(view, bindingComponent);
        break;
      // change_pass_activity pairs with ChangePassBinding, which has no Activity suffix. The tag
      // below still uses the full layout name, "layout/change_pass_activity_0".
      case com.norvavan.hoursekeeper.R.layout.change_pass_activity:
        returnBinding = ChangePassBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.data_modification_change_activity:
        returnBinding = DataModificationChangeActivityBinding.bind(view, bindingComponent);
        break;
      // device_update_list_activity and jpush_device_update_item are separate layouts with
      // separate ids. The list screen and the row each need their own case, and binding one
      // layout's view with the other's id would give the wrong class.
      case com.norvavan.hoursekeeper.R.layout.device_update_list_activity:
        returnBinding = DeviceUpdateListActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.feedback_activity:
        returnBinding = FeedbackActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.feedback_common_problem_fragment:
        returnBinding = FeedbackCommonProblemFragmentBinding.bind(view, bindingComponent);
        break;
      // The common-problem fragment and its row layout differ only by the _item suffix. Each has
      // its own id and class, so a row view must be bound with the _item id to get
      // FeedbackCommonProblemFragmentItemBinding rather than the fragment's binding.
      case com.norvavan.hoursekeeper.R.layout.feedback_common_problem_fragment_item:
        returnBinding = FeedbackCommonProblemFragmentItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.feedback_detail_activity:
        returnBinding = FeedbackDetailActivityBinding.bind(view, bindingComponent);
        break;
      // feedback_detail_activity and feedback_details_response_activity differ by one letter in
      // detail/details as well as by the response part. They are distinct ids with distinct
      // classes, so take care to pick the right one when adding a case nearby.
      case com.norvavan.hoursekeeper.R.layout.feedback_details_response_activity:
        returnBinding = FeedbackDetailsResponseActivityBinding.bind(view, bindingComponent);
        break;
      // feedback_gride_item and FeedbackGrideItemBinding share the gride spelling, and the tag
      // below uses the same text. Like every identifier here, it must match exactly.
      case com.norvavan.hoursekeeper.R.layout.feedback_gride_item:
        returnBinding = FeedbackGrideItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.feedback_mine_fragment:
        returnBinding = FeedbackMineFragmentBinding.bind(view, bindingComponent);
        break;
      // fragment_main_home_add puts fragment first, while the typeN home layouts end in
      // main_home_fragment. Because of this, it sorts among the f names and not with the home
      // fragments.
      case com.norvavan.hoursekeeper.R.layout.fragment_main_home_add:
        returnBinding = FragmentMainHomeAddBinding.bind(view, bindingComponent);
        break;
      // guide_activity and the three guide_fragment layouts each have their own case. Binding a
      // fragment root with the activity's id would call GuideActivityBinding on the wrong view.
      case com.norvavan.hoursekeeper.R.layout.guide_activity:
        returnBinding = GuideActivityBinding.bind(view, bindingComponent);
        break;
      // The three guide fragment layouts differ only by a digit, and each has its own case and
      // class. The tag lookup below maps "layout/guide_fragment1_0" to the first of them, so both
      // switches agree on this trio.
      case com.norvavan.hoursekeeper.R.layout.guide_fragment1:
        returnBinding = GuideFragment1Binding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.guide_fragment2:
        returnBinding = GuideFragment2Binding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.guide_fragment3:
        returnBinding = GuideFragment3Binding.bind(view, bindingComponent);
        break;
      // jpush_device_update_item keeps the jpush part in its class name,
      // JpushDeviceUpdateItemBinding, with only the first letter capitalized.
      case com.norvavan.hoursekeeper.R.layout.jpush_device_update_item:
        returnBinding = JpushDeviceUpdateItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.main_activity:
        returnBinding = MainActivityBinding.bind(view, bindingComponent);
        break;
      // main_home_viewpager_fragment becomes MainHomeViewpagerFragmentBinding with a lowercase p,
      // because viewpager is a single underscore-separated word in the layout name. By contrast,
      // view_pager_activity further down gives ViewPagerActivityBinding.
      case com.norvavan.hoursekeeper.R.layout.main_home_viewpager_fragment:
        returnBinding = MainHomeViewpagerFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.main_mine_fragment:
        returnBinding = MainMineFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.message_center_activity:
        returnBinding = MessageCenterActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.message_center_category_item:
        returnBinding = MessageCenterCategoryItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.message_center_header:
        returnBinding = MessageCenterHeaderBinding.bind(view, bindingComponent);
        break;
      // The layout name reads mssage while its class reads Message. This explicit case is what
      // links the two, and the tag below uses the layout spelling,
      // "layout/message_center_lock_mssage_item_0".
      case com.norvavan.hoursekeeper.R.layout.message_center_lock_mssage_item:
        returnBinding = MessageCenterLockMessageItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.message_detail_activity:
        returnBinding = MessageDetailActivityBinding.bind(view, bindingComponent);
        break;
      // message_list_item and the message_center item layouts are separate rows with separate
      // classes. A row view from one list cannot be bound with another list's id.
      case com.norvavan.hoursekeeper.R.layout.message_list_item:
        returnBinding = MessageListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.personal_data_activity:
        returnBinding = PersonalDataActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.protocol_setting_activity:
        returnBinding = ProtocolSettingActivityBinding.bind(view, bindingComponent);
        break;
      // splash_activity is the last layout without a typeN prefix before the typeN groups begin.
      // The two other unprefixed layouts, view_pager_activity and webview_activity, sort after
      // type5.
      case com.norvavan.hoursekeeper.R.layout.splash_activity:
        returnBinding = SplashActivityBinding.bind(view, bindingComponent);
        break;
      // From here on, the type1 to type5 layouts bind through classes in their own typeN
      // databinding packages. Their ids still all come from com.norvavan.hoursekeeper.R, so every
      // layout across these packages shares one id space and this one switch. Each layout name
      // carries its typeN prefix, which keeps names, and so ids, distinct between groups.
      case com.norvavan.hoursekeeper.R.layout.type1_add_lock_device_activity:
        returnBinding = Type1AddLockDeviceActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_activity:
        // The type1 alarm correlation screen and its list row have separate layouts, and their
        // _activity and _item suffixes keep the ids apart. A row view must be bound with the _item
        // id to get Type1AlarmCorrelationItemBinding.
        returnBinding = Type1AlarmCorrelationActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_item:
        returnBinding = Type1AlarmCorrelationItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_activity:
        returnBinding = Type1AlarmFingerprintActivityBinding.bind(view, bindingComponent);
        break;
      // type1_alarm_fingerprint_list_item is a different row layout from
      // type1_fingerprint_list_item and type1_user_fingerprint_list_item. Each of the three has
      // its own case and class, so picking the id by a partial name match can route a row to the
      // wrong binding.
      case com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_list_item:
        returnBinding = Type1AlarmFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_alarm_setting_activity:
        returnBinding = Type1AlarmSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_card_add_activity:
        returnBinding = Type1CardAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_card_add_list_item:
        returnBinding = Type1CardAddListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_contacts_user_activity:
        returnBinding = Type1ContactsUserActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_fingerprint_add_activity:
        returnBinding = Type1FingerprintAddActivityBinding.bind(view, bindingComponent);
        break;
      // type1_fingerprint_list_item and type1_user_fingerprint_list_item are two separate row
      // layouts. Mixing up their ids binds a row view with the wrong class, and the method reports
      // no error when that happens.
      case com.norvavan.hoursekeeper.R.layout.type1_fingerprint_list_item:
        returnBinding = Type1FingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_fragment_main_alarm:
        returnBinding = Type1FragmentMainAlarmBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_fragment_main_record:
        returnBinding = Type1FragmentMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_gateway_set_activity:
        returnBinding = Type1GatewaySetActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_gateway_wifi_item:
        returnBinding = Type1GatewayWifiItemBinding.bind(view, bindingComponent);
        break;
      // Row layouts in the typeN groups come in two name forms: item_ first (item_filter,
      // item_main_record, item_user_manage) or _item last (card_add_list_item, gateway_wifi_item).
      // Both forms match only by exact id, so the form matters only when you look a layout up by
      // name.
      case com.norvavan.hoursekeeper.R.layout.type1_item_filter:
        returnBinding = Type1ItemFilterBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_item_main_record:
        returnBinding = Type1ItemMainRecordBinding.bind(view, bindingComponent);
        break;
      // type1_item_user_manage and type1_user_admin_list_item are different row layouts with
      // different classes. Both names mention users, so check the exact id when binding either
      // row.
      case com.norvavan.hoursekeeper.R.layout.type1_item_user_manage:
        returnBinding = Type1ItemUserManageBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_detail_activity:
        returnBinding = Type1LockDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_name_change_activity:
        returnBinding = Type1LockNameChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_pass_change_activity:
        returnBinding = Type1LockPassChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_setting_activity:
        returnBinding = Type1LockSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_temp_pass_activity:
        returnBinding = Type1LockTempPassActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_lock_version_update_activity:
        returnBinding = Type1LockVersionUpdateActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_main_home_fragment:
        returnBinding = Type1MainHomeFragmentBinding.bind(view, bindingComponent);
        break;
      // The root transfer screen and its row have separate layouts in type1, type3, type4 and
      // type5, and each group binds them through its own classes. type2 has no root transfer case.
      case com.norvavan.hoursekeeper.R.layout.type1_root_transfer_activity:
        returnBinding = Type1RootTransferActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_root_transfer_list_item:
        returnBinding = Type1RootTransferListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_admin_activity:
        returnBinding = Type1UserAdminActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_admin_add_activity:
        returnBinding = Type1UserAdminAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_admin_detail_activity:
        returnBinding = Type1UserAdminDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_admin_list_item:
        returnBinding = Type1UserAdminListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_admin_time_manager_activity:
        returnBinding = Type1UserAdminTimeManagerActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_alarm_add_activity:
        returnBinding = Type1UserAlarmAddActivityBinding.bind(view, bindingComponent);
        break;
      // type1_user_card_change_activitty and Type1UserCardChangeActivittyBinding share the
      // activitty spelling. The same spelling recurs for the fingerprint change layout and in
      // type3, type4 and type5, so searches for these screens must use it.
      case com.norvavan.hoursekeeper.R.layout.type1_user_card_change_activitty:
        returnBinding = Type1UserCardChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_change_activitty:
        returnBinding = Type1UserFingerprintChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_activity:
        returnBinding = Type1UserFingerprintListActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_item:
        returnBinding = Type1UserFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type1_user_name_and_phone_change_activity:
        returnBinding = Type1UserNameAndPhoneChangeActivityBinding.bind(view, bindingComponent);
        break;
      // type2 has a smaller set than the other groups. It lists key list and key change layouts
      // that appear in no other group, and it has no card, fingerprint, alarm setting, gateway or
      // version update case, which type1, type3, type4 and type5 all carry.
      case com.norvavan.hoursekeeper.R.layout.type2_activity_key_list:
        returnBinding = Type2ActivityKeyListBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_add_lock_device_activity:
        returnBinding = Type2AddLockDeviceActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_contacts_user_activity:
        returnBinding = Type2ContactsUserActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_fragment_main_alarm:
        returnBinding = Type2FragmentMainAlarmBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_fragment_main_record:
        returnBinding = Type2FragmentMainRecordBinding.bind(view, bindingComponent);
        break;
      // The row layout is spelled keylist while the screen layout is spelled key_list. That gives
      // Type2ItemKeylistBinding and Type2ActivityKeyListBinding, which differ in the capital L as
      // well as the prefix.
      case com.norvavan.hoursekeeper.R.layout.type2_item_keylist:
        returnBinding = Type2ItemKeylistBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_item_main_record:
        returnBinding = Type2ItemMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_item_user_manage:
        returnBinding = Type2ItemUserManageBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_lock_detail_activity:
        returnBinding = Type2LockDetailActivityBinding.bind(view, bindingComponent);
        break;
      // type2_lock_key_change_activity appears in no other group. An id from type1, type3, type4
      // or type5 can never reach this case.
      case com.norvavan.hoursekeeper.R.layout.type2_lock_key_change_activity:
        returnBinding = Type2LockKeyChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_lock_name_change_activity:
        returnBinding = Type2LockNameChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_lock_setting_activity:
        returnBinding = Type2LockSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_main_home_fragment:
        returnBinding = Type2MainHomeFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_user_admin_activity:
        returnBinding = Type2UserAdminActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_user_admin_add_activity:
        returnBinding = Type2UserAdminAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_user_admin_detail_activity:
        returnBinding = Type2UserAdminDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_user_admin_list_item:
        returnBinding = Type2UserAdminListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type2_user_name_and_phone_change_activity:
        returnBinding = Type2UserNameAndPhoneChangeActivityBinding.bind(view, bindingComponent);
        break;
      // type3 adds three fast fingerprint layouts (activity, row and change screen) that type1 and
      // type2 lack, as well as age setting and far open layouts. type4 has the fast fingerprint
      // set but no age setting or far open case, and type5 repeats type3's list name for name.
      case com.norvavan.hoursekeeper.R.layout.type3_activity_fast_fingerprint:
        returnBinding = Type3ActivityFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_add_lock_device_activity:
        returnBinding = Type3AddLockDeviceActivityBinding.bind(view, bindingComponent);
        break;
      // The age setting layout exists only in type3 and type5, so tags and ids for it resolve only
      // for those two groups.
      case com.norvavan.hoursekeeper.R.layout.type3_age_setting_activity:
        returnBinding = Type3AgeSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_activity:
        returnBinding = Type3AlarmCorrelationActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_item:
        returnBinding = Type3AlarmCorrelationItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_activity:
        returnBinding = Type3AlarmFingerprintActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_list_item:
        returnBinding = Type3AlarmFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_alarm_setting_activity:
        returnBinding = Type3AlarmSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_card_add_activity:
        returnBinding = Type3CardAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_card_add_list_item:
        returnBinding = Type3CardAddListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_contacts_user_activity:
        returnBinding = Type3ContactsUserActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_far_open_activity:
        returnBinding = Type3FarOpenActivityBinding.bind(view, bindingComponent);
        break;
      // The fast fingerprint layouts differ in word order: activity_fast_fingerprint,
      // fast_fingerprint_change_activity and item_fast_fingerprint. Each gives a class name in the
      // same word order, so look each one up by its own name.
      case com.norvavan.hoursekeeper.R.layout.type3_fast_fingerprint_change_activity:
        returnBinding = Type3FastFingerprintChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_fingerprint_add_activity:
        returnBinding = Type3FingerprintAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_fingerprint_list_item:
        returnBinding = Type3FingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_fragment_main_alarm:
        returnBinding = Type3FragmentMainAlarmBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_fragment_main_record:
        returnBinding = Type3FragmentMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_gateway_set_activity:
        returnBinding = Type3GatewaySetActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_gateway_wifi_item:
        returnBinding = Type3GatewayWifiItemBinding.bind(view, bindingComponent);
        break;
      // type3_item_fast_fingerprint is the row layout of the fast fingerprint set. It sorts among
      // the item_ rows rather than next to the other two fast fingerprint layouts, because the
      // cases follow name order.
      case com.norvavan.hoursekeeper.R.layout.type3_item_fast_fingerprint:
        returnBinding = Type3ItemFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_item_filter:
        returnBinding = Type3ItemFilterBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_item_main_record:
        returnBinding = Type3ItemMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_item_user_manage:
        returnBinding = Type3ItemUserManageBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_detail_activity:
        returnBinding = Type3LockDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_name_change_activity:
        returnBinding = Type3LockNameChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_pass_change_activity:
        returnBinding = Type3LockPassChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_setting_activity:
        returnBinding = Type3LockSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_temp_pass_activity:
        returnBinding = Type3LockTempPassActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_lock_version_update_activity:
        returnBinding = Type3LockVersionUpdateActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_main_home_fragment:
        returnBinding = Type3MainHomeFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_root_transfer_activity:
        returnBinding = Type3RootTransferActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_root_transfer_list_item:
        returnBinding = Type3RootTransferListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_admin_activity:
        returnBinding = Type3UserAdminActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_admin_add_activity:
        returnBinding = Type3UserAdminAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_admin_detail_activity:
        returnBinding = Type3UserAdminDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_admin_list_item:
        returnBinding = Type3UserAdminListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_admin_time_manager_activity:
        returnBinding = Type3UserAdminTimeManagerActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_alarm_add_activity:
        returnBinding = Type3UserAlarmAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_card_change_activitty:
        returnBinding = Type3UserCardChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_change_activitty:
        returnBinding = Type3UserFingerprintChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_activity:
        returnBinding = Type3UserFingerprintListActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_item:
        returnBinding = Type3UserFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type3_user_name_and_phone_change_activity:
        returnBinding = Type3UserNameAndPhoneChangeActivityBinding.bind(view, bindingComponent);
        break;
      // type4 lists the same layout names as type3 except age_setting and far_open. Each one still
      // binds through its own Type4 class, so a change to a screen that appears in several groups
      // has to be made in each group's case.
      case com.norvavan.hoursekeeper.R.layout.type4_activity_fast_fingerprint:
        returnBinding = Type4ActivityFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_add_lock_device_activity:
        returnBinding = Type4AddLockDeviceActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_activity:
        returnBinding = Type4AlarmCorrelationActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_item:
        returnBinding = Type4AlarmCorrelationItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_activity:
        returnBinding = Type4AlarmFingerprintActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_list_item:
        returnBinding = Type4AlarmFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_alarm_setting_activity:
        returnBinding = Type4AlarmSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_card_add_activity:
        returnBinding = Type4CardAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_card_add_list_item:
        returnBinding = Type4CardAddListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_contacts_user_activity:
        returnBinding = Type4ContactsUserActivityBinding.bind(view, bindingComponent);
        break;
      // type4_fast_fingerprint_change_activity binds through
      // Type4FastFingerprintChangeActivityBinding. Its type3 and type5 counterparts have different
      // ids and classes, and this case only ever returns the type4 class.
      case com.norvavan.hoursekeeper.R.layout.type4_fast_fingerprint_change_activity:
        returnBinding = Type4FastFingerprintChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_fingerprint_add_activity:
        returnBinding = Type4FingerprintAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_fingerprint_list_item:
        returnBinding = Type4FingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_fragment_main_alarm:
        returnBinding = Type4FragmentMainAlarmBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_fragment_main_record:
        returnBinding = Type4FragmentMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_gateway_set_activity:
        returnBinding = Type4GatewaySetActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_gateway_wifi_item:
        returnBinding = Type4GatewayWifiItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_item_fast_fingerprint:
        returnBinding = Type4ItemFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_item_filter:
        returnBinding = Type4ItemFilterBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_item_main_record:
        returnBinding = Type4ItemMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_item_user_manage:
        returnBinding = Type4ItemUserManageBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_detail_activity:
        returnBinding = Type4LockDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_name_change_activity:
        returnBinding = Type4LockNameChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_pass_change_activity:
        returnBinding = Type4LockPassChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_setting_activity:
        returnBinding = Type4LockSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_temp_pass_activity:
        returnBinding = Type4LockTempPassActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_lock_version_update_activity:
        returnBinding = Type4LockVersionUpdateActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_main_home_fragment:
        returnBinding = Type4MainHomeFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_root_transfer_activity:
        returnBinding = Type4RootTransferActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_root_transfer_list_item:
        returnBinding = Type4RootTransferListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_admin_activity:
        returnBinding = Type4UserAdminActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_admin_add_activity:
        returnBinding = Type4UserAdminAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_admin_detail_activity:
        returnBinding = Type4UserAdminDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_admin_list_item:
        returnBinding = Type4UserAdminListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_admin_time_manager_activity:
        returnBinding = Type4UserAdminTimeManagerActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_alarm_add_activity:
        returnBinding = Type4UserAlarmAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_card_change_activitty:
        returnBinding = Type4UserCardChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_change_activitty:
        returnBinding = Type4UserFingerprintChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_activity:
        returnBinding = Type4UserFingerprintListActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_item:
        returnBinding = Type4UserFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type4_user_name_and_phone_change_activity:
        returnBinding = Type4UserNameAndPhoneChangeActivityBinding.bind(view, bindingComponent);
        break;
      // type5's cases mirror type3's, including age setting and far open, but they bind through
      // Type5 classes. A type3 id never selects a type5 binding, and the reverse is also true.
      case com.norvavan.hoursekeeper.R.layout.type5_activity_fast_fingerprint:
        returnBinding = Type5ActivityFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_add_lock_device_activity:
        returnBinding = Type5AddLockDeviceActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_age_setting_activity:
        returnBinding = Type5AgeSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_activity:
        returnBinding = Type5AlarmCorrelationActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_item:
        returnBinding = Type5AlarmCorrelationItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_activity:
        returnBinding = Type5AlarmFingerprintActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_list_item:
        returnBinding = Type5AlarmFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_alarm_setting_activity:
        returnBinding = Type5AlarmSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_card_add_activity:
        returnBinding = Type5CardAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_card_add_list_item:
        returnBinding = Type5CardAddListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_contacts_user_activity:
        returnBinding = Type5ContactsUserActivityBinding.bind(view, bindingComponent);
        break;
      // type5_far_open_activity is one of two far open cases, with type3's. No other group binds a
      // far open layout here.
      case com.norvavan.hoursekeeper.R.layout.type5_far_open_activity:
        returnBinding = Type5FarOpenActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_fast_fingerprint_change_activity:
        returnBinding = Type5FastFingerprintChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_fingerprint_add_activity:
        returnBinding = Type5FingerprintAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_fingerprint_list_item:
        returnBinding = Type5FingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_fragment_main_alarm:
        returnBinding = Type5FragmentMainAlarmBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_fragment_main_record:
        returnBinding = Type5FragmentMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_gateway_set_activity:
        returnBinding = Type5GatewaySetActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_gateway_wifi_item:
        returnBinding = Type5GatewayWifiItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_item_fast_fingerprint:
        returnBinding = Type5ItemFastFingerprintBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_item_filter:
        returnBinding = Type5ItemFilterBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_item_main_record:
        returnBinding = Type5ItemMainRecordBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_item_user_manage:
        returnBinding = Type5ItemUserManageBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_detail_activity:
        returnBinding = Type5LockDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_name_change_activity:
        returnBinding = Type5LockNameChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_pass_change_activity:
        returnBinding = Type5LockPassChangeActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_setting_activity:
        returnBinding = Type5LockSettingActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_temp_pass_activity:
        returnBinding = Type5LockTempPassActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_lock_version_update_activity:
        returnBinding = Type5LockVersionUpdateActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_main_home_fragment:
        returnBinding = Type5MainHomeFragmentBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_root_transfer_activity:
        returnBinding = Type5RootTransferActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_root_transfer_list_item:
        returnBinding = Type5RootTransferListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_admin_activity:
        returnBinding = Type5UserAdminActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_admin_add_activity:
        returnBinding = Type5UserAdminAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_admin_detail_activity:
        returnBinding = Type5UserAdminDetailActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_admin_list_item:
        returnBinding = Type5UserAdminListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_admin_time_manager_activity:
        returnBinding = Type5UserAdminTimeManagerActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_alarm_add_activity:
        returnBinding = Type5UserAlarmAddActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_card_change_activitty:
        returnBinding = Type5UserCardChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_change_activitty:
        returnBinding = Type5UserFingerprintChangeActivittyBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_activity:
        returnBinding = Type5UserFingerprintListActivityBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_item:
        returnBinding = Type5UserFingerprintListItemBinding.bind(view, bindingComponent);
        break;
      case com.norvavan.hoursekeeper.R.layout.type5_user_name_and_phone_change_activity:
        returnBinding = Type5UserNameAndPhoneChangeActivityBinding.bind(view, bindingComponent);
        break;
      // view_pager_activity and webview_activity sit after type5 because the cases follow
      // layout-name order, not package. view_pager splits into two words, which gives
      // ViewPagerActivityBinding with a capital P.
      case com.norvavan.hoursekeeper.R.layout.view_pager_activity:
        returnBinding = ViewPagerActivityBinding.bind(view, bindingComponent);
        break;
      // webview_activity binds through WebViewActivityBinding, whose capital V does not come from
      // the layout name. The tag below uses the layout's spelling, "layout/webview_activity_0".
      case com.norvavan.hoursekeeper.R.layout.webview_activity:
        returnBinding = WebViewActivityBinding.bind(view, bindingComponent);
        break;
    }
    // Reached after any break, or when no case matched. For an unmatched id no bind runs, and the
    // null set at the top is returned.
    return returnBinding;
  }
  /**
   * Overload for a layout given as several root views. It ignores all three arguments and returns
   * null for any input, so callers of this form must handle null for every layoutId, including ids
   * the view-based method binds.
   */
  ViewDataBinding a(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a layout tag to its R.layout id. Tags take the form "layout/" plus the layout name
   * plus "_0"; for example, "layout/about_activity_0" returns R.layout.about_activity. Matching is
   * exact and case-sensitive, so "layout/About_activity_0", "about_activity_0" and
   * "layout/about_activity_1" all fall through to 0.
   */
  int a(String tag) {
    // Null is checked first because a switch on a null String throws NullPointerException.
    // Returning 0 gives a null tag the same result as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Java's String switch finds a case by hashCode and then confirms it with equals, so order has
    // no effect on results. These cases follow no name order, so search for the tag text to find
    // or add a layout. A repeated tag would not compile.
    switch(tag) {
      // Each tag in this switch ends in _0. A layout whose tag had any other suffix would not
      // match and would map to 0.
      case "layout/guide_fragment1_0":
        return com.norvavan.hoursekeeper.R.layout.guide_fragment1;
      case "layout/guide_fragment2_0":
        return com.norvavan.hoursekeeper.R.layout.guide_fragment2;
      case "layout/guide_fragment3_0":
        return com.norvavan.hoursekeeper.R.layout.guide_fragment3;
      // Example: "layout/type1_fragment_main_record_0" yields R.layout.type1_fragment_main_record.
      // Passing that id and the root view to the view-based a then selects
      // Type1FragmentMainRecordBinding.
      case "layout/type1_fragment_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type1_fragment_main_record;
      case "layout/type1_root_transfer_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_root_transfer_list_item;
      case "layout/type5_fingerprint_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_fingerprint_add_activity;
      case "layout/message_center_category_item_0":
        return com.norvavan.hoursekeeper.R.layout.message_center_category_item;
      case "layout/type4_user_fingerprint_list_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_activity;
      case "layout/type2_lock_name_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_lock_name_change_activity;
      case "layout/type5_user_admin_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_admin_add_activity;
      case "layout/type5_alarm_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_list_item;
      case "layout/type2_item_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type2_item_main_record;
      case "layout/type5_user_admin_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_admin_activity;
      case "layout/about_activity_0":
        return com.norvavan.hoursekeeper.R.layout.about_activity;
      case "layout/type1_user_fingerprint_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_change_activitty;
      case "layout/type4_fingerprint_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_fingerprint_add_activity;
      case "layout/type5_activity_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type5_activity_fast_fingerprint;
      case "layout/type2_fragment_main_alarm_0":
        return com.norvavan.hoursekeeper.R.layout.type2_fragment_main_alarm;
      case "layout/type4_lock_pass_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_pass_change_activity;
      case "layout/type5_item_filter_0":
        return com.norvavan.hoursekeeper.R.layout.type5_item_filter;
      case "layout/type2_lock_key_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_lock_key_change_activity;
      case "layout/type5_user_admin_time_manager_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_admin_time_manager_activity;
      case "layout/device_update_list_activity_0":
        return com.norvavan.hoursekeeper.R.layout.device_update_list_activity;
      case "layout/type1_lock_version_update_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_version_update_activity;
      case "layout/type3_fingerprint_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_fingerprint_add_activity;
      case "layout/type3_lock_temp_pass_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_temp_pass_activity;
      case "layout/type2_lock_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_lock_setting_activity;
      case "layout/type1_item_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type1_item_main_record;
      case "layout/type1_user_admin_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_admin_add_activity;
      case "layout/type4_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_fingerprint_list_item;
      case "layout/type4_lock_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_setting_activity;
      case "layout/message_center_header_0":
        return com.norvavan.hoursekeeper.R.layout.message_center_header;
      case "layout/type3_user_name_and_phone_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_name_and_phone_change_activity;
      case "layout/type2_user_admin_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_user_admin_activity;
      case "layout/type3_lock_version_update_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_version_update_activity;
      case "layout/main_activity_0":
        return com.norvavan.hoursekeeper.R.layout.main_activity;
      case "layout/type3_item_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type3_item_fast_fingerprint;
      case "layout/type2_item_keylist_0":
        return com.norvavan.hoursekeeper.R.layout.type2_item_keylist;
      case "layout/type3_lock_name_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_name_change_activity;
      case "layout/type5_lock_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_detail_activity;
      // The tag carries the layout name, activity_gesture_password, not the class name
      // GesturePasswordBinding. The class-name differences in the view-based switch therefore
      // never show up in these tags.
      case "layout/activity_gesture_password_0":
        return com.norvavan.hoursekeeper.R.layout.activity_gesture_password;
      case "layout/type3_user_admin_time_manager_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_admin_time_manager_activity;
      case "layout/type5_user_alarm_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_alarm_add_activity;
      case "layout/type3_user_fingerprint_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_change_activitty;
      case "layout/type4_lock_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_detail_activity;
      case "layout/type5_item_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type5_item_fast_fingerprint;
      case "layout/feedback_details_response_activity_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_details_response_activity;
      case "layout/type3_lock_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_detail_activity;
      case "layout/type1_fingerprint_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_fingerprint_add_activity;
      case "layout/type5_lock_version_update_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_version_update_activity;
      case "layout/type2_lock_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_lock_detail_activity;
      case "layout/type4_fast_fingerprint_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_fast_fingerprint_change_activity;
      case "layout/type5_lock_pass_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_pass_change_activity;
      case "layout/type5_user_fingerprint_list_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_activity;
      case "layout/type2_main_home_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.type2_main_home_fragment;
      case "layout/type1_lock_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_detail_activity;
      case "layout/type1_card_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_card_add_activity;
      case "layout/main_mine_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.main_mine_fragment;
      case "layout/type4_user_fingerprint_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_change_activitty;
      case "layout/type1_user_fingerprint_list_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_activity;
      case "layout/type1_user_admin_time_manager_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_admin_time_manager_activity;
      case "layout/fragment_main_home_add_0":
        return com.norvavan.hoursekeeper.R.layout.fragment_main_home_add;
      case "layout/type4_main_home_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.type4_main_home_fragment;
      case "layout/type1_user_alarm_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_alarm_add_activity;
      case "layout/type4_card_add_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_card_add_list_item;
      case "layout/personal_data_activity_0":
        return com.norvavan.hoursekeeper.R.layout.personal_data_activity;
      case "layout/feedback_common_problem_fragment_item_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_common_problem_fragment_item;
      case "layout/type4_lock_temp_pass_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_temp_pass_activity;
      case "layout/type4_lock_name_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_name_change_activity;
      case "layout/type3_fragment_main_alarm_0":
        return com.norvavan.hoursekeeper.R.layout.type3_fragment_main_alarm;
      case "layout/type3_card_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_card_add_activity;
      case "layout/type5_user_fingerprint_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_change_activitty;
      case "layout/type2_user_admin_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_user_admin_add_activity;
      case "layout/type3_item_filter_0":
        return com.norvavan.hoursekeeper.R.layout.type3_item_filter;
      case "layout/type2_user_name_and_phone_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_user_name_and_phone_change_activity;
      case "layout/message_center_activity_0":
        return com.norvavan.hoursekeeper.R.layout.message_center_activity;
      case "layout/change_pass_activity_0":
        return com.norvavan.hoursekeeper.R.layout.change_pass_activity;
      case "layout/type4_card_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_card_add_activity;
      case "layout/type1_alarm_fingerprint_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_activity;
      case "layout/guide_activity_0":
        return com.norvavan.hoursekeeper.R.layout.guide_activity;
      case "layout/type3_alarm_fingerprint_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_activity;
      case "layout/type4_alarm_fingerprint_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_activity;
      case "layout/type1_root_transfer_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_root_transfer_activity;
      case "layout/type5_alarm_fingerprint_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_activity;
      case "layout/type3_root_transfer_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_root_transfer_activity;
      case "layout/type3_root_transfer_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_root_transfer_list_item;
      case "layout/type3_far_open_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_far_open_activity;
      case "layout/type4_root_transfer_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_root_transfer_activity;
      case "layout/type1_contacts_user_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_contacts_user_activity;
      case "layout/type5_item_user_manage_0":
        return com.norvavan.hoursekeeper.R.layout.type5_item_user_manage;
      case "layout/type5_card_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_card_add_activity;
      case "layout/type5_root_transfer_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_root_transfer_activity;
      case "layout/type2_contacts_user_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_contacts_user_activity;
      case "layout/type3_user_admin_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_admin_activity;
      case "layout/type3_contacts_user_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_contacts_user_activity;
      case "layout/type4_contacts_user_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_contacts_user_activity;
      case "layout/type5_contacts_user_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_contacts_user_activity;
      case "layout/data_modification_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.data_modification_change_activity;
      // The tag keeps the layout spelling mssage. A tag spelled
      // "layout/message_center_lock_message_item_0" would match nothing and return 0.
      case "layout/message_center_lock_mssage_item_0":
        return com.norvavan.hoursekeeper.R.layout.message_center_lock_mssage_item;
      case "layout/feedback_common_problem_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_common_problem_fragment;
      case "layout/type5_lock_name_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_name_change_activity;
      case "layout/splash_activity_0":
        return com.norvavan.hoursekeeper.R.layout.splash_activity;
      case "layout/type1_user_card_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_card_change_activitty;
      case "layout/type3_user_card_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_card_change_activitty;
      case "layout/account_regist_activity_0":
        return com.norvavan.hoursekeeper.R.layout.account_regist_activity;
      case "layout/type4_user_card_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_card_change_activitty;
      case "layout/type5_user_card_change_activitty_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_card_change_activitty;
      case "layout/feedback_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_detail_activity;
      case "layout/type1_alarm_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_alarm_setting_activity;
      case "layout/type1_gateway_wifi_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_gateway_wifi_item;
      case "layout/type2_activity_key_list_0":
        return com.norvavan.hoursekeeper.R.layout.type2_activity_key_list;
      case "layout/type5_far_open_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_far_open_activity;
      case "layout/type5_add_lock_device_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_add_lock_device_activity;
      case "layout/type4_item_user_manage_0":
        return com.norvavan.hoursekeeper.R.layout.type4_item_user_manage;
      case "layout/type3_alarm_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_alarm_setting_activity;
      case "layout/type4_alarm_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_alarm_setting_activity;
      case "layout/account_findback_pwd_activity_0":
        return com.norvavan.hoursekeeper.R.layout.account_findback_pwd_activity;
      case "layout/type5_alarm_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_alarm_setting_activity;
      case "layout/type5_lock_temp_pass_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_temp_pass_activity;
      case "layout/type5_gateway_set_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_gateway_set_activity;
      case "layout/account_login_activity_0":
        return com.norvavan.hoursekeeper.R.layout.account_login_activity;
      case "layout/type1_alarm_correlation_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_item;
      case "layout/type4_gateway_set_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_gateway_set_activity;
      case "layout/type3_user_admin_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_admin_add_activity;
      case "layout/type3_alarm_correlation_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_item;
      case "layout/message_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.message_detail_activity;
      case "layout/type1_user_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_item;
      case "layout/type4_alarm_correlation_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_item;
      case "layout/type1_lock_pass_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_pass_change_activity;
      case "layout/type1_user_name_and_phone_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_name_and_phone_change_activity;
      case "layout/type3_gateway_set_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_gateway_set_activity;
      case "layout/type3_user_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_item;
      case "layout/type1_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_fingerprint_list_item;
      case "layout/type5_alarm_correlation_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_item;
      case "layout/type4_user_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_item;
      case "layout/type1_lock_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_setting_activity;
      case "layout/type4_add_lock_device_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_add_lock_device_activity;
      case "layout/type5_user_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_item;
      case "layout/view_pager_activity_0":
        return com.norvavan.hoursekeeper.R.layout.view_pager_activity;
      case "layout/webview_activity_0":
        return com.norvavan.hoursekeeper.R.layout.webview_activity;
      case "layout/type1_gateway_set_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_gateway_set_activity;
      case "layout/type3_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_fingerprint_list_item;
      case "layout/type3_lock_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_setting_activity;
      case "layout/type3_gateway_wifi_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_gateway_wifi_item;
      case "layout/type3_item_user_manage_0":
        return com.norvavan.hoursekeeper.R.layout.type3_item_user_manage;
      case "layout/type5_age_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_age_setting_activity;
      case "layout/type4_fragment_main_alarm_0":
        return com.norvavan.hoursekeeper.R.layout.type4_fragment_main_alarm;
      case "layout/main_home_viewpager_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.main_home_viewpager_fragment;
      case "layout/type4_user_admin_time_manager_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_admin_time_manager_activity;
      case "layout/type3_add_lock_device_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_add_lock_device_activity;
      case "layout/type5_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_fingerprint_list_item;
      case "layout/type4_root_transfer_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_root_transfer_list_item;
      case "layout/type5_lock_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_lock_setting_activity;
      case "layout/type1_lock_temp_pass_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_temp_pass_activity;
      case "layout/type3_age_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_age_setting_activity;
      case "layout/type1_item_filter_0":
        return com.norvavan.hoursekeeper.R.layout.type1_item_filter;
      case "layout/feedback_gride_item_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_gride_item;
      case "layout/type4_gateway_wifi_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_gateway_wifi_item;
      case "layout/type5_fast_fingerprint_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_fast_fingerprint_change_activity;
      case "layout/type4_item_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type4_item_fast_fingerprint;
      // The gestrue spelling must match the layout name exactly for this tag to resolve. The
      // spelling gesture would fall through to 0.
      case "layout/activity_set_gestrue_password_0":
        return com.norvavan.hoursekeeper.R.layout.activity_set_gestrue_password;
      case "layout/type4_lock_version_update_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_lock_version_update_activity;
      case "layout/type1_alarm_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_alarm_fingerprint_list_item;
      case "layout/type1_main_home_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.type1_main_home_fragment;
      case "layout/type2_add_lock_device_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_add_lock_device_activity;
      case "layout/type4_item_filter_0":
        return com.norvavan.hoursekeeper.R.layout.type4_item_filter;
      case "layout/type5_gateway_wifi_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_gateway_wifi_item;
      case "layout/type2_item_user_manage_0":
        return com.norvavan.hoursekeeper.R.layout.type2_item_user_manage;
      case "layout/type5_user_name_and_phone_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_name_and_phone_change_activity;
      case "layout/jpush_device_update_item_0":
        return com.norvavan.hoursekeeper.R.layout.jpush_device_update_item;
      case "layout/type3_activity_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type3_activity_fast_fingerprint;
      case "layout/protocol_setting_activity_0":
        return com.norvavan.hoursekeeper.R.layout.protocol_setting_activity;
      case "layout/type1_card_add_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_card_add_list_item;
      case "layout/type4_user_admin_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_admin_activity;
      case "layout/type5_item_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type5_item_main_record;
      case "layout/type3_user_alarm_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_alarm_add_activity;
      case "layout/activity_remote_open_0":
        return com.norvavan.hoursekeeper.R.layout.activity_remote_open;
      case "layout/type3_user_fingerprint_list_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_activity;
      case "layout/type3_main_home_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.type3_main_home_fragment;
      case "layout/type1_fragment_main_alarm_0":
        return com.norvavan.hoursekeeper.R.layout.type1_fragment_main_alarm;
      case "layout/type1_add_lock_device_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_add_lock_device_activity;
      case "layout/type3_fast_fingerprint_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_fast_fingerprint_change_activity;
      case "layout/type3_card_add_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_card_add_list_item;
      case "layout/type4_user_admin_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_admin_add_activity;
      case "layout/type5_main_home_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.type5_main_home_fragment;
      case "layout/type1_item_user_manage_0":
        return com.norvavan.hoursekeeper.R.layout.type1_item_user_manage;
      case "layout/type5_card_add_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_card_add_list_item;
      case "layout/type4_item_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type4_item_main_record;
      case "layout/type1_lock_name_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_lock_name_change_activity;
      case "layout/type3_alarm_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_list_item;
      case "layout/type1_user_admin_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_admin_activity;
      case "layout/type5_root_transfer_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_root_transfer_list_item;
      case "layout/type4_activity_fast_fingerprint_0":
        return com.norvavan.hoursekeeper.R.layout.type4_activity_fast_fingerprint;
      case "layout/type5_user_admin_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_admin_list_item;
      // These five cases cover the user admin detail layout of each typeN group and differ only in
      // the digit. A wrong digit would map a tag to another group's id, and the view-based method
      // would then return that group's binding without error.
      case "layout/type1_user_admin_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_admin_detail_activity;
      case "layout/type2_user_admin_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type2_user_admin_detail_activity;
      case "layout/type3_user_admin_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_admin_detail_activity;
      case "layout/type4_user_admin_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_admin_detail_activity;
      case "layout/type5_user_admin_detail_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_user_admin_detail_activity;
      case "layout/type3_lock_pass_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_lock_pass_change_activity;
      case "layout/type4_user_admin_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_admin_list_item;
      case "layout/type5_fragment_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type5_fragment_main_record;
      case "layout/type5_fragment_main_alarm_0":
        return com.norvavan.hoursekeeper.R.layout.type5_fragment_main_alarm;
      case "layout/type3_user_admin_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type3_user_admin_list_item;
      case "layout/type1_alarm_correlation_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_activity;
      case "layout/type3_item_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type3_item_main_record;
      case "layout/type3_alarm_correlation_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_activity;
      case "layout/feedback_mine_fragment_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_mine_fragment;
      case "layout/type4_fragment_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type4_fragment_main_record;
      case "layout/type4_alarm_correlation_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_activity;
      case "layout/feedback_activity_0":
        return com.norvavan.hoursekeeper.R.layout.feedback_activity;
      case "layout/type5_alarm_correlation_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_activity;
      case "layout/type2_user_admin_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type2_user_admin_list_item;
      case "layout/type4_user_name_and_phone_change_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_name_and_phone_change_activity;
      case "layout/type4_alarm_fingerprint_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_list_item;
      case "layout/message_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.message_list_item;
      case "layout/type3_fragment_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type3_fragment_main_record;
      case "layout/type1_user_admin_list_item_0":
        return com.norvavan.hoursekeeper.R.layout.type1_user_admin_list_item;
      case "layout/type4_user_alarm_add_activity_0":
        return com.norvavan.hoursekeeper.R.layout.type4_user_alarm_add_activity;
      // The last case carries no special meaning, since order here does not matter. A new layout
      // needs a case in this switch and one in the view-based switch, or its tag or id will
      // resolve to 0 or null.
      case "layout/type2_fragment_main_record_0":
        return com.norvavan.hoursekeeper.R.layout.type2_fragment_main_record;
    }
    // Reached for any non-null tag not listed above, such as "" or a tag with a wrong prefix. 0 is
    // not a valid Android resource id, and passing it to the view-based a matches no case and
    // yields null.
    return 0;
  }
  /**
   * Returns the name stored at index id in the a_2 table, or null when id is outside it. Examples:
   * a(0) returns "_all", a(2) returns "timeStr", and a(3) and a(-1) both return null.
   */
  String a(int id) {
    // Both bounds are checked before indexing. Without id < 0, a negative id would throw
    // ArrayIndexOutOfBoundsException, and without the length test, 3 or more would throw the same.
    // This read of a_2.a is also what first loads the holder class.
    if (id < 0 || id >= a_2.a.length) {
      return null;
    }
    // Returns the table's element itself. Strings are immutable, so a caller cannot change the
    // stored name through the value it gets back.
    return a_2.a[id];
  }
}
