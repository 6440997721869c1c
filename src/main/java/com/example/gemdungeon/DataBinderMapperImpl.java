/*
 * Turns a layout resource id into its binding object. A static SparseIntArray maps each R.layout
 * id to a private int code, and getDataBinder switches on that code to construct the matching Impl
 * around the given view.
 */
package com.example.gemdungeon;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.gemdungeon.databinding.ActivityLaunchBindingImpl;
import com.example.gemdungeon.databinding.FragmentExchangeBindingImpl;
import com.example.gemdungeon.databinding.FragmentWheelBindingImpl;

/**
 * Maps each layout that has a binding class to its Impl. Layouts not listed here (activity_main)
 * have no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLAUNCH = 1;
  private static final int LAYOUT_FRAGMENTEXCHANGE = 2;
  private static final int LAYOUT_FRAGMENTWHEEL = 3;

  /**
   * Sized for the three entries put in the static block below; it is filled once, when the class
   * loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exchange, LAYOUT_FRAGMENTEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wheel, LAYOUT_FRAGMENTWHEEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, and no case uses 0, so any other
    // layout falls through to default.
    switch (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
      case LAYOUT_ACTIVITYLAUNCH:
        return new ActivityLaunchBindingImpl(component, view);
      case LAYOUT_FRAGMENTEXCHANGE:
        return new FragmentExchangeBindingImpl(component, view);
      case LAYOUT_FRAGMENTWHEEL:
        return new FragmentWheelBindingImpl(component, view);
      default:
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }
  }
}
