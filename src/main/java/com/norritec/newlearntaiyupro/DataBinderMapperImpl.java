/*
 * Lets data binding turn an inflated view of one of ten item layouts into its binding class. A
 * layout resource id is first mapped to a small local number. The view's tag is then checked
 * against the expected layout tag before the matching binding is built. getLayoutId does the
 * reverse lookup from tag to resource id, and convertBrIdToString maps variable numbers back to
 * the names in BR. Both reverse tables sit in nested holder classes, so they are filled only on
 * first use.
 */
package com.norritec.newlearntaiyupro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norritec.newlearntaiyupro.databinding.ItemBasicDeaconBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemClassTypeBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemCollectVocBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemHearingDeaconBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemHomeVocabularyBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemMineBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemPayFragmentBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemSplashBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemVerticalBindingImpl;
import com.norritec.newlearntaiyupro.databinding.ItemVideoBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout it does not know.
   */
  private static final int LAYOUT_ITEMBASICDEACON = 1;

  private static final int LAYOUT_ITEMCLASSTYPE = 2;

  private static final int LAYOUT_ITEMCOLLECTVOC = 3;

  private static final int LAYOUT_ITEMHEARINGDEACON = 4;

  private static final int LAYOUT_ITEMHOMEVOCABULARY = 5;

  private static final int LAYOUT_ITEMMINE = 6;

  private static final int LAYOUT_ITEMPAYFRAGMENT = 7;

  private static final int LAYOUT_ITEMSPLASH = 8;

  private static final int LAYOUT_ITEMVERTICAL = 9;

  private static final int LAYOUT_ITEMVIDEO = 10;

  /**
   * Capacity 10 matches the ten layouts put below. A new layout needs a constant, an entry here, a
   * case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are resource ids from R.layout; values are the local numbers used by the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_basic_deacon, LAYOUT_ITEMBASICDEACON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_class_type, LAYOUT_ITEMCLASSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_collect_voc, LAYOUT_ITEMCOLLECTVOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_hearing_deacon, LAYOUT_ITEMHEARINGDEACON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_home_vocabulary, LAYOUT_ITEMHOMEVOCABULARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_pay_fragment, LAYOUT_ITEMPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_splash, LAYOUT_ITEMSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_vertical, LAYOUT_ITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norritec.newlearntaiyupro.R.layout.item_video, LAYOUT_ITEMVIDEO);
  }

  /**
   * Example: for R.layout.item_mine the lookup gives 6, the view's tag must equal
   * "layout/item_mine_0", and an ItemMineBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id not in the table yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout with an untagged root fails with a
      // RuntimeException rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMBASICDEACON: {
          // The tag must equal this string exactly; any other value, including a tag of another
          // type, throws IllegalArgumentException with the received tag.
          if ("layout/item_basic_deacon_0".equals(tag)) {
            return new ItemBasicDeaconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_basic_deacon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSTYPE: {
          if ("layout/item_class_type_0".equals(tag)) {
            return new ItemClassTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTVOC: {
          if ("layout/item_collect_voc_0".equals(tag)) {
            return new ItemCollectVocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect_voc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEARINGDEACON: {
          if ("layout/item_hearing_deacon_0".equals(tag)) {
            return new ItemHearingDeaconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hearing_deacon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVOCABULARY: {
          if ("layout/item_home_vocabulary_0".equals(tag)) {
            return new ItemHomeVocabularyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_vocabulary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYFRAGMENT: {
          if ("layout/item_pay_fragment_0".equals(tag)) {
            return new ItemPayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPLASH: {
          if ("layout/item_splash_0".equals(tag)) {
            return new ItemSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICAL: {
          if ("layout/item_vertical_0".equals(tag)) {
            return new ItemVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so no binding is made from several views.
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag such as "layout/item_video_0" to
   * R.layout.item_video.
   */
  @Override
  public int getLayoutId(String tag) {
    // No lookup is made for a null tag; it returns 0 at once.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, which becomes 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no name, for example 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Its entries must match BR's constants, from 0 (_all) to 8 (vocabulary).
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 for the nine ids 0 to 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amountItem");
      sKeys.put(2, "content");
      sKeys.put(3, "hearing");
      sKeys.put(4, "imageRes");
      sKeys.put(5, "itemData");
      sKeys.put(6, "splash");
      sKeys.put(7, "videoItem");
      sKeys.put(8, "vocabulary");
    }
  }

  /**
   * As a nested class it is initialized on first access, so its map is built only when getLayoutId
   * first runs.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys are the same strings getDataBinder compares tags with.
      sKeys.put("layout/item_basic_deacon_0", com.norritec.newlearntaiyupro.R.layout.item_basic_deacon);
      sKeys.put("layout/item_class_type_0", com.norritec.newlearntaiyupro.R.layout.item_class_type);
      sKeys.put("layout/item_collect_voc_0", com.norritec.newlearntaiyupro.R.layout.item_collect_voc);
      sKeys.put("layout/item_hearing_deacon_0", com.norritec.newlearntaiyupro.R.layout.item_hearing_deacon);
      sKeys.put("layout/item_home_vocabulary_0", com.norritec.newlearntaiyupro.R.layout.item_home_vocabulary);
      sKeys.put("layout/item_mine_0", com.norritec.newlearntaiyupro.R.layout.item_mine);
      sKeys.put("layout/item_pay_fragment_0", com.norritec.newlearntaiyupro.R.layout.item_pay_fragment);
      sKeys.put("layout/item_splash_0", com.norritec.newlearntaiyupro.R.layout.item_splash);
      sKeys.put("layout/item_vertical_0", com.norritec.newlearntaiyupro.R.layout.item_vertical);
      sKeys.put("layout/item_video_0", com.norritec.newlearntaiyupro.R.layout.item_video);
    }
  }
}
