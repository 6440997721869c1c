/*
 * Abstract binding type that callers use. Its protected constructor receives the four views found
 * by the generated Impl and keeps them in public final fields, and its static factories create
 * instances. The short inflate and bind overloads only add DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take a component. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_launch, and DataBinderMapperImpl
 * turns that layout id into an ActivityLaunchBindingImpl.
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

/**
 * Abstract binding for R.layout.activity_launch, one field per view with an id.
 */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout launchAdContainer;

  @NonNull
  public final TextView launchAddicted;

  @NonNull
  public final ImageView launchBg;

  @NonNull
  public final ImageView launchYear;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityLaunchBindingImpl passes 0.
   */
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout launchAdContainer, TextView launchAddicted, ImageView launchBg,
      ImageView launchYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.launchAdContainer = launchAdContainer;
    this.launchAddicted = launchAddicted;
    this.launchBg = launchBg;
    this.launchYear = launchYear;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_launch, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_launch, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view whose root layout attributes are not turned
    // into parent layout params.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBinderMapperImpl returning ActivityLaunchBindingImpl for this layout
    // id.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}
