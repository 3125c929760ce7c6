/*
 * Maps the layout resource ids and root view tags of ten binding-enabled layouts to their binding
 * classes for the data binding runtime. Two tables drive the lookups: layoutIdsById turns a
 * resource id into a local constant from 1 to 10, which picks the switch case, and LayoutIdLookup
 * turns a tag string back into a resource id. Before it builds a binding, getDataBinder checks the
 * root view's tag against the exact string expected for that layout, so it refuses a view inflated
 * from a different layout.
 */
package eu.dalmelia.loginlibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

import eu.dalmelia.loginlibrary.databinding.ActivityContainerChangePasswordBindingImpl;
import eu.dalmelia.loginlibrary.databinding.ActivityLoginBindingImpl;
import eu.dalmelia.loginlibrary.databinding.ActivityResetPasswordBindingImpl;
import eu.dalmelia.loginlibrary.databinding.ActivitySpidLoginBindingImpl;
import eu.dalmelia.loginlibrary.databinding.DialogOtpTextBindingImpl;
import eu.dalmelia.loginlibrary.databinding.FragmentChangePasswordBindingImpl;
import eu.dalmelia.loginlibrary.databinding.FragmentContactsBindingImpl;
import eu.dalmelia.loginlibrary.databinding.FragmentContainerChangePasswordUserBindingImpl;
import eu.dalmelia.loginlibrary.databinding.ItemAccountBindingImpl;
import eu.dalmelia.loginlibrary.databinding.ItemChooseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCONTAINERCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYSPIDLOGIN = 4;

  private static final int LAYOUT_DIALOGOTPTEXT = 5;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTCONTACTS = 7;

  private static final int LAYOUT_FRAGMENTCONTAINERCHANGEPASSWORDUSER = 8;

  private static final int LAYOUT_ITEMACCOUNT = 9;

  private static final int LAYOUT_ITEMCHOOSE = 10;

  /**
   * It is sized for the ten layouts below, filled once when the class loads and only read after
   * that.
   */
  private static final SparseIntArray layoutIdsById = new SparseIntArray(10);
  static  {
    layoutIdsById.put(R.layout.activity_container_change_password, LAYOUT_ACTIVITYCONTAINERCHANGEPASSWORD);
    layoutIdsById.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdsById.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    layoutIdsById.put(R.layout.activity_spid_login, LAYOUT_ACTIVITYSPIDLOGIN);
    layoutIdsById.put(R.layout.dialog_otp_text, LAYOUT_DIALOGOTPTEXT);
    layoutIdsById.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIdsById.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    layoutIdsById.put(R.layout.fragment_container_change_password_user, LAYOUT_FRAGMENTCONTAINERCHANGEPASSWORDUSER);
    layoutIdsById.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    layoutIdsById.put(R.layout.item_choose, LAYOUT_ITEMCHOOSE);
  }

  /**
   * Adds the base adapters mapper from the data binding library, so the runtime can also consult
   * it for layouts this mapper does not handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 2, while any resource id not registered above
    // returns 0 and falls through to the final null.
    int localizedLayoutId = layoutIdsById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on a binding layout's root view names the layout, for example
      // layout/activity_login_0. Without a tag, no binding class can be chosen, so a missing tag
      // throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag its layout is registered with. If the resource id and
      // the tag belong to different layouts, it throws IllegalArgumentException instead of binding
      // over the wrong view tree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINERCHANGEPASSWORD: {
          if ("layout/activity_container_change_password_0".equals(tag)) {
            return new ActivityContainerChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPIDLOGIN: {
          if ("layout/activity_spid_login_0".equals(tag)) {
            return new ActivitySpidLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spid_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTPTEXT: {
          if ("layout/dialog_otp_text_0".equals(tag)) {
            return new DialogOtpTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otp_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERCHANGEPASSWORDUSER: {
          if ("layout/fragment_container_change_password_user_0".equals(tag)) {
            return new FragmentContainerChangePasswordUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_change_password_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSE: {
          if ("layout/item_choose_0".equals(tag)) {
            return new ItemChooseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_choose is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper does not handle the layout, which leaves it to the
    // dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This overload is for layouts whose root is several views, and a null or empty array gives no
    // binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. None of the ten layouts has a case here, so a known
      // id with a tag still returns null, while a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, the same "not found" value used for layoutIdsById.
    Integer tmpVal = null;
    if (tag == null) {
      return 0;
    }
    // For example, layout/item_choose_0 resolves to R.layout.item_choose, but the same name with
    // any other suffix, such as _1, is not in the map.
    tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder class, it builds the tag map only when getLayoutId first uses it, not when
   * the outer class loads.
   */
  private static class LayoutIdLookup {

      /**
       * Each key must equal the tag string that getDataBinder expects for the same layout.
       * Otherwise a layout found here by its tag would then fail that method's tag check.
       */
      static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(10);

      static {
        layoutIdsByTag.put("layout/activity_container_change_password_0", R.layout.activity_container_change_password);
        layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
        layoutIdsByTag.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
        layoutIdsByTag.put("layout/activity_spid_login_0", R.layout.activity_spid_login);
        layoutIdsByTag.put("layout/dialog_otp_text_0", R.layout.dialog_otp_text);
        layoutIdsByTag.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
        layoutIdsByTag.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
        layoutIdsByTag.put("layout/fragment_container_change_password_user_0", R.layout.fragment_container_change_password_user);
        layoutIdsByTag.put("layout/item_account_0", R.layout.item_account);
        layoutIdsByTag.put("layout/item_choose_0", R.layout.item_choose);
      }
  }
}
