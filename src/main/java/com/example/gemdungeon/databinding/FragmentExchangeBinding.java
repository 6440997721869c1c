/*
 * Gives typed access to the views of the fragment_exchange layout and provides static factories
 * that produce that access. Callers either inflate the layout through one of the four inflate
 * overloads or wrap an existing view tree through bind. Each route passes
 * R.layout.fragment_exchange to ViewDataBinding, which builds the concrete subclass and feeds the
 * located views into the protected constructor. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * The view fields are final, so a binding refers to one inflated tree for its whole lifetime.
 */
package com.example.gemdungeon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.gemdungeon.R;

/**
 * Callers hold this abstract type, and FragmentExchangeBindingImpl in the same package extends it
 * to supply the actual view lookups.
 */
public abstract class FragmentExchangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView exchangeFragmentAddress;

  @NonNull
  public final ImageView exchangeFragmentBtnBack;

  @NonNull
  public final TextView exchangeFragmentBtnSave;

  @NonNull
  public final RelativeLayout exchangeFragmentContainer;

  @NonNull
  public final TextView exchangeFragmentExchangeValue;

  @NonNull
  public final TextView exchangeFragmentGoodsContent;

  @NonNull
  public final TextView exchangeFragmentGoodsName;

  @NonNull
  public final TextView exchangeFragmentGoodsNum;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so callers get that class's API
   * without casting.
   */
  @NonNull
  public final AppCompatImageView exchangeFragmentImage;

  @NonNull
  public final TextView exchangeFragmentIsDefault;

  @NonNull
  public final TextView exchangeFragmentName;

  @NonNull
  public final TextView exchangeFragmentPhone;

  @NonNull
  public final TextView exchangeFragmentPrice;

  @NonNull
  public final TextView exchangeFragmentPriceTitle;

  @NonNull
  public final RelativeLayout exchangeFragmentRlAddress;

  @NonNull
  public final RelativeLayout exchangeFragmentRlAddressEmpty;

  @NonNull
  public final RelativeLayout exchangeFragmentRlAddressSelect;

  /**
   * This field is a LinearLayout, unlike the other Rl-prefixed fields, so code that treats it as a
   * RelativeLayout fails the cast.
   */
  @NonNull
  public final LinearLayout exchangeFragmentRlGoodsInfoSelect;

  @NonNull
  public final RelativeLayout exchangeFragmentRlGoodsPriceSelect;

  @NonNull
  public final RelativeLayout exchangeFragmentRlPayTypeSelect;

  @NonNull
  public final RelativeLayout exchangeFragmentTopLayout;

  /**
   * Receives views that the subclass has already found, in this fixed parameter order.
   * _localFieldCount goes to ViewDataBinding unchanged, and FragmentExchangeBindingImpl passes 0.
   */
  protected FragmentExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exchangeFragmentAddress, ImageView exchangeFragmentBtnBack,
      TextView exchangeFragmentBtnSave, RelativeLayout exchangeFragmentContainer,
      TextView exchangeFragmentExchangeValue, TextView exchangeFragmentGoodsContent,
      TextView exchangeFragmentGoodsName, TextView exchangeFragmentGoodsNum,
      AppCompatImageView exchangeFragmentImage, TextView exchangeFragmentIsDefault,
      TextView exchangeFragmentName, TextView exchangeFragmentPhone, TextView exchangeFragmentPrice,
      TextView exchangeFragmentPriceTitle, RelativeLayout exchangeFragmentRlAddress,
      RelativeLayout exchangeFragmentRlAddressEmpty,
      RelativeLayout exchangeFragmentRlAddressSelect, LinearLayout exchangeFragmentRlGoodsInfoSelect,
      RelativeLayout exchangeFragmentRlGoodsPriceSelect,
      RelativeLayout exchangeFragmentRlPayTypeSelect, RelativeLayout exchangeFragmentTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exchangeFragmentAddress = exchangeFragmentAddress;
    this.exchangeFragmentBtnBack = exchangeFragmentBtnBack;
    this.exchangeFragmentBtnSave = exchangeFragmentBtnSave;
    this.exchangeFragmentContainer = exchangeFragmentContainer;
    this.exchangeFragmentExchangeValue = exchangeFragmentExchangeValue;
    this.exchangeFragmentGoodsContent = exchangeFragmentGoodsContent;
    this.exchangeFragmentGoodsName = exchangeFragmentGoodsName;
    this.exchangeFragmentGoodsNum = exchangeFragmentGoodsNum;
    this.exchangeFragmentImage = exchangeFragmentImage;
    this.exchangeFragmentIsDefault = exchangeFragmentIsDefault;
    this.exchangeFragmentName = exchangeFragmentName;
    this.exchangeFragmentPhone = exchangeFragmentPhone;
    this.exchangeFragmentPrice = exchangeFragmentPrice;
    this.exchangeFragmentPriceTitle = exchangeFragmentPriceTitle;
    this.exchangeFragmentRlAddress = exchangeFragmentRlAddress;
    this.exchangeFragmentRlAddressEmpty = exchangeFragmentRlAddressEmpty;
    this.exchangeFragmentRlAddressSelect = exchangeFragmentRlAddressSelect;
    this.exchangeFragmentRlGoodsInfoSelect = exchangeFragmentRlGoodsInfoSelect;
    this.exchangeFragmentRlGoodsPriceSelect = exchangeFragmentRlGoodsPriceSelect;
    this.exchangeFragmentRlPayTypeSelect = exchangeFragmentRlPayTypeSelect;
    this.exchangeFragmentTopLayout = exchangeFragmentTopLayout;
  }

  /**
   * Uses the default component; when attachToRoot is true the new tree is added to root, otherwise
   * root only supplies layout parameters for the inflated views.
   */
  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_exchange and returns the binding typed through
    // its generic parameter.
    return ViewDataBinding.<FragmentExchangeBinding>inflateInternal(inflater, R.layout.fragment_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentExchangeBinding>inflateInternal(inflater, R.layout.fragment_exchange, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_exchange instead of inflating a new one.
   */
  public static FragmentExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match the view to this layout, and the cast is needed
    // because the inherited bind returns the base ViewDataBinding.
    return (FragmentExchangeBinding)bind(component, view, R.layout.fragment_exchange);
  }
}
