/*
 * Maps layout ids to the binding objects for this module's two dozen layouts, and maps view tags
 * back to layout ids. getDataBinder first narrows a layout id through layoutIds to a local number
 * from 1 to 24. That number picks a switch case, which checks the root view's tag before building
 * the binding. getLayoutId turns a tag string into a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a small property id into its name through InnerBrLookup.
 * collectDependencies names two further mappers, so a layout missing from this table gets null
 * here and may be resolved by one of them.
 */
package com.selderen.identifier.bird;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonsBindingImpl;
import app.databinding.AlbumFragmentBinding;
import app.databinding.DeleteBindingImpl;
import app.databinding.DetailBindingImpl;
import app.databinding.DualTextBindingImpl;
import app.databinding.EditBinding;
import app.databinding.DetailPhotoBindingImpl;
import app.databinding.HistoryBinding;
import app.databinding.IdentifySearchingBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ImageItemBaseBindingImpl;
import app.databinding.ItemBirdBinding;
import app.databinding.HistoryItemBindingImpl;
import app.databinding.MoreResultBinding;
import app.databinding.MoreResultDetailBindingImpl;
import app.databinding.NavHostBindingImpl;
import app.databinding.OnboardingBindingImpl;
import app.databinding.PreviewFragmentBinding;
import app.databinding.RatioOptionBinding;
import app.databinding.ResultBindingImpl;
import app.databinding.ScanBindingImpl;
import app.databinding.ShareDeleteBinding;
import app.databinding.GalleryItemBindingImpl;
import app.databinding.VideoBindingImpl;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 upward with no gaps. 0 stays unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYBILLING = 1;

  private static final int LAYOUT_ACTIVITYDIALOGUNLOCK = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_DIALOGDELETE = 4;

  private static final int LAYOUT_DIALOGIDENTIFY = 5;

  private static final int LAYOUT_DIALOGMORE = 6;

  private static final int LAYOUT_DIALOGMOREBOTTOM = 7;

  private static final int LAYOUT_DIALOGPREVIEW = 8;

  private static final int LAYOUT_FRAGMENTALBUMS = 9;

  private static final int LAYOUT_FRAGMENTDETAIL = 10;

  private static final int LAYOUT_FRAGMENTEDIT = 11;

  private static final int LAYOUT_FRAGMENTHISTORY = 12;

  private static final int LAYOUT_FRAGMENTMORERESULT = 13;

  private static final int LAYOUT_FRAGMENTMORERESULTDETAIL = 14;

  private static final int LAYOUT_FRAGMENTRESULT = 15;

  private static final int LAYOUT_FRAGMENTSCAN = 16;

  private static final int LAYOUT_FRAGMENTSPLASH = 17;

  private static final int LAYOUT_ITEMBUCKET = 18;

  private static final int LAYOUT_ITEMGALLEY = 19;

  private static final int LAYOUT_ITEMHISTORY = 20;

  private static final int LAYOUT_ITEMRATIOCROP = 21;

  private static final int LAYOUT_ITEMRESULT = 22;

  private static final int LAYOUT_ITEMSEEMORE = 23;

  /**
   * The highest local number, 24, equals the count of layouts. A new layout needs the next number
   * here, an entry in layoutIds, a case in getDataBinder and a tag in InnerLayoutIdLookup, or one
   * of the lookups will miss it.
   */
  private static final int LAYOUT_ITEMVIEWPAGER = 24;

  /**
   * Keyed by the layout id that callers pass in, and holding the local number. It is sized 24 so
   * the static block fills it without growing. A second put for the same key would silently
   * replace the earlier number.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(24);

  static {
    // The static block runs once when the class is loaded, so the table is full before any
    // getDataBinder call can read it.
    layoutIds.put(R.layout.activity_billing, LAYOUT_ACTIVITYBILLING);
    layoutIds.put(R.layout.activity_dialog_unlock, LAYOUT_ACTIVITYDIALOGUNLOCK);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    layoutIds.put(R.layout.dialog_identify, LAYOUT_DIALOGIDENTIFY);
    layoutIds.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    layoutIds.put(R.layout.dialog_more_bottom, LAYOUT_DIALOGMOREBOTTOM);
    layoutIds.put(R.layout.dialog_preview, LAYOUT_DIALOGPREVIEW);
    layoutIds.put(R.layout.fragment_albums, LAYOUT_FRAGMENTALBUMS);
    layoutIds.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    layoutIds.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
    layoutIds.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIds.put(R.layout.fragment_more_result, LAYOUT_FRAGMENTMORERESULT);
    layoutIds.put(R.layout.fragment_more_result_detail, LAYOUT_FRAGMENTMORERESULTDETAIL);
    layoutIds.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    layoutIds.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    layoutIds.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIds.put(R.layout.item_bucket, LAYOUT_ITEMBUCKET);
    layoutIds.put(R.layout.item_galley, LAYOUT_ITEMGALLEY);
    layoutIds.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutIds.put(R.layout.item_ratio_crop, LAYOUT_ITEMRATIOCROP);
    layoutIds.put(R.layout.item_result, LAYOUT_ITEMRESULT);
    layoutIds.put(R.layout.item_see_more, LAYOUT_ITEMSEEMORE);
    layoutIds.put(R.layout.item_viewpager, LAYOUT_ITEMVIEWPAGER);
  }

  /**
   * Returns a new list on every call, holding fresh instances of the base adapters mapper and of
   * the baselibrary mapper. The data binding library consults these as well, which is how
   * item_default from the baselibrary module can be bound even though it is absent from layoutIds
   * here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telterel.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not one of this mapper's layouts; otherwise the root view
   * must carry the exact tag for that layout or an exception is thrown. For example, the
   * fragment_scan id looks up local number 16 and lands in that case. With tag
   * "layout/fragment_scan_0" it returns a new ScanBindingImpl, while "layout/fragment_scan_1"
   * throws IllegalArgumentException naming fragment_scan. A null view with a known layout id fails
   * at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The missing-tag check runs before the switch, so every known layout fails with this one
      // message, distinct from the wrong-tag IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow layout names. For example, activity_main gives
      // NavHostBindingImpl, item_result gives DetailPhotoBindingImpl and item_history gives
      // HistoryItemBindingImpl. Check this table when renaming either side.
      switch(localizedLayoutId) {
        // Each case accepts only the tag ending in _0 for its own layout. A tag belonging to
        // another layout, even one this mapper knows, is rejected rather than sent on to that
        // layout's case.
        case  LAYOUT_ACTIVITYBILLING: {
          if("layout/activity_billing_0".equals(tag)) {
            return new OnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOGUNLOCK: {
          if("layout/activity_dialog_unlock_0".equals(tag)) {
            return new ActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new NavHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if("layout/dialog_delete_0".equals(tag)) {
            return new DeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIDENTIFY: {
          if("layout/dialog_identify_0".equals(tag)) {
            return new IdentifySearchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_identify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if("layout/dialog_more_0".equals(tag)) {
            return new DualTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREBOTTOM: {
          if("layout/dialog_more_bottom_0".equals(tag)) {
            return new ShareDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREVIEW: {
          if("layout/dialog_preview_0".equals(tag)) {
            return new PreviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMS: {
          if("layout/fragment_albums_0".equals(tag)) {
            return new AlbumFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_albums is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if("layout/fragment_detail_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDIT: {
          if("layout/fragment_edit_0".equals(tag)) {
            return new EditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new HistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORERESULT: {
          if("layout/fragment_more_result_0".equals(tag)) {
            return new MoreResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORERESULTDETAIL: {
          if("layout/fragment_more_result_detail_0".equals(tag)) {
            return new MoreResultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if("layout/fragment_result_0".equals(tag)) {
            return new ResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if("layout/fragment_scan_0".equals(tag)) {
            return new ScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new VideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUCKET: {
          if("layout/item_bucket_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bucket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLEY: {
          if("layout/item_galley_0".equals(tag)) {
            return new GalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_galley is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if("layout/item_history_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOCROP: {
          if("layout/item_ratio_crop_0".equals(tag)) {
            return new RatioOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ratio_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULT: {
          if("layout/item_result_0".equals(tag)) {
            return new DetailPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEEMORE: {
          if("layout/item_see_more_0".equals(tag)) {
            return new ItemBirdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGER: {
          if("layout/item_viewpager_0".equals(tag)) {
            return new ImageItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutIds has no entry for layoutId, since each of the 24 local numbers put
    // into layoutIds either returns or throws inside the switch.
    return null;
  }

  /**
   * This multi-view form returns null for every input. A null or empty array returns at once;
   * otherwise, for a known layout, it only checks that the first view has a tag and throws
   * RuntimeException if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into a layout id, the reverse of the tag checks in getDataBinder. A
   * null tag, or one not in the table, gives 0. For example, "layout/item_bucket_0" gives the
   * item_bucket id while "layout/item_bucket_1" gives 0. The null check before unboxing means a
   * missing key never raises a NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a small numeric id, or null for any id outside 0 to 6, since
   * SparseArray.get yields null for absent keys. For example, 5 gives "imagePath" and 7 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names behind the seven property ids in order. As a nested class, its table is not
   * built until convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is paired with "_all", the name the data binding library uses for a change that
      // covers every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "isScanning");
      sKeys.put(2, "item");
      sKeys.put(3, "listener");
      sKeys.put(4, "loading");
      sKeys.put(5, "imagePath");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each accepted tag string to its layout id, with one key per layout in layoutIds. Its keys
   * are the same strings the switch in getDataBinder compares against, so a tag changed in one
   * place must change in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_billing_0", R.layout.activity_billing);
      sKeys.put("layout/activity_dialog_unlock_0", R.layout.activity_dialog_unlock);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_identify_0", R.layout.dialog_identify);
      sKeys.put("layout/dialog_more_0", R.layout.dialog_more);
      sKeys.put("layout/dialog_more_bottom_0", R.layout.dialog_more_bottom);
      sKeys.put("layout/dialog_preview_0", R.layout.dialog_preview);
      sKeys.put("layout/fragment_albums_0", R.layout.fragment_albums);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_more_result_0", R.layout.fragment_more_result);
      sKeys.put("layout/fragment_more_result_detail_0", R.layout.fragment_more_result_detail);
      sKeys.put("layout/fragment_result_0", R.layout.fragment_result);
      sKeys.put("layout/fragment_scan_0", R.layout.fragment_scan);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/item_bucket_0", R.layout.item_bucket);
      sKeys.put("layout/item_galley_0", R.layout.item_galley);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_ratio_crop_0", R.layout.item_ratio_crop);
      sKeys.put("layout/item_result_0", R.layout.item_result);
      sKeys.put("layout/item_see_more_0", R.layout.item_see_more);
      sKeys.put("layout/item_viewpager_0", R.layout.item_viewpager);
    }
  }
}
