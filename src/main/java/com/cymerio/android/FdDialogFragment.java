/*
 * Builds a non-cancelable dialog with no system title bar from values kept in its arguments
 * bundle, and localizes the title, message and button labels through DataManager when the view is
 * created. The hosting activity must implement the listener interface, which is checked on attach.
 * Each button click dismisses the dialog, then reports the dialog id, the button's index and the
 * caller's info bundle to that activity. Subclasses can swap the layout and the container that
 * receives the button row.
 */
package com.cymerio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.EspressoTestsUtils;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

public class FdDialogFragment extends DialogFragment {

    /**
     * Key read from the info bundle; when it holds a string, that term is highlighted inside the
     * message through FormattingUtils.
     */
    public static final String MESSAGE_HIGHLIGHT_TERM = "highlight_term";

    public interface FdDialogFragmentListener {
        /**
         * Receives the id given to newInstance, the zero-based index of the pressed button within
         * buttonsTexts, and the info bundle passed at creation, which may be null.
         */
        boolean onPopupButtonClicked(int dialogId, int buttonIndex, Bundle info);
    }

    /**
     * All values go into the arguments bundle, so they survive fragment recreation; title and
     * message are passed through getLocalization later. buttonsTexts must not be null because
     * createBtnLayout reads its length. A boldButtonIndex outside 0..n-1, such as -1, selects the
     * default emphasis rule.
     */
    public static FdDialogFragment newInstance(final int dialogId, final @Nullable Bundle info, @Nullable final String title, final String message, final boolean stackButtons, final int boldButtonIndex, final String ... buttonsTexts) {
        FdDialogFragment df = new FdDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_id", dialogId);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("stackButtons", stackButtons);
        bundle.putStringArray("buttons_texts", buttonsTexts);
        bundle.putInt("bold_button_index", boldButtonIndex);
        bundle.putBundle("info", info);
        df.setArguments(bundle);
        // With cancelable off, back presses and outside touches do not close the dialog; only its
        // buttons do.
        df.setCancelable(false);
        return df;
    }

    protected FdDialogFragmentListener fdDialogFragmentListener;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails here, at attach time, rather than at the first click, and is rethrown
            // with a message naming the activity.
            this.fdDialogFragmentListener = (FdDialogFragmentListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement "
                    + FdDialogFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The system title bar is removed because the title is shown by R.id.title in the inflated
        // layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.fd_dialog_bg));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DataManager dm = DataManager.getInstance();
        final ViewGroup layout = (ViewGroup) inflater.inflate(getDialogLayoutResId(), container, false);

        String title = null;
        String message = null;
        String[] btnsText = null;
        boolean stackButtons = false;
        int dialogId = -1;
        int boldButtonIndex = -1;
        Bundle info = null;
        final Bundle bundle = getArguments();
        if(bundle != null) {
            dialogId = bundle.getInt("dialog_id");

            title = dm.getLocalization(bundle.getString("title"));
            message = dm.getLocalization(bundle.getString("message"));
            btnsText = bundle.getStringArray("buttons_texts");
            stackButtons = bundle.getBoolean("stackButtons");
            // Falls back to -1 when the key is absent.
            boldButtonIndex = bundle.getInt("bold_button_index", -1);
            info = bundle.getBundle("info");

        }

        final FdTextView titleTV = layout.findViewById(R.id.title);
        titleTV.setText(title);
        // A null or empty title hides the view, so it takes no space.
        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);



        final FdTextView msgTV = layout.findViewById(R.id.msg);
        // The term is highlighted only when the info bundle carries one; otherwise the message is
        // set as plain text.
        if (info != null && info.getString(MESSAGE_HIGHLIGHT_TERM) != null) {
            msgTV.setText(FormattingUtils.highlightText(message, info.getString(MESSAGE_HIGHLIGHT_TERM)));
        }else {
            msgTV.setText(message);
        }

        msgTV.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // A divider line is appended to the root layout after its inflated children. With the
        // default container it sits directly above the button row added next.
        final View sep = new View(getActivity());
        sep.setBackgroundColor(getActivity().getResources().getColor(R.color.fd_tray_item_bg_color));
        // Converts 1dp to pixels and truncates. For example, a display density of 3.0 gives 3 px.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        sep.setLayoutParams(lp);
        layout.addView(sep);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getButtonsContainer(layout).addView(createBtnLayout(getActivity(), dialogId, btnsText, stackButtons, boldButtonIndex, info), lp);

        return layout;
    }

    @LayoutRes
    protected int getDialogLayoutResId() {
        return R.layout.fd_dialog;
    }

    protected LinearLayout getButtonsContainer(final ViewGroup layout) {
        return (LinearLayout) layout;
    }

    public int getDialogId() {
        final Bundle bundle = getArguments();
        // Returns -1 when no arguments were set.
        return bundle != null ? bundle.getInt("dialog_id") : -1;
    }

    /**
     * When align is true, buttons are stacked vertically at full width. When it is false, they sit
     * side by side, each with width 0 and weight 1, so they share the row equally. The same params
     * object is reused for every button.
     */
    protected LinearLayout createBtnLayout(final Context context, final int dialogId, final String[] btnsText, final boolean align, final int boldBtnIndex, final Bundle info) {
        final LinearLayout btnsLay = new LinearLayout(context);
        btnsLay.setOrientation(align ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(align ? ViewGroup.LayoutParams.MATCH_PARENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1f;
        lp.gravity = Gravity.CENTER;
        for(int _btnTxtInd = 0; _btnTxtInd < btnsText.length; _btnTxtInd++) {
            // Holds the index in an effectively final object that the anonymous click listener can
            // capture.
            final AtomicInteger btnTxtInd = new AtomicInteger(_btnTxtInd);
            final String btnTxt = btnsText[btnTxtInd.get()];
            final FdButton btn = (FdButton)LayoutInflater.from(context).inflate(R.layout.fd_dialog_btn, btnsLay, false);
            if (EspressoTestsUtils.INSTANCE.isTestRunning()) { // Run only for espresso tests
                // Under Espresso, buttons get ids 0..n-1 so tests can find them by index.
                btn.setId(_btnTxtInd);
            }
            btn.setText(DataManager.getInstance().getLocalization(btnTxt));
            btnsLay.addView(btn, lp);
            // Every button starts in the regular font; the branch below may switch one button to
            // semibold.
            btn.setTypeface(R.font.fibraone_regular);
            // A valid boldBtnIndex wins. Otherwise the first button is emphasized when stacked, or
            // the last one when side by side. Example: with 3 buttons laid out horizontally and
            // boldBtnIndex -1 or 5, index 2 becomes semibold.
            if(boldBtnIndex >= 0 && boldBtnIndex <= btnsText.length - 1) {
                if(_btnTxtInd == boldBtnIndex)
                    btn.setTypeface(R.font.fibraone_semibold);
            } else {
                if(align && btnTxtInd.get() == 0)
                    btn.setTypeface(R.font.fibraone_semibold);
                else if(!align && btnTxtInd.get() == btnsText.length - 1)
                    btn.setTypeface(R.font.fibraone_semibold);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs. The state-loss variant
                    // does not throw if the click arrives after state was saved.
                    FdDialogFragment.this.dismissAllowingStateLoss();
                    if(fdDialogFragmentListener != null) {
                        fdDialogFragmentListener.onPopupButtonClicked(dialogId, btnTxtInd.get(), info);
                    }

                }
            });
            // Dividers go only between buttons, so n buttons get n-1 dividers. They are 1dp tall
            // full-width lines when stacked, and 1dp wide full-height lines when side by side.
            if(_btnTxtInd < btnsText.length - 1) {
                final View v = new View(context);
                v.setBackgroundColor(context.getResources().getColor(R.color.fd_tray_item_bg_color));
                final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                final int w = align ? ViewGroup.LayoutParams.MATCH_PARENT : height;
                final int h = align ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                btnsLay.addView(v, new LinearLayout.LayoutParams(w, h));
            }
        }
        return btnsLay;
    }

    @Override
    public void dismiss() {
        // Routes every dismiss through the state-loss variant, so dismissing after
        // onSaveInstanceState does not throw.
        dismissAllowingStateLoss();
    }

}
