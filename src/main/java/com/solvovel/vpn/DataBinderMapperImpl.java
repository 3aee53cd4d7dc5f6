/*
 * Builds data-binding objects for eleven layouts from a view and its layout resource id. A static
 * table turns each R.layout id into a local number from 1 to 11. getDataBinder looks up that
 * number, checks that the root view's tag is "layout/NAME_0", and creates the matching binding
 * class. getLayoutId does the reverse, going from a tag to a resource id. collectDependencies
 * names the base adapters mapper as this mapper's one dependency, and the table is filled in the
 * static initializer before any method can read it.
 */
package com.solvovel.vpn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.ActivityServerListBinding;
import databinding.ActivitySplashBinding;
import databinding.DisconnectLayoutBinding;
import databinding.FlagCircleBinding;
import databinding.GiveReviewLayoutBinding;
import databinding.MenuSectionBinding;
import databinding.NativeAdLayoutBinding;
import databinding.ServerListLayoutBinding;
import databinding.ToolbarLayoutBinding;
import databinding.UpdateLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSERVERLIST = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_DISCONNECTLAYOUT = 4;

  private static final int LAYOUT_FLAGCIRCLE = 5;

  private static final int LAYOUT_GIVEREVIEWLAYOUT = 6;

  private static final int LAYOUT_MENUSECTION = 7;

  private static final int LAYOUT_NATIVEADLAYOUT = 8;

  private static final int LAYOUT_SERVERLISTLAYOUT = 9;

  private static final int LAYOUT_TOOLBARLAYOUT = 10;

  private static final int LAYOUT_UPDATELAYOUT = 11;

  /**
   * The initial capacity of 11 matches the eleven entries put in the static block below, so
   * filling it needs no resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // The keys are the app's R.layout ids and the values are the local numbers used by the switch
    // in getDataBinder. Each layout needs an entry here and a case there, or its binding is never
    // built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_list, LAYOUT_ACTIVITYSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disconnect_layout, LAYOUT_DISCONNECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flag_circle, LAYOUT_FLAGCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.give_review_layout, LAYOUT_GIVEREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_section, LAYOUT_MENUSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_layout, LAYOUT_SERVERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_layout, LAYOUT_UPDATELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single element, the base adapters mapper from the data binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled. For an unknown id, a tagless
      // view returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/NAME_0" for its own layout. For example, id
      // R.layout.flag_circle maps to 5, and only the tag "layout/flag_circle_0" builds a
      // FlagCircleBinding. A view of another handled layout with a matching id but the wrong tag
      // throws IllegalArgumentException naming the tag it got.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVERLIST: {
          if ("layout/activity_server_list_0".equals(tag)) {
            return new ActivityServerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_server_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCONNECTLAYOUT: {
          if ("layout/disconnect_layout_0".equals(tag)) {
            return new DisconnectLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for disconnect_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAGCIRCLE: {
          if ("layout/flag_circle_0".equals(tag)) {
            return new FlagCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for flag_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_GIVEREVIEWLAYOUT: {
          if ("layout/give_review_layout_0".equals(tag)) {
            return new GiveReviewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for give_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSECTION: {
          if ("layout/menu_section_0".equals(tag)) {
            return new MenuSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_section is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLAYOUT: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERLISTLAYOUT: {
          if ("layout/server_list_layout_0".equals(tag)) {
            return new ServerListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for server_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATELAYOUT: {
          if ("layout/update_layout_0".equals(tag)) {
            return new UpdateLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the resource id is not in the table, because every handled case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag on a handled layout throws the
      // same RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag "layout/NAME_0" back to its R.layout id; 0 for a tag not listed here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would make the string switch throw NullPointerException, so it is answered with 0
    // first.
    if (tag == null) {
      return 0;
    }
    // The cases mirror the tags accepted in getDataBinder, so a tag it accepts maps back to the
    // resource id that selected it.
    switch (tag) {
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_server_list_0": return R.layout.activity_server_list;
      case "layout/activity_splash_0": return R.layout.activity_splash;
      case "layout/disconnect_layout_0": return R.layout.disconnect_layout;
      case "layout/flag_circle_0": return R.layout.flag_circle;
      case "layout/give_review_layout_0": return R.layout.give_review_layout;
      case "layout/menu_section_0": return R.layout.menu_section;
      case "layout/native_ad_layout_0": return R.layout.native_ad_layout;
      case "layout/server_list_layout_0": return R.layout.server_list_layout;
      case "layout/toolbar_layout_0": return R.layout.toolbar_layout;
      case "layout/update_layout_0": return R.layout.update_layout;
    }
    return 0;
  }

  /**
   * The layouts declare no variables, so no BR id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returning null for every localId means no id, including 0, gets a name.
    return null;
  }
}
