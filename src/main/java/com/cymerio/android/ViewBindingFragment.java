package com.cymerio.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * BaseFragment whose view comes from a generated view binding. Subclasses hand over the binding's
 * inflate function (for example FooBinding::inflate); the binding lives from onCreateView to
 * onDestroyView and is read through getViewBinding().
 */
public abstract class ViewBindingFragment<VB extends ViewBinding> extends BaseFragment {
   private VB viewBinding;

   @NonNull
   protected abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

   /**
    * The layout comes from the binding, so there is no layout id.
    */
   @Override
   protected int onGetFragmentLayoutId() {
      return 0;
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      viewBinding = getBindingInflater().invoke(inflater, container, false);
      return viewBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      viewBinding = null;
   }

   /**
    * Valid between onCreateView and onDestroyView.
    */
   @NonNull
   public VB getViewBinding() {
      if (viewBinding == null) {
         throw new IllegalStateException("View binding is used outside the view lifecycle of " + getClass().getSimpleName());
      }
      return viewBinding;
   }
}
