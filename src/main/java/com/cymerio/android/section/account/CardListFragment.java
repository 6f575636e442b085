/*
 * Shows the user's saved payment cards and lets them add one, remove one or make one the default,
 * each through a background task. Card data lives in the CardsBo from the ShopDataFragment, so it
 * outlives the view. onStart shows cached cards and refetches the list unless an error is on
 * screen, then asks the task manager to post results that arrived while the fragment was stopped.
 * Every result comes back through onTaskComplete, which picks a handler by task type; the handlers
 * update CardsBo and rebuild the list with refreshCardsView. Removal takes two steps: the tapped
 * card id is held in a field until the confirmation popup is answered.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.ErrorLogManager;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.section.account.adapters.CardAdapter;
import com.cymerio.android.section.account.adapters.CardNewItemViewHolder;
import com.cymerio.android.section.account.bo.CardsBo;
import com.cymerio.android.section.account.tasks.CardAddTask;
import com.cymerio.android.section.account.tasks.CardDeleteTask;
import com.cymerio.android.section.account.tasks.CardListTask;
import com.cymerio.android.section.account.tasks.CardSetDefaultTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Card;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.CardListResponseData;
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;

import java.util.List;

public class CardListFragment extends BaseFragment implements TaskManager.TaskListener,
        LoadingLayout.LoadingLayoutRetryListener, CardNewItemViewHolder.OnCardItemViewHolderListener {

    /**
     * Used both as the log tag for errors and as the analytics screen name.
     */
    public static final String TAG = "CardList";

    public interface CardListFragmentListener {
        void onCardListAddNew(@NonNull CardAddResponseData cardAddResponseData);
        void onCardListToTerms();
        void onCardListToChangePassword();
    }

    private CardListFragmentListener listener;

    private FdTextView addCardLabel;
    private View addCardButton;
    private FdTextView termsTextView;
    private LoadingLayout loadingLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewSwitcher viewSwitcher;
    private RecyclerView cardsRecyclerView;
    private View changePasswordView;
    private View confirmAccountView;

    private CardsBo cardsBo;
    /**
     * Holds the card picked for removal between the tap and the popup answer, because the popup
     * callback carries no card.
     */
    private long cardIdToRemove;

    public CardListFragment() {
        // Default empty constructor
    }

    public static BaseFragment newInstance() {
        return new CardListFragment();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void checkFragmentListenerImplementation(Activity attachingActivity) {
        // The object returned by getFragmentListener must implement CardListFragmentListener, or
        // this cast throws ClassCastException.
        listener = (CardListFragmentListener) getFragmentListener();
    }

    @Override
    public void onCardRemove(@NonNull Card cards, int position) {
        cardIdToRemove = cards.id;
        // The answer comes back through onPopupButtonClicked with code POPUP_REMOVE_CARD_CONFIRM.
        showPopUp(POPUP_REMOVE_CARD_CONFIRM, 0, R.string.card_list_card_remove_confirmation_title,
                false, R.string.card_list_card_remove_confirmation_yes, R.string.card_list_card_remove_confirmation_no);
    }

    @Override
    public void onCardSetDefault(@NonNull Card cards, int position) {
        // The server is only asked when the tapped card is not already the default; tapping the
        // current default just shows a message.
        if (cards.id != cardsBo.getDefaultCardId()) {
            getTaskManager().performTask(new CardSetDefaultTask(cards.id));
        } else{
            showMessage(getString(R.string.card_list_card_default_is_selected_card));
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.card_list_title);
    }

    @Override
    public void onLoadingRetry(int retryCode) {
        // Starts a new list request and switches the loading layout from its error state back to
        // the spinner.
        startCardListTask();
        loadingLayout.startLoading();
    }

    @Override
    public boolean onPopupButtonClicked(int popUpCode, int buttonIndex, Bundle extra) {
        boolean result;
        if (popUpCode == POPUP_REMOVE_CARD_CONFIRM) {
            // Only button index 1 deletes; any other button just closes the popup, which is still
            // reported as handled.
            if (buttonIndex == 1) {
                deleteCard(cardIdToRemove);
            }
            result = true;
        } else {
            result = super.onPopupButtonClicked(popUpCode, buttonIndex, extra);
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTaskListener(this);
        // Cached cards are shown, or the spinner, right after registering, so a fresh list result
        // has a listener to reach.
        loadCardsIfNeeded();
        // Called after registering, so results that finished while the fragment was stopped are
        // delivered to this listener.
        getTaskManager().postPendingResults();
    }

    @Override
    public void onStop() {
        unregisterTaskListener();
        super.onStop();
    }

    @Override
    public void onTaskComplete(Task task, TaskResult result) {
        if (task instanceof CardListTask) {
            handleCardListResult((FdApiResult) result.getContent());
        } else if (task instanceof CardDeleteTask) {
            handleCardDeleteResult((FdApiResult) result.getContent(), (CardDeleteTask) task);
        } else if (task instanceof CardSetDefaultTask) {
            handleSetDefaultResult((CardSetDefaultTask) task, (FdApiResult) result.getContent());
        } else {
            // Any task not matched above is treated as the add-card task, and its result is cast
            // to CardAddResponseData on success.
            handleCardAddResult(task, (FdApiResult) result.getContent());
        }
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object intermediateResult) {
        //do nothing
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Bo is taken from the data fragment before the adapter is built, because the initial
        // adapter reads its cards.
        cardsBo = getDataFragment().getCardsBo();

        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);

        viewSwitcher = view.findViewById(R.id.viewSwitcher);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only starts a request; handleCardListResult hides the refresh
                // indicator when the result arrives.
                startCardListTask();
            }
        });

        cardsRecyclerView = view.findViewById(R.id.recyclerView_cardList);
        addCardLabel = view.findViewById(R.id.viewStub_cardList_addFirstButton_label);

        termsTextView = view.findViewById(R.id.textView_cardSecurityTerms);
        // The terms text is built from a localized string and given its colour by FormattingUtils.
        FormattingUtils.changeTermsTextColor(requireContext(), DataManager.getInstance().getLocalization(R.string.card_add_security_terms), termsTextView);

        termsTextView.setOnClickListener((view1) -> onTermsClicked());

        addCardButton = view.findViewById(R.id.button_cardList_add);
        addCardButton.setOnClickListener((v) -> onAddCardClicked());

        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, a rebound row is redrawn in place without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        cardsRecyclerView.setItemAnimator(itemAnimator);
        CardAdapter adapter = new CardAdapter(cardsBo.getCards(), this);
        cardsRecyclerView.setAdapter(adapter);

        // Child 0 is the list and child 1 the empty state, as in refreshCardsView; with zero
        // cached cards the empty state shows at once.
        viewSwitcher.setDisplayedChild(adapter.getItemCount() != 0 ? 0 : 1);

        changePasswordView = view.findViewById(R.id.change_password_required_view);
        changePasswordView.setOnClickListener((v) -> navigateToChangePassword());

        confirmAccountView = view.findViewById(R.id.confirm_account_required_view);

        setScreenName(TAG);
    }

    /**
     * Start card list request to the server.
     */
    public void startCardListTask() {
        // Every call queues a new CardListTask; its result arrives in handleCardListResult.
        getTaskManager().performTask(new CardListTask());
    }

    @Override
    protected @NonNull ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    /*
     * Private methods
     */

    private static final int POPUP_REMOVE_CARD_CONFIRM = 29;

    private void onTermsClicked() {
        navigateToTerms();
    }

    public void onPasswordChanged() {
    }

    /**
     * Refresh the card list displayed in the activity.
     *
     */
    private void refreshCardsView() {
        List<Card> cards = cardsBo.getCards();
        // A new adapter is built for each refresh, so it also picks up the current default card
        // id.
        CardAdapter adapter = new CardAdapter(cards, this);
        adapter.setDefaultCardId(cardsBo.getDefaultCardId());
        // swapAdapter with false keeps the current row views for reuse by the new adapter instead
        // of recycling them all.
        cardsRecyclerView.swapAdapter(adapter, false);
        loadingLayout.stopLoading();
        // With an empty list the empty-state child 1 is shown, otherwise the list child 0.
        viewSwitcher.setDisplayedChild(cards.isEmpty() ? 1 : 0);
        // INVISIBLE rather than GONE keeps the add controls' space in the layout when adding cards
        // is disabled.
        addCardButton.setVisibility(cardsBo.isAddCardsEnabled() ? View.VISIBLE : View.INVISIBLE);
        termsTextView.setVisibility(cardsBo.isAddCardsEnabled() ? View.VISIBLE : View.INVISIBLE);
        addCardLabel.setVisibility(cardsBo.isAddCardsEnabled() ? View.VISIBLE : View.INVISIBLE);

        // The change-password banner is shown if either a password change or an
        // account-and-password confirmation is required.
        int changePasswordViewVisibility = cardsBo.isChangePasswordRequired() ||
                cardsBo.isConfirmAccountAndPasswordRequired() ? View.VISIBLE : View.GONE;
        changePasswordView.setVisibility(changePasswordViewVisibility);

        int confirmAccountViewVisibility = cardsBo.isConfirmAccountRequired() ? View.VISIBLE : View.GONE;
        confirmAccountView.setVisibility(confirmAccountViewVisibility);
    }

    /**
     * Show the cached cards (or the loading state) and reload the card list, unless an error is displayed.
     */
    private void loadCardsIfNeeded() {
        // While an error is displayed nothing is reloaded; the user restarts loading through the
        // retry in onLoadingRetry.
        if (!loadingLayout.isDisplayingError()) {
            if (!cardsBo.getCards().isEmpty()) {
                refreshCardsView();
            } else {
                loadingLayout.startLoading();
            }
            startCardListTask();
        }
    }

    /**
     * Navigate to the terms screen.
     */
    private void navigateToTerms() {
        listener.onCardListToTerms();
    }

    /**
     * Handle the result returned by CardAddTask.
     *
     * @param result  the CardAddTask result
     */
    private void handleCardAddResult(Task task, FdApiResult result) {
        // A success result with a status other than "ok" is logged and shown as a generic error,
        // the same as a failure.
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            CardAddResponseData cardAddResponseData = (CardAddResponseData) result.getResponse();
            if ("ok".equals(cardAddResponseData.status)) {
                // The host receives the add-card response to continue the add flow; the list
                // itself is not refreshed here.
                listener.onCardListAddNew(cardAddResponseData);
            } else {
                ErrorLogManager.logException(TAG, "Card add invalid status:" + cardAddResponseData.status);
                showMessage(getString(R.string.card_add_generic_error_message));
            }
        } else {
            // Show the server error.
            String errorMessage = result.getError().getMessage();
            ErrorLogManager.logException(TAG, errorMessage);
            showMessage(errorMessage);
        }
    }

    /**
     * Handle the result returned by the CardSetDefaultTask task.
     * @param task  the CardSetDefaultTask task instance.
     * @param result  the task result.
     */
    private void handleSetDefaultResult(CardSetDefaultTask task, FdApiResult result) {
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            CardSetDefaultResponseData responseData = (CardSetDefaultResponseData) result.getResponse();
            // A missing response body is handled like a non-"ok" status.
            if (responseData != null && "ok".equals(responseData.status)) {
                // The local default is updated only after the server confirms it, and the list is
                // redrawn to show the new default.
                cardsBo.setDefaultCardId(task.getCardId());
                refreshCardsView();
            } else {
                ErrorLogManager.logException(TAG, "Card set default invalid status:" + (responseData != null ? responseData.status : null));
                showMessage(getString(R.string.card_add_generic_error_message));
                // After a rejected change the list is fetched again so the screen matches the
                // server's state.
                startCardListTask();
            }
        } else {
            // Show the server error.
            String errorMessage = result.getError().getMessage();
            // On a request error only the message is shown; the cards and the default stay as they
            // were.
            showMessage(errorMessage);
        }
    }

    /**
     * Handle the result returned by CardListTask.
     *
     * @param result  the CardListTask result
     */
    private void handleCardListResult(FdApiResult result) {
        // The pull-to-refresh indicator is cleared for every result type.
        swipeRefreshLayout.setRefreshing(false);
        switch (result.getType()) {
            case FdApiResult.TYPE_SUCCESS:
                cardsBo.setCardListResponseData((CardListResponseData) result.getResponse());
                refreshCardsView();
                break;

            case FdApiResult.TYPE_ERROR:
                // The error message is shown inside the loading layout, which offers the retry
                // that onLoadingRetry handles.
                loadingLayout.stopLoading(result.getError().getMessage());
                break;
        }
    }

    private void handleCardDeleteResult(FdApiResult result, CardDeleteTask deleteTask) {
        // When the task ends the card list UI must be updated.
        long cardId = deleteTask.getCardId();
        // The current rows are rebound for every result type before the outcome is handled.
        CardAdapter adapter = (CardAdapter) cardsRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (result.getType() == FdApiResult.TYPE_SUCCESS) {
            cardsBo.removeCard(cardId);
            refreshCardsView();
        } else if (result.getType() == FdApiResult.TYPE_ERROR) {
            // A card remove error occurred so display the error.
            if ("CARD_NOT_FOUND".equals(result.getError().getCode())) {
                cardsBo.removeCard(cardId);
                refreshCardsView();
            }
            showPopUp(1000, null, result.getError().getMessage(), true, R.string.ok);
        }
    }

    /**
     * Navigate to the change password screen
     */
    private void navigateToChangePassword() {
        listener.onCardListToChangePassword();
    }

    private void launchAddCardTask() {
        getTaskManager().performTask(new CardAddTask());
    }

    private void deleteCard(long id) {
        getTaskManager().performTask(new CardDeleteTask(id, true));
    }

    private void onAddCardClicked() {
        launchAddCardTask();
    }
}
