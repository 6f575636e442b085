/*
 * Exposes the app theme screen layout: a LinearLayout root with three LinearLayout and
 * AppCompatRadioButton pairs, for dark, light and system default. inflate builds the tree and bind
 * resolves the six children in a fixed order, dark then light then system default, container
 * before button. The binding keeps only these references and the root; it holds no selection
 * state, so which radio button is checked lives in the views themselves.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class AppThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields share a type, so the constructor arguments and the lookups in bind must stay in
   * the same order; swapping two of them would still compile but hand views to the wrong fields.
   */
  @NonNull
  public final LinearLayout darkThemeLl;

  @NonNull
  public final AppCompatRadioButton darkThemeRd;

  @NonNull
  public final LinearLayout lightThemeLl;

  @NonNull
  public final AppCompatRadioButton lightThemeRd;

  @NonNull
  public final LinearLayout systemDefaultThemeLl;

  @NonNull
  public final AppCompatRadioButton systemDefaultThemeRd;

  private AppThemeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout darkThemeLl, @NonNull AppCompatRadioButton darkThemeRd,
      @NonNull LinearLayout lightThemeLl, @NonNull AppCompatRadioButton lightThemeRd,
      @NonNull LinearLayout systemDefaultThemeLl,
      @NonNull AppCompatRadioButton systemDefaultThemeRd) {
    this.rootView = rootView;
    this.darkThemeLl = darkThemeLl;
    this.darkThemeRd = darkThemeRd;
    this.lightThemeLl = lightThemeLl;
    this.lightThemeRd = lightThemeRd;
    this.systemDefaultThemeLl = systemDefaultThemeLl;
    this.systemDefaultThemeRd = systemDefaultThemeRd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppThemeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Example: if lightThemeRd is missing, darkThemeLl and
    // darkThemeRd were already found, id holds R.id.lightThemeRd, and the two system default
    // lookups never run.
    missingId: {
      id = R.id.darkThemeLl;
      LinearLayout darkThemeLl = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLl == null) {
        break missingId;
      }

      id = R.id.darkThemeRd;
      AppCompatRadioButton darkThemeRd = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeRd == null) {
        break missingId;
      }

      id = R.id.lightThemeLl;
      LinearLayout lightThemeLl = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeLl == null) {
        break missingId;
      }

      id = R.id.lightThemeRd;
      AppCompatRadioButton lightThemeRd = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeRd == null) {
        break missingId;
      }

      id = R.id.systemDefaultThemeLl;
      LinearLayout systemDefaultThemeLl = ViewBindings.findChildViewById(rootView, id);
      if (systemDefaultThemeLl == null) {
        break missingId;
      }

      id = R.id.systemDefaultThemeRd;
      AppCompatRadioButton systemDefaultThemeRd = ViewBindings.findChildViewById(rootView, id);
      if (systemDefaultThemeRd == null) {
        break missingId;
      }

      // All six children were found; the cast of the root to LinearLayout is the last check before
      // construction.
      return new AppThemeFragmentBinding((LinearLayout) rootView, darkThemeLl, darkThemeRd,
          lightThemeLl, lightThemeRd, systemDefaultThemeLl, systemDefaultThemeRd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
