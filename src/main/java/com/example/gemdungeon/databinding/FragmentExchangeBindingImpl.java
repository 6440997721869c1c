/*
 * Supplies the concrete binding for fragment_exchange. A static table maps view ids to slot
 * numbers, mapBindings fills a 21-slot array from the root, and the private constructor casts
 * those slots into the parent's typed fields. setVariable, onFieldChange and executeBindings do no
 * view work, so the only state is mDirtyFlags. That flag is set by invalidateAll and cleared by
 * executeBindings, and the methods shown read and write it inside synchronized(this).
 */
package com.example.gemdungeon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.gemdungeon.R;

public class FragmentExchangeBindingImpl extends FragmentExchangeBinding  {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array. Slot 0 is absent
        // because the constructor treats bindings[0] as the container.
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 through 20 each appear once; with slot 0 that makes the 21 slots requested in
        // the public constructor.
        sViewsWithIds.put(R.id.exchange_fragment_topLayout, 1);
        sViewsWithIds.put(R.id.exchange_fragment_btnBack, 2);
        sViewsWithIds.put(R.id.exchange_fragment_rlAddress, 3);
        sViewsWithIds.put(R.id.exchange_fragment_rlAddressEmpty, 4);
        sViewsWithIds.put(R.id.exchange_fragment_rlAddressSelect, 5);
        sViewsWithIds.put(R.id.exchange_fragment_name, 6);
        sViewsWithIds.put(R.id.exchange_fragment_phone, 7);
        sViewsWithIds.put(R.id.exchange_fragment_isDefault, 8);
        sViewsWithIds.put(R.id.exchange_fragment_address, 9);
        sViewsWithIds.put(R.id.exchange_fragment_rlPayTypeSelect, 10);
        sViewsWithIds.put(R.id.exchange_fragment_rlGoodsInfoSelect, 11);
        sViewsWithIds.put(R.id.exchange_fragment_goodsContent, 12);
        sViewsWithIds.put(R.id.exchange_fragment_image, 13);
        sViewsWithIds.put(R.id.exchange_fragment_goodsName, 14);
        sViewsWithIds.put(R.id.exchange_fragment_goodsNum, 15);
        sViewsWithIds.put(R.id.exchange_fragment_rlGoodsPriceSelect, 16);
        sViewsWithIds.put(R.id.exchange_fragment_exchangeValue, 17);
        sViewsWithIds.put(R.id.exchange_fragment_priceTitle, 18);
        sViewsWithIds.put(R.id.exchange_fragment_price, 19);
        sViewsWithIds.put(R.id.exchange_fragment_btnSave, 20);
    }

    public FragmentExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, covering slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects, in parameter order. For example,
        // bindings[9] holds exchange_fragment_address and becomes exchangeFragmentAddress. A slot
        // whose view type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the container's tag once its view has been mapped into the array.
        this.exchangeFragmentContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view can find the same
        // binding.
        setRootTag(root);
        // Marks the binding dirty so that a first rebind pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass rather than running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the field initializer sets every bit, and stays true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this method never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there are no expressions to evaluate
            // and no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
