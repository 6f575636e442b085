/*
 * Lists delivery time intervals for one delivery option type, either "delivery_sameday" or
 * "delivery_3h", and reports the chosen interval to the host. Inside ShopActivity it reads EddBo
 * from ShopDataFragment by cache key and gives the adapter no selection listener. Outside
 * ShopActivity it reads EddBo from OrderDataFragment and handles selections itself. onAttach takes
 * the option type and any preselected id from the factory arguments, and saved state can replace
 * that id in onViewCreated. When confirmOnSelect is false, picking an interval confirms it at
 * once; otherwise the continue button confirms it.
 */
package com.cymerio.android.section.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.section.order.OrderDataFragment;
import com.cymerio.android.section.shop.adapters.DeliveryIntervalsAdapter;
import com.cymerio.android.section.shop.adapters.EmptyItemDecorator;
import com.cymerio.android.section.shop.bo.EddBo;
import com.cymerio.apicalls.models.EddDeliveryInterval;

import java.util.ArrayList;

public class DeliveryIntervalsFragment extends BaseFragment implements View.OnClickListener, DeliveryIntervalsAdapter.OnIntervalSelectedListener {

	/**
	 * Comes from ShopDataFragment by cache key in the shop flow and from OrderDataFragment
	 * otherwise.
	 */
	private EddBo eddBo;
	private FdButton confirmButton;
	private String detailsCacheKey;
	private String deliveryOptionType;
	private String selectedIntervalId;
	private DeliveryIntervalsFragmentListener listener;

	private static final String KEY_DELIVERY_OPTION_TYPE = "delivery_option_type";
	private static final String KEY_SELECTED_INTERVAL_ID = "selected_interval_id";
	private static final String DETAILS_CACHE_KEY  = "details_cache_key";

	/**
	 * A static flag shared by every instance. When true, a selection only enables continue, and
	 * the continue container is shown in the order flow; when false, a selection is confirmed at
	 * once.
	 */
	private static boolean confirmOnSelect = false;

	/**
	 * Checkout instances pass a preselected interval id and no cache key.
	 */
	public static DeliveryIntervalsFragment newCheckoutInstance(@NonNull String deliveryOptionType, @Nullable String selectedIntervalId){
		DeliveryIntervalsFragment fragment = new DeliveryIntervalsFragment();
		fragment.setArguments(buildArguments(deliveryOptionType, selectedIntervalId));
		return fragment;
	}

	/**
	 * Product page instances never preselect an interval and add the cache key that the shop flow
	 * reads.
	 */
	public static DeliveryIntervalsFragment newPdpInstance(@NonNull String deliveryOptionType, String detailsCacheKey){
		DeliveryIntervalsFragment fragment = new DeliveryIntervalsFragment();
		final Bundle args = buildArguments(deliveryOptionType, null);
		args.putString(DETAILS_CACHE_KEY, detailsCacheKey);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	public static Bundle buildArguments(@NonNull String deliveryOptionType, @Nullable String selectedIntervalId){
		final Bundle args = new Bundle();
		args.putString(KEY_DELIVERY_OPTION_TYPE, deliveryOptionType);
		args.putString(KEY_SELECTED_INTERVAL_ID, selectedIntervalId);
		return args;
	}

	@Override
	protected int onGetFragmentLayoutId() {
		return R.layout.fragment_delivery_intervals;
	}

	@Override
	protected void checkFragmentListenerImplementation() {
		this.listener = (DeliveryIntervalsFragmentListener)this.getFragmentListener();
	}

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		final Bundle extras = getArguments();
		// Without the option type key, deliveryOptionType stays null and the adapter gets null
		// intervals.
		if(extras != null && extras.containsKey(KEY_DELIVERY_OPTION_TYPE)){
			deliveryOptionType = extras.getString(KEY_DELIVERY_OPTION_TYPE);
			selectedIntervalId = extras.getString(KEY_SELECTED_INTERVAL_ID);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null selection is not saved, so after a restore it stays null.
		if(selectedIntervalId != null){
			outState.putString(KEY_SELECTED_INTERVAL_ID, selectedIntervalId);
		}
	}

	@Override
	public void onViewCreated(@NonNull View v,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// A saved selection replaces the preselection taken from the arguments.
		if(savedInstanceState != null){
			selectedIntervalId = savedInstanceState.getString(KEY_SELECTED_INTERVAL_ID);
		}
		//these 2 are needed because we reuse this fragment between orderflow and shopflow
		final boolean isShopFlow;
		if(requireBaseActivity() instanceof ShopActivity){
			detailsCacheKey  = requireArguments().getString(DETAILS_CACHE_KEY);
			eddBo = ((ShopDataFragment)getDataFragment()).getEddBo(detailsCacheKey);
			isShopFlow = true;
		}else{
			eddBo = ((OrderDataFragment)getDataFragment()).getEddBo();
			isShopFlow = false;
		}
		v.findViewById(R.id.deliveryIntervalsNotice).setVisibility(isShopFlow ? View.VISIBLE : View.GONE);
		v.findViewById(R.id.continue_edi_container).setVisibility((confirmOnSelect && !isShopFlow) ? View.VISIBLE : View.GONE);
		final RecyclerView rv = v.findViewById(R.id.deliveryIntervalsList);
		rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		rv.addItemDecoration(new EmptyItemDecorator());
		final ArrayList<EddDeliveryInterval> intervals;
		final Float defaultTax;
		// A null or unknown option type passes null intervals and a null default tax to the
		// adapter.
		if(deliveryOptionType != null){
			switch(deliveryOptionType){
				case "delivery_sameday":
					intervals  = eddBo.getEddSameDayIntervals();
					defaultTax = eddBo.getEddSameDayDefaultTax();
					break;
				case "delivery_3h":
					intervals  = eddBo.getEdd3hIntervals();
					defaultTax = eddBo.getEdd3hDefaultTax();
					break;
				default:
					intervals  = null;
					defaultTax = null;
			}
		}else{
			intervals  = null;
			defaultTax = null;
		}

		// In the shop flow the listener is null, so taps on intervals are not reported here.
		final DeliveryIntervalsAdapter adapter = new DeliveryIntervalsAdapter(intervals, defaultTax, selectedIntervalId, isShopFlow ? null : this);
		rv.setAdapter(adapter);
		confirmButton = v.findViewById(R.id.continue_edi);
		confirmButton.setTextKey(R.string.continue_btn);
		confirmButton.setOnClickListener(this);
		// Continue starts enabled only when an interval is already preselected.
		confirmButton.setEnabled(selectedIntervalId != null);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.continue_edi){
			confirmSelectedInterval();
		}
	}

	//lets the listener handle the back press first
	@Override
	public boolean onBackPressed() {
		// If the listener returns true, the back press is consumed and the base class never sees
		// it.
		if(listener.onDeliveryIntervalCanceled()){
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onIntervalSelected(String selectedIntervalId) {
		this.selectedIntervalId = selectedIntervalId;
		confirmButton.setEnabled(selectedIntervalId != null);
		// Continue is enabled for any non-null id; confirmation is immediate only when
		// confirmOnSelect is off.
		if(!confirmOnSelect){
			confirmSelectedInterval();
		}
	}

	private void confirmSelectedInterval(){
		if(selectedIntervalId != null){
			EddDeliveryInterval eddDeliveryInterval = null;
			// An unknown option type, or an id that does not match any interval, leaves the
			// interval null, so nothing is reported.
			switch(deliveryOptionType){
				case "delivery_sameday":
					eddDeliveryInterval = eddBo.getEddSameDayDeliveryInterval(selectedIntervalId);
					break;
				case "delivery_3h":
					eddDeliveryInterval = eddBo.getEdd3hDeliveryInterval(selectedIntervalId);
					break;
			}
			if(eddDeliveryInterval != null) {
				listener.onDeliveryIntervalSelected(deliveryOptionType, eddDeliveryInterval);
			}
		}
	}

	@Override
	public String onGetActionBarTitle() {
		return getString(R.string.delivery_intervals_title);
	}

	@Override
	public int onGetActionBarFlags() {
		return 1;
	}

	/**
	 * onDeliveryIntervalCanceled returns whether the host handled the back press.
	 */
	public interface DeliveryIntervalsFragmentListener{
		void onDeliveryIntervalSelected(@NonNull String deliveryOptionType, @NonNull EddDeliveryInterval eddDeliveryInterval);
		boolean onDeliveryIntervalCanceled();
	}

}
