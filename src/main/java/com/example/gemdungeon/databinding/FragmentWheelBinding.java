/*
 * Abstract binding with five view fields, set once by the protected constructor that
 * FragmentWheelBindingImpl calls with the views it located. Static inflate and bind methods give
 * callers an instance. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_wheel. DataBinderMapperImpl maps that layout id to FragmentWheelBindingImpl,
 * which is the object actually returned.
 */
package com.example.gemdungeon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.gemdungeon.R;
import com.example.gemdungeon.ui.view.WheelSurfView;

/**
 * Abstract binding for R.layout.fragment_wheel, one field per view with an id.
 */
public abstract class FragmentWheelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView wheelBack;

  @NonNull
  public final FrameLayout wheelBanner;

  @NonNull
  public final ImageView wheelBg;

  /**
   * Typed as WheelSurfView, so callers can set its Config and listener through this field without
   * a cast.
   */
  @NonNull
  public final WheelSurfView wheelSurf;

  @NonNull
  public final TextView wheelTvLotteryNum;

  /**
   * Parameters are positional and must match the order in which FragmentWheelBindingImpl passes
   * its bindings[] slots.
   */
  protected FragmentWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView wheelBack, FrameLayout wheelBanner, ImageView wheelBg, WheelSurfView wheelSurf,
      TextView wheelTvLotteryNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wheelBack = wheelBack;
    this.wheelBanner = wheelBanner;
    this.wheelBg = wheelBg;
    this.wheelSurf = wheelSurf;
    this.wheelTvLotteryNum = wheelTvLotteryNum;
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wheel, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWheelBinding>inflateInternal(inflater, R.layout.fragment_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wheel, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentWheelBinding>inflateInternal(inflater, R.layout.fragment_wheel, null, false, component);
  }

  public static FragmentWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds FragmentWheelBindingImpl for this layout id.
    return (FragmentWheelBinding)bind(component, view, R.layout.fragment_wheel);
  }
}
