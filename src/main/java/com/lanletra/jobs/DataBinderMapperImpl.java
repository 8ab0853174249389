package com.lanletra.jobs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import cd.AddPhotoTooltipBinding;
import cd.LocalTooltipBinding;
import cd.NewJobsTooltipBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their binding classes for the three tooltip layouts in this module.
 * Any layout not listed here is left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMADDPHOTOTOOLTIP = 1;

  private static final int LAYOUT_ITEMLOCALTOOLTIP = 2;

  private static final int LAYOUT_ITEMNEWJOBSTOOLTIP = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local ids start at 1. A result of 0
   * means "not a layout of this module."
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletra.jobs.R.layout.item_add_photo_tooltip, LAYOUT_ITEMADDPHOTOTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletra.jobs.R.layout.item_local_tooltip, LAYOUT_ITEMLOCALTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanletra.jobs.R.layout.item_new_jobs_tooltip, LAYOUT_ITEMNEWJOBSTOOLTIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lookups this mapper cannot answer fall through to the base adapters mapper returned here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip straight to the null return, so another mapper can try.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is needed to tell which layout variant inflated the view. A view without one
      // cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMADDPHOTOTOOLTIP: {
          // Only the "_0" variant tag is accepted. Any other tag, even for the right layout id,
          // fails with IllegalArgumentException instead of returning null.
          if ("layout/item_add_photo_tooltip_0".equals(tag)) {
            return new AddPhotoTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_photo_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALTOOLTIP: {
          if ("layout/item_local_tooltip_0".equals(tag)) {
            return new LocalTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWJOBSTOOLTIP: {
          if ("layout/item_new_jobs_tooltip_0".equals(tag)) {
            return new NewJobsTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_jobs_tooltip is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout id. It is not an error.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has a merge root, so multi-view binding is left to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/item_add_photo_tooltip_0": return com.lanletra.jobs.R.layout.item_add_photo_tooltip;
      case "layout/item_local_tooltip_0": return com.lanletra.jobs.R.layout.item_local_tooltip;
      case "layout/item_new_jobs_tooltip_0": return com.lanletra.jobs.R.layout.item_new_jobs_tooltip;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binding ids are resolved by the dependency mappers.
    return null;
  }
}
