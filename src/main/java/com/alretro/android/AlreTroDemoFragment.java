package com.alretro.android;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Map;

/** The AlreTro demo fragment. */
@RequiresApi(api = 19)
public class AlreTroDemoFragment
    extends Fragment implements AlreTroView.alretroConnectListener, View.OnClickListener {

  /** widget */
  private AlreTroView alreTroView;

  /** Product id input */
  private EditText productInput;

  /** Info text */
  private TextView infoText;

  /**
   * @param sku Product sku.
   */
  private void loadProduct(String sku) {
    alreTroView.load(sku,"ro", "RO", null );
    logMessage("Load product:" + sku);
  }

  private void logMessage(String message) {
    Log.d("AlreTro", message);
  }

  /**
   * Create a new instance of AlreTroDemoFragment
   *
   * @return new fragment
   */
  public static AlreTroDemoFragment newInstance() {
    // An empty argument bundle makes getArguments() non-null for this fragment.
    AlreTroDemoFragment fragment = new AlreTroDemoFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onClick(View view) {
    // One handler serves the four buttons registered in onCreateView. Any other id is ignored.
    int id = view.getId();
    if (id == R.id.demo_load_button) {
      // The input text is used as typed, so it can be empty.
      loadProduct(productInput.getText().toString());
    } else if (id == R.id.demo_open_button) {
      alreTroView.openView();
    } else if (id == R.id.demo_close_button) {
      alreTroView.closeView();
    } else if (id == R.id.demo_recommend_button) {
      alreTroView.getRecommend();
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_alretro, container, false);
    alreTroView = view.findViewById(R.id.demo_ff);
    productInput = view.findViewById(R.id.demo_et);
    infoText = view.findViewById(R.id.demo_info_text);

    view.findViewById(R.id.demo_close_button).setOnClickListener(this);
    view.findViewById(R.id.demo_load_button).setOnClickListener(this);
    view.findViewById(R.id.demo_open_button).setOnClickListener(this);
    view.findViewById(R.id.demo_recommend_button).setOnClickListener(this);
    // The listener is set before any widget call, so early callbacks already reach this fragment.
    alreTroView.setListener(this);
    // This runs only on first creation, not when the fragment is recreated from saved state.
    if (savedInstanceState == null) {
      alreTroView.init();
    }
    return view;
  }

  @Override
  public void onFitAddedToCart(@NonNull final AlreTroView alreTroView, @Nullable String id, @Nullable String size, @Nullable Map<?, ?> fitMap) {
    // AlreTroView always passes a null map, so this reads e.g. "onFitAddedToCart id:c1 size:M
    // details:null".
    infoText.setText("onFitAddedToCart id:"  + id + " size:"  + size + " details:"+ fitMap);
    logMessage("onFitAddedToCart id:"  + id + " size:"  + size + " details:"+ fitMap);
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitClosed( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap) {
    infoText.setText("onFitClosed id:"  + id + " size:"  + size + " details:"+ fitMap);
    logMessage("onFitClosed id:"  + id + " size:"  + size + " details:"+ fitMap);
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitInitComplete(@NonNull final AlreTroView alreTroView) {
    // Points the field at the view that fired the callback.
    this.alreTroView = alreTroView;
    infoText.setText("Init complete");
    logMessage("Init complete");
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitLoadProductFailed( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final Map<?, ?> fitMap) {
    infoText.setText("Product loading failed:"  + id + " details:" + fitMap);
    logMessage("Product loading failed:"  + id + " details:" + fitMap);
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitLoadProductsComplete( @NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final Map<?, ?> fitMap) {
    // Only the map is shown here; the product id is not included.
    infoText.setText("Product loading complete: " + fitMap);
    logMessage("Product loading complete: " + fitMap);
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitOpen(@NonNull final AlreTroView alreTroView, @Nullable final String id) {
    infoText.setText("onFitOpen" + id);
    logMessage("onFitOpen" + id);
  }

  /**
   * @param alreTroView The <code>AlreTroView</code> from which this callback is fired.
   */
  @Override
  public void onFitRecommend(@NonNull final AlreTroView alreTroView, @Nullable final String id, @Nullable final String size, @Nullable final Map<?, ?> fitMap) {
    infoText.setText("onFitRecommend id:"  + id + " size:"  + size + " details:"+ fitMap);
    logMessage("onFitRecommend id:"  + id + " size:"  + size + " details:"+ fitMap);
  }

  /** Called when the fragment becomes visible */
  @Override
  public void onStart() {
    super.onStart();
    // Activation follows visibility. It is switched on after super.onStart() and switched off in
    // onStop() before super.onStop(), mirroring the order.
    alreTroView.setActive(true);
  }

  /** Called when the fragment is no longer visible */
  @Override
  public void onStop() {
    alreTroView.setActive(false);
    super.onStop();
  }
}
