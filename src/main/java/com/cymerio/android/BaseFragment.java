/*
 * Base for the app's fragments: it requires a BaseActivity host, wraps the subclass layout in an
 * action-bar host layout when onGetActionBarMode is not 0, and adds an ActionBarFragment child
 * into that layout after the view is created. Popups, messages and the task DataFragment are all
 * reached through the host BaseActivity, and task managers are keyed by getTaskManagerTag, so
 * listeners and cancellation line up per subclass. onStart and onStop toggle immersive system bars
 * as a pair, onResume reports the screen to analytics, and onStop records the screen slug or name
 * for the next screen's previous-screen event. Popup button results come back through
 * onPopupButtonClicked, which handles the base dialog ids and leaves other ids to subclasses.
 */
package com.cymerio.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.android.utils.IntentUtils;
import com.cymerio.android.utils.PreviousScreenSlugUtils;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.core.tasks.TaskManager;

public abstract class BaseFragment extends Fragment implements ActionBarFragment.ActionBarDelegate {

   /**
    * Back stack size of the fragment manager, captured in onCreate; isRestoredFromBackStack
    * compares the current size against it.
    */
   private int                         backStackCount;
   /**
    * Taken from the host activity on first use by getDataFragment, or set directly through
    * setDataFragment.
    */
   private DataFragment                dataFragment;
   private ActionBarFragment           actionBarFragment;
   /**
    * Defaults to the class's simple name with "Fragment" removed, so a class named CartFragment
    * reports "Cart"; setScreenName can replace it, and null or empty turns off both analytics
    * reporting and the onStop name fallback.
    */
   private String                      screenName = getClass().getSimpleName().replace("Fragment", "");
   /**
    * When set and non-empty, onStop stores this slug instead of the screen name.
    */
   private String                      screenSlug = null;
   protected DataManager               dataManager;
   protected DbManager                 dbManager;
   /**
    * The subclass layout root, set during inflation and cleared in onDestroyView;
    * requireContentRoot throws outside that window.
    */
   private View                        contentRoot;

   public static final String BASE_ERROR_WISHLIST_LIMIT_REACHED = "ERROR_WISHLIST_LIMIT_REACHED";

   public interface BaseGoToAuthenticationFragmentListener {
      void onBaseGoToAuthentication();
   }

   // Dialog ids used by BaseFragment
   protected final int DIALOG_FAIL_ID                               = 1000;
   protected final int DIALOG_ERROR_ID                              = 1001;
   protected final int DIALOG_CONFIRM_DEVELOPER_OPTION_CHANGE_ID    = 1003;
   protected final int DIALOG_CONFIRM_ACTION_BAR_CLOSE_ID           = 1004;
   protected final int DIALOG_CONFIRM_BACK_ACTION_ID                = 1005;

   @Deprecated
   protected int getOnScreenPopupId() {
      // Returns the id of the FdDialogFragment tagged "dialog", or 0 when there is no fragment
      // manager or no such dialog.
      FragmentManager fm = getFragmentManager();
      if(fm != null) {
         FdDialogFragment dialog = (FdDialogFragment) fm.findFragmentByTag("dialog");
         if(dialog != null) {
            return dialog.getDialogId();
         }
      }
      return 0;
   }

   protected void checkFragmentListenerImplementation() {
   }

   protected void checkFragmentListenerImplementation(Activity activity) {
      //override to implement check
   }

   @LayoutRes
   protected abstract int onGetFragmentLayoutId();

   @Override
   public void onAttach(@NonNull Activity activity) {
      super.onAttach(activity);
      // Any host that is not a BaseActivity gets a ClassCastException before the managers are
      // fetched, so dataManager and dbManager are set only for valid hosts.
      if(activity instanceof BaseActivity) {
         checkFragmentListenerImplementation(activity);
      } else {
         throw new ClassCastException(getClass().getSimpleName() + " must be attached only to " + BaseActivity.class.getSimpleName());
      }

      dataManager = DataManager.getInstance();
      dbManager = DbManager.getInstance();
   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      // The no-argument check runs on every Context attach, while the Activity-taking check runs
      // only from the Activity overload once the host type is confirmed.
      checkFragmentListenerImplementation();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentManager fm = getFragmentManager();
      if(fm != null) {
         backStackCount = fm.getBackStackEntryCount();
      }
   }

   @Override
   public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Once the WebView crash workaround is applied, inflate directly; otherwise an inflation failure applies
      // the workaround and restarts the app.
      if (requireBaseActivity().shouldApplyWebViewCrashWorkaround()) {
         return inflateContent(inflater, container);
      }
      try {
         return inflateContent(inflater, container);
      } catch (InflateException exception) {
         ErrorLogManager.logException("BaseFragment", exception);
         // Returning null gives the fragment no view for this attempt, so onViewCreated does not
         // run for it.
         requireBaseActivity().applyWebViewCrashWorkaround();
         FdApplication.getAppInstance().startLaunchIntent(null);
         return null;
      }
   }

   private View inflateContent(LayoutInflater inflater, ViewGroup container) {
      // With mode 0 the subclass layout is the whole view, so no action_bar_container exists and
      // onViewCreated creates no ActionBarFragment; the default mode 2 takes the wrapping path
      // below.
      if (onGetActionBarMode() == 0) {
         return contentRoot = inflater.inflate(onGetFragmentLayoutId(), container, false);
      }
      // Wrap the fragment content into the layout that hosts the action bar
      View view = inflater.inflate(R.layout.fragment_base, container, false);
      ViewGroup contentContainer = view.findViewById(R.id.content_container);
      // contentRoot is assigned in both branches, so it points at the subclass layout and never at
      // the wrapper.
      contentContainer.addView(contentRoot = inflater.inflate(onGetFragmentLayoutId(), contentContainer, false));
      return view;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Bottom navigation settings are pushed only for fragments placed directly in an ordinary
      // container, as decided by shouldSlideBottomNavigation.
      if (shouldSlideBottomNavigation()) {
         refreshBottomNavigationSlide();
      }
      if (view.findViewById(R.id.action_bar_container) != null) {
         // An ActionBarFragment already restored by the child fragment manager is reused instead
         // of adding a second one.
         actionBarFragment = (ActionBarFragment) getChildFragmentManager().findFragmentById(R.id.action_bar_container);
         if (actionBarFragment == null) {
            actionBarFragment = new ActionBarFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.action_bar_container, actionBarFragment)
                    .commit();
            // Running the transaction now attaches the action bar synchronously, so code that runs
            // after this method can use getActionBarFragment at once.
            getChildFragmentManager().executePendingTransactions();
         }
      }
   }


	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; a null or empty name is skipped inside setCurrentScreen.
		setCurrentScreen(screenName);
	}

   @Override
   public void onStop() {
      // Because each toggle flips the same three flags, this call undoes the one made in onStart.
      if ( this.hasSystemBarToggleEnabled() ) {
         this.toggleSystemBars();
      }

      // A non-empty slug wins; otherwise a non-empty name is stored, and when both are empty
      // nothing is recorded.
      if( this.screenSlug != null && !TextUtils.isEmpty( this.screenSlug ) ) {
         PreviousScreenSlugUtils.Companion.setScreenSlug( screenSlug );
      } else {
         if ( !TextUtils.isEmpty( this.screenName ) ) {
            PreviousScreenSlugUtils.Companion.setScreenName( this.screenName );
         }
      }

      super.onStop();
   }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping these keeps the fragment from holding the old view hierarchy and its action
		// bar; both are set again by the next onCreateView and onViewCreated.
		actionBarFragment = null;
      contentRoot = null;
	}

	public void showCircularProgressPopUp(int dialogId, String title, String message, boolean showProgress, Long timeout, Integer... buttonIdList) {
		((BaseActivity) requireActivity()).showProgressCircularPopUp(dialogId, title, message, showProgress, timeout, buttonIdList);
	}

	protected boolean isPopupOnScreen() {
		return requireBaseActivity().isPopupOnScreen();
	}

	@Override
	public void onStart() {
      super.onStart();
      // Only subclasses returning true from hasSystemBarToggleEnabled enter immersive mode here.
      if (this.hasSystemBarToggleEnabled()) {
         this.toggleSystemBars();
      }
	}

   // Sets the current screen in analytics
   public void setCurrentScreen( @Nullable String screen ) {
      if ( !TextUtils.isEmpty( screen ) ) {
         FdAppAnalytics.setCurrentScreen( requireActivity(), screen );
         // NavRootFragment reports its screen but does not send the previous-screen event.
         if( !( this instanceof NavRootFragment ) ) {
            PreviousScreenSlugUtils.Companion.sendPreviousScreenSlugEvent();
         }
      }
	}
   // <editor-fold desc="TaskListener registration">
   protected void registerTaskListener(TaskManager.TaskListener listener) {
	   // The listener joins the TaskManager shared by every fragment with the same task manager
	   // tag, held in the host's DataFragment.
	   getDataFragment().registerTaskListener(getTaskManagerTag(), listener);
	}

	protected void unregisterTaskListener() {
		getDataFragment().unregisterTaskListener(getTaskManagerTag(), null);
	}

	protected void unregisterTaskListener(TaskManager.TaskListener listener) {
		getDataFragment().unregisterTaskListener(getTaskManagerTag(), listener);
	}
   // </editor-fold>

	protected Object getTaskManagerTag() {
		// The class is the key, so every instance of a subclass shares one TaskManager unless the
		// subclass overrides this.
		return getClass();
	}

	public boolean onBackPressed() {
		// Returning true means the press was consumed by showing the yes/no confirmation; the
		// answer comes back to onPopupButtonClicked under DIALOG_CONFIRM_BACK_ACTION_ID.
		if(!TextUtils.isEmpty(onBackConfirmationMessage())) {
			showPopUp(DIALOG_CONFIRM_BACK_ACTION_ID, null, onBackConfirmationMessage(), false, R.string.yes, R.string.no);
			return true;
		} else {
			// cancel the pending tasks before leaving
			getTaskManager().clear();
		}
		// False means this fragment did not consume the press.
		return false;
	}
	protected void slideBottomNavigationViewDown() {
		// These calls act only when the host is a ShopActivity; under any other host they do
		// nothing.
		if (getBaseActivity() instanceof ShopActivity) {
			((ShopActivity) getBaseActivity()).slideBottomNavigationViewDown();
		}
	}

	protected void slideBottomNavigationViewUp() {
		if (getBaseActivity() instanceof ShopActivity) {
			((ShopActivity) getBaseActivity()).slideBottomNavigationViewUp();
		}
	}


	/**
	 * Subclasses opt in to bottom navigation sliding by returning true;
	 * refreshBottomNavigationSlide passes the value to ShopActivity.
	 */
	protected boolean isBottomViewNavigationSlideEnabled() {
		return false;
	}

   protected boolean isAdjustFragmentContainerMarginEnabled() { return false; }

	protected boolean isBottomViewNavigationRefreshWithAnimationAndPositionResetEnabled () {
		return false;
	}

	protected void refreshBottomNavigationSlide() {
		if (getBaseActivity() instanceof ShopActivity) {
			// When sliding is off but reset is on, ongoing animations and the stored behaviour
			// position are cancelled before the disabled state is applied.
			if (!isBottomViewNavigationSlideEnabled() && isBottomViewNavigationRefreshWithAnimationAndPositionResetEnabled()) {
				((ShopActivity) getBaseActivity()).cancelBottomNavigationAnimationsAndPositionFromBehaviour();
			}
			((ShopActivity) getBaseActivity()).setBottomNavigationSlideEnabled(isBottomViewNavigationSlideEnabled(), isAdjustFragmentContainerMarginEnabled());
		}
	}

   protected boolean willActivityRestart() {
      return requireBaseActivity().willRestart();
   }

   /**
    * Implement this method to customize the confirmation message displayed when a BACK press occurs
    *
    * @return null or empty string to ignore, a valid String to display the confirmation message when this fragment is backpressed
    */
   @Nullable
   protected String onBackConfirmationMessage() {
      return null;
   }

   // <editor-fold desc="Callbacks">
   public boolean onPopupButtonClicked(int dialogId, int buttonIndex, Bundle extraInfo) {
		// buttonIndex 0 is the first button shown: "yes" for the confirm dialogs, the developer
		// options button for the developer dialog. The base ids report true, and unknown ids
		// return false so subclass overrides can handle them.
		switch (dialogId) {
         case DIALOG_CONFIRM_DEVELOPER_OPTION_CHANGE_ID: {
            if(buttonIndex == 0) {
               IntentUtils.showDeveloperOptionsScreen(requireActivity());
            }
				return true;
			}

			case DIALOG_CONFIRM_ACTION_BAR_CLOSE_ID:
            if ( buttonIndex == 0 ) {
               // Inside a NavRootFragment every entry of its child back stack is popped; otherwise
               // every entry of this manager's stack is popped, and with an empty stack the
               // activity finishes.
               Fragment fragmentForNavRoot = requireFragmentManager().findFragmentById( R.id.fragmentContainer );
               if ( fragmentForNavRoot instanceof NavRootFragment ) {
                  int bse = fragmentForNavRoot.getChildFragmentManager().getBackStackEntryCount( );
                  for ( int i = 0; i < bse; i++ ) {
                     fragmentForNavRoot.getChildFragmentManager().popBackStack( );
                  }
               } else {
                  int bseDirect = requireFragmentManager().getBackStackEntryCount( );
                  if ( bseDirect > 0 ) {
                     for ( int i = 0; i < bseDirect; i++ ) {
                        requireFragmentManager().popBackStack( );
                     }
                  } else {
                     requireActivity().finish();
                  }
               }
            }
            // falls through to the back action handling
         case DIALOG_CONFIRM_BACK_ACTION_ID:
            // Reached directly for back confirmations and also after the close branch; with "yes"
            // it pops one entry from the nav root's child stack or this manager's stack, finishing
            // the activity when this manager's stack is empty.
            if ( buttonIndex == 0 ) {
               Fragment fragmentForNavRoot = requireFragmentManager().findFragmentById( R.id.fragmentContainer );
               if ( fragmentForNavRoot instanceof NavRootFragment ) {
                  if ( fragmentForNavRoot.getChildFragmentManager().getBackStackEntryCount() > 0 ) {
                     fragmentForNavRoot.getChildFragmentManager().popBackStack( );
                  }
               } else {
                  if ( requireFragmentManager().getBackStackEntryCount( ) > 0 ) {
                     requireFragmentManager().popBackStack( );
                  } else {
                     requireActivity().finish();
                  }
               }
            }
            break;

         // Id 1006 comes from showWishlistLimitReachedErrorPopup; its first button calls
         // onBaseGoToAuthentication on this fragment if it implements the listener, otherwise on
         // the result of getFragmentListener. Any exception from that call is caught, and the id
         // is reported handled either way.
         case 1006:
           if (buttonIndex == 0) {
             try {
               if (this instanceof BaseGoToAuthenticationFragmentListener) {
                  ((BaseGoToAuthenticationFragmentListener) this).onBaseGoToAuthentication();
               } else {
                  ((BaseGoToAuthenticationFragmentListener) this.getFragmentListener()).onBaseGoToAuthentication();
               }
             } catch (Exception e) {
             }
                  }
            return true;
         default:
				return false;

		}
		// Close and back confirmations break out of the switch and are reported handled here.
		return true;
	}

	public boolean canShowReAssociationWithEmagPrompt() {
		return true;
	}

	@Override
	public void onActionBarBackPressed() {
		// Uses the same confirmation as onBackPressed; without a message the press goes to the
		// host activity's action-bar back handler.
		String confirmBackActionMessage = onBackConfirmationMessage();
		if(!TextUtils.isEmpty(confirmBackActionMessage)) {
			showPopUp(DIALOG_CONFIRM_BACK_ACTION_ID, null, confirmBackActionMessage, false, R.string.yes, R.string.no);
		} else {
			requireBaseActivity().onActionBarBackPressed();
		}
	}

	@Nullable
	@Override
	public String onGetActionBarCloseConfirmationMessage() {
		return null;
	}

	@Override
	public void onActionBarClosePressed() {
		// With a close message the user confirms through DIALOG_CONFIRM_ACTION_BAR_CLOSE_ID;
		// without one the activity finishes, unless it is a ShopActivity, where nothing happens
		// here.
		if (!TextUtils.isEmpty(onGetActionBarCloseConfirmationMessage())) {
			showPopUp(DIALOG_CONFIRM_ACTION_BAR_CLOSE_ID, null, onGetActionBarCloseConfirmationMessage(), false, R.string.yes, R.string.no);
		} else if (!(requireActivity() instanceof ShopActivity)) {
			requireActivity().finish();
		}
	}

	@Override
	public void onActionBarButtonPressed(int buttonId, View view) {
	}

	@Override
	public void onActionBarCreated() {

	}

	@Override
	public int onGetActionBarFlags() {
		return 0;
	}

	@Override
	public int onGetActionBarLogoResId() {
		return 0;
	}

	@Override
	public int onGetActionBarLayout() {
		return R.layout.layout_action_bar_standard;
	}

	@Override
	public int onGetActionBarMode() {
		// Any value other than 0 makes inflateContent wrap the layout in fragment_base with an
		// action bar container.
		return 2;
	}

	@Override
	public boolean onGetActionBarTitleAutoSize() {
		return false;
	}

	@Override
	public String onGetActionBarTitle() {
		return null;
	}

	public void onResetFragment() {
   }
	// </editor-fold>

	public boolean isRestoredFromBackStack() {
      FragmentManager fm = getFragmentManager();
		// Example: created when the stack held 3 entries and now holding 2 gives true; an equal or
		// larger count, or no manager, gives false.
		return (fm != null && backStackCount > fm.getBackStackEntryCount());
	}

	public void showWishlistLimitReachedErrorPopup(String msg) {
      String title = this.dataManager.getLocalization(R.string.login_sign_up);
		// The localized label is split after its first "/" onto two lines, so "Login / Sign up"
		// becomes "Login /" and "Sign up"; no slash, or a slash as the last character, leaves it
		// unchanged.
		int parameterStartIndex = title.indexOf("/");
      if (!(parameterStartIndex == -1 || parameterStartIndex >= title.length()-1)) {
			title = title.substring(0, parameterStartIndex+1).trim() + "\n" + title.substring(parameterStartIndex+1).trim();
		}
		// Id 1006 routes the first button's press to the authentication branch of
		// onPopupButtonClicked.
		showPopUp(1006, null, msg, true, title, dataManager.getLocalization(R.string.cancel));
	}

   public void showPopUp(int dialogId, String title, String message, boolean showThrobber, String... buttons) {
      // Overloads without a Bundle or request code pass null and -1 to the full form, which
      // forwards to the host BaseActivity.
      showPopUp(dialogId, null, title, message, -1, showThrobber, buttons);
   }
   public void showPopUp(int dialogId, Bundle extraInfo, String title, String message, int requestCode, boolean showThrobber, String... buttons) {
      ((BaseActivity) requireActivity()).showPopUp(dialogId, extraInfo, title, message, requestCode, showThrobber, buttons);
   }

   public void showPopUp(int dialogId, @Nullable String title, String message, boolean showThrobber, Integer... buttons) {
		showPopUp(dialogId, null, title, message, -1, showThrobber, buttons);
	}

   public void showPopUp(int dialogId, @Nullable Bundle extraInfo, @Nullable String title, String message, int requestCode, boolean showThrobber, Integer... buttons) {
      ((BaseActivity) requireActivity()).showPopUp(dialogId, extraInfo, title, message, requestCode, showThrobber, buttons);
	}

   public void showPopUp(int dialogId, @StringRes int title, @StringRes int message, boolean showThrobber, @StringRes Integer... buttons) {
		showPopUp(dialogId, null, title, message, -1, showThrobber, buttons);
	}

   public void showPopUp(int dialogId, @Nullable Bundle extraInfo, int title, int message, int requestCode, boolean showThrobber, Integer... buttons) {
      ((BaseActivity) requireActivity()).showPopUp(dialogId, extraInfo, title, message, requestCode, showThrobber, buttons);
	}

	public void showMessage(@NonNull CharSequence message) {
		((BaseActivity) requireActivity()).showMessage(message);
	}

	protected TaskManager getTaskManager() {
		// Returns the TaskManager under this fragment's tag; DataFragment creates it on first
		// request.
		return getDataFragment().getTaskManager(getTaskManagerTag());
	}

	@NonNull
	protected DataFragment getDataFragment() {
		// Read from the host once and cached, so the first call needs an attached BaseActivity
		// host.
		if(dataFragment == null) {
			dataFragment = ((BaseActivity) getActivity()).getDataFragment();
		}
		return dataFragment;
	}

	@Nullable
	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	protected boolean hasSystemBarToggleEnabled () {
      return false;
   }

   private void toggleSystemBars() {
		// XOR flips each flag, so two calls restore the original value: with none of the three
		// set, the onStart call sets all three and the onStop call clears them.
		int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
      flags ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
      flags ^= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
      flags ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
   }

   public void setDataFragment(DataFragment dataFragment) {
      this.dataFragment = dataFragment;
   }

	protected void showActionBar(boolean flag) {
		// Expects the fragment_base wrapper with its FrameLayout content_container, so it needs a
		// non-zero action bar mode and an existing view; true offsets the content by
		// action_bar_height, false removes the offset.
		FrameLayout contentContainer = getView().findViewById(R.id.content_container);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
		lp.topMargin = flag ? getResources().getDimensionPixelSize(R.dimen.action_bar_height) : 0;
		contentContainer.setLayoutParams(lp);
	}

	@NonNull
	public View requireContentRoot() {
      View root = this.contentRoot;
      if (root == null) {
         throw new IllegalStateException("Content root not set yet");
      }
      return root;
	}

	public void setScreenName(@Nullable String screenName) {
      this.screenName = screenName;
   }

   public void setScreenSlug(@NonNull String screenSlug) {
      this.screenSlug = screenSlug;
   }

   private boolean shouldSlideBottomNavigation() {
		// False when there is no view or parent, the parent is a ViewPager, a ViewPager2 or one of
		// the two nav pager containers, or the outermost listener is a
		// BaseBottomSheetDialogFragment.
		return getView() != null
				       && getView().getParent() != null &&
				       (getView().getParent() instanceof ViewGroup) &&
				       (!(getView().getParent() instanceof ViewPager))
               && (!(getView().getParent() instanceof ViewPager2))
				       && ((ViewGroup) getView().getParent()).getId() != R.id.viewpager_nav
               && ((ViewGroup) getView().getParent()).getId() != R.id.viewpager_nav_emag
				       && !(getFragmentListener() instanceof BaseBottomSheetDialogFragment);
	}

	protected boolean showFieldErrorAsPopup (FdError fdError, String... errorFieldsName) {
		// The first listed name equal to the error's field shows its localized message and returns
		// true; no match, including an empty list, returns false.
		for (String errorFieldName : errorFieldsName) {
			if (errorFieldName.equals(fdError.errorField)) {
				showPopUp(DIALOG_ERROR_ID, null, dataManager.getLocalization(fdError.errorMessage), false, R.string.ok);
				return true;
			}
		}
		return false;
	}

	protected boolean showGeneralFieldErrorIfAny (FdError fdError) {
		if ("general".equals(fdError.errorField)) {
			showPopUp(DIALOG_ERROR_ID, null, dataManager.getLocalization(fdError.errorMessage), false, R.string.ok);
			return true;
		}
		return false;
	}

	@NonNull
	protected BaseActivity requireBaseActivity() {
		return (BaseActivity) requireActivity();
	}

	public ActionBarFragment getActionBarFragment() {
		return actionBarFragment;
	}

   @NonNull
   protected <T> T getFragmentListener() {
	   // Walks up to the outermost parent fragment, or uses the activity when there is no parent;
	   // the cast is unchecked, so a mismatched type shows up as a ClassCastException where the
	   // caller uses the result.
	   Fragment listener = getParentFragment();
	   if(listener != null) {
         while(listener.getParentFragment() != null) {
            listener = listener.getParentFragment();
         }
         return (T) listener;
      } else {
		   return (T) requireActivity();
      }
   }

   protected boolean isAskToChangeDeveloperOptionRequired(String providerId) {
      // A non-zero result means the always-finish-activities developer setting is on; the popup
      // then offers to open developer options, and true reports that it was shown.
      if(CommonUtils.isAlwaysFinishActivitiesOptionEnabled(getActivity()) != 0) {
         if(providerId != null) {
            ErrorLogManager.logAppError("AlwaysFinish", "ALWAYS_FINISH_ENABLED", "AlwaysFinishActivities affects " + providerId);
         }
         String description = String.format(dataManager.getLocalization(R.string.developer_options_description), dataManager.getLocalization(R.string.developer_always_destroy_activities));
         // providerId "1" or "2" selects the social wording, with the provider name chosen by
         // which of the two it is; any other value, null included, uses the general description.
         showPopUp(DIALOG_CONFIRM_DEVELOPER_OPTION_CHANGE_ID, null, (String.valueOf(1).equals(providerId) || String.valueOf(2).equals(providerId)) ? String.format(dataManager.getLocalization(R.string.developer_options_description_social), String.valueOf(1).equals(providerId) ? "Facebook" : "Google", dataManager.getLocalization(R.string.developer_always_destroy_activities)) : description, true, R.string.developer_options, R.string.cancel);
         return true;
      }
      return false;
   }

}
