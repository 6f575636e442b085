/*
 * Hosts a two-page pager with login at index 0 and registration at index 1, with titles shown in a
 * sliding tab strip. The starting arguments are packed into a Bundle by createArguments and read
 * back in onAttach. They are then used when the view is built: country goes to the registration
 * page and position picks the first page. Choosing a page updates position and logs the tab name.
 * Results passed to dispatchToChild, and the active-child setting in I4, go to the child from q3()
 * whose type matches the pager's current item.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.SlidingTabLayout;
import com.cymerio.android.firebase.Analytics;

import java.util.ArrayList;
import java.util.List;

public class AuthFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    /**
     * Holds the page to open first, taken from KEY_POSITION with a default of 0, and after that
     * the last page reported to onPageSelected, so G4 logs the page the user is on.
     */
    private int position;
    private String country;
    private int actionBarFlags;
    
    /**
     * These keys must match the ones read in onAttach; if a key is missing there, country becomes
     * null and position and flags become 0.
     */
    public static Bundle createArguments(String pCountry, int position, int actionBarFlags){
        Bundle lBundle = new Bundle();
        lBundle.putString("KEY_COUNTRY", pCountry);
        lBundle.putInt("KEY_POSITION", position);
        lBundle.putInt("KEY_ACTION_BAR_FLAGS", actionBarFlags);
        return lBundle;
    }
    
    public static AuthFragment newInstance(String pCountry, int position, int actionBarFlags){
        AuthFragment lFragment = new AuthFragment();
        lFragment.t5(createArguments(pCountry, position, actionBarFlags));
        return lFragment;
    }
    
    private void trackTab(int position){
        Analytics.logScreen(k5(), tabName(position));
    }
    
    @Override
    public int getActionBarFlags() {
        return actionBarFlags;
    }
    
    @Override
    public void G4() {
        super.G4();
        trackTab(position);
    }
    
    @Override
    public void I4() {
        super.I4();
        // For each child that matches the current page's type, setActiveChild is called, so the
        // last match wins; any current item other than 0 or 1 matches nothing.
        List<Fragment> fragments = q3().getFragments();
        for (Fragment lFragment: fragments) {
            switch (pager.getCurrentItem()){
                case 0:
                    if (lFragment instanceof LoginFragment){
                        setActiveChild((LoginFragment)lFragment);
                    }
                    break;
                
                case 1:
                    if (lFragment instanceof RegisterFragment){
                        setActiveChild((RegisterFragment)lFragment);
                    }
                    break;
            }
        }
    }
    
    @Override
    public void J4() {
        super.J4();
        clearActiveChild();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_auth;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager)view.findViewById(R.id.auth_vp);
        SlidingTabLayout lTabLayout = (SlidingTabLayout)view.findViewById(R.id.auth_st);
        ArrayList<String> lTitles = new ArrayList<>();
        
        // The title order must match AuthPagerAdapter.u: index 0 is login and index 1 is register.
        lTitles.add(appData.getString(R.string.title_login));
        lTitles.add(appData.getString(R.string.title_register));
        
        // country was set in onAttach, which runs before onViewCreated, so RegisterFragment
        // receives the value from the arguments.
        pager.setAdapter(new AuthPagerAdapter(q3(), lTitles, country));
        pager.setCurrentItem(position);
        pager.b(this);
        lTabLayout.setCustomTabView(R.layout.account_login_sliding_tab, R.id.login_sliding_tab_tv);
        lTabLayout.setSelectedIndicatorMaxWidth(getResources().getDimensionPixelSize(R.dimen.cart_item_button_size));
        lTabLayout.setBottomBorderColor(getResources().getColor(R.color.divider));
        // Every tab gets the same indicator color and a transparent divider, whatever its
        // position.
        lTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.text_tv);
            }
            
            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(android.R.color.transparent);
            }
        });
        lTabLayout.setViewPager(pager);
        setToolbarView(null);
    }
    
    @Override
    public boolean dispatchToChild(int pRequestCode, int pResultCode, Bundle pData) {
        super.dispatchToChild(pRequestCode, pResultCode, pData);
        List<Fragment> fragments = q3().getFragments();
        for (Fragment lFragment: fragments) {
            switch (pager.getCurrentItem()){
                case 0:
                    if (lFragment instanceof LoginFragment){
                        ((BaseFragment)lFragment).dispatchToChild(pRequestCode, pResultCode, pData);
                        return true;
                    }
                    break;
    
                case 1:
                    if (lFragment instanceof RegisterFragment){
                        ((BaseFragment)lFragment).dispatchToChild(pRequestCode, pResultCode, pData);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
    
    @Override
    public void onPageScrolled(int i, float v, int i1) {}
    
    @Override
    public void onPageScrollStateChanged(int i) {}
    
    @Override
    public void onPageSelected(int position) {
        // Stores the new page so that later calls to G4 log this tab rather than the starting one.
        this.position = position;
        trackTab(position);
    }
    
    @Override
    public void onAttach(Activity pActivity) {
        super.onAttach(pActivity);
        // If there are no arguments, the fields keep their Java defaults: country null, position 0
        // and flags 0.
        Bundle lBundle = p3();
        if (lBundle != null){
            country = lBundle.getString("KEY_COUNTRY");
            position = lBundle.getInt("KEY_POSITION", 0);
            actionBarFlags = lBundle.getInt("KEY_ACTION_BAR_FLAGS");
        }
    }
    
    @Override
    public String getTitle() {
        return getString(R.string.button_login_register);
    }
    
    /**
     * The page count is the number of titles, two here, and each title is the label at the same
     * index.
     */
    private class AuthPagerAdapter extends q {
        private ArrayList<String> titles;
        private String country;
        
        AuthPagerAdapter(FragmentManager fm, ArrayList<String> pTitles, String pCountry){
            super(fm);
            titles = pTitles;
            country = pCountry;
        }
        
        @Override
        public int e() {
            return titles.size();
        }
        
        @Override
        public CharSequence g(int position) {
            return titles.get(position);
        }
        
        @Override
        public Fragment u(int position) {
            // A new child is built for each position asked for, and only page 1 receives the
            // country; any other position gives null, which e() never allows while there are two
            // titles.
            switch (position){
                case 0:
                    return LoginFragment.newInstance();
                
                case 1:
                    return RegisterFragment.newInstance(country);
            }
            return null;
        }
    }
    
    private String tabName(int position){
        String lName;
        // Any position except 1 maps to "Login"; for example, 0 and 5 both give "Login", and 1
        // gives "Register".
        switch (position){
            case 1:
                lName = "Register";
                break;
        
            case 0:
            default:
                lName = "Login";
                break;
        }
        return lName;
    }
}
