/*
 * Lists return methods as radio-button rows, each showing the method's localized type, an optional
 * localized reason and an enabled state taken from the method. The adapter keeps its own copy of
 * the list plus one selected method, and a row counts as checked when its type equals the selected
 * method's type. Tapping a row sends the tapped ReturnMethod to the listener. The adapter does not
 * move the check itself: it moves only when a new selection comes back through setData.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.apicalls.models.ReturnMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReturnMethodsAdapter extends RecyclerView.Adapter<ReturnMethodsAdapter.ReturnMethodItemViewHolder> {

    private List<ReturnMethod> methods;
    private ReturnMethod selectedMethod;
    private ReturnMethodsAdapterListener listener;

    public ReturnMethodsAdapter(@Nullable List<ReturnMethod> methods, @Nullable ReturnMethod selectedMethod, @NonNull ReturnMethodsAdapterListener listener) {
        // Copies into a new list, so later changes to the caller's list don't reach the adapter.
        this.methods = new ArrayList<>();
        if (methods != null) {
            this.methods.addAll(methods);
        }
        // A null selection leaves the field unset, so no row is checked.
        if (selectedMethod != null) {
            this.selectedMethod = selectedMethod;
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    public void setData(@Nullable List<ReturnMethod> methods, @Nullable ReturnMethod selectedMethod) {
        this.methods.clear();
        if (methods != null) {
            this.methods.addAll(methods);
        }
        // Passing null keeps the previous selection rather than clearing it, so this method cannot
        // uncheck every row.
        if (selectedMethod != null) {
            this.selectedMethod = selectedMethod;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnMethodItemViewHolder holder, int position) {
        holder.bind(methods.get(position), selectedMethod);
    }

    @NonNull
    @Override
    public ReturnMethodItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReturnMethodItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_return_method, parent, false), new ReturnMethodItemViewHolder.ReturnMethodItemViewHolderListener() {
            @Override
            public void onReturnMethodSelected(int position) {
                // The position is checked again here because a tap can arrive while the holder has
                // no adapter position, or with a position past the end of a list that setData has
                // just shortened.
                if (position != RecyclerView.NO_POSITION && position < methods.size()) {
                    listener.onReturnMethodSelected(methods.get(position));
                }
            }
        });
    }

    public static class ReturnMethodItemViewHolder extends RecyclerView.ViewHolder {

        private FdTextView typeView;
        private FdTextView reasonView;
        private AppCompatRadioButton radioButton;

        public ReturnMethodItemViewHolder(View view, ReturnMethodItemViewHolderListener listener) {
            super(view);
            typeView = view.findViewById(R.id.textview_return_method_name);
            reasonView = view.findViewById(R.id.textview_return_method_reason);
            radioButton = view.findViewById(R.id.radio_button_return_method_active);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReturnMethodSelected(getAdapterPosition());
                }
            });
        }

        public void bind(@NonNull ReturnMethod method, @Nullable ReturnMethod selectedMethod) {
            // Matching is by type alone through Objects.equals, so every row sharing the selected
            // type is checked, and two null types count as equal.
            radioButton.setChecked(selectedMethod != null && Objects.equals(selectedMethod.type, method.type));
            typeView.setTextKey(method.type);
            // TextUtils.isEmpty treats null and "" alike, so both hide the reason. Setting GONE
            // keeps a recycled row from showing a reason left over from an earlier method.
            if (!TextUtils.isEmpty(method.reason)) {
                reasonView.setVisibility(View.VISIBLE);
                reasonView.setTextKey(method.reason);
            } else {
                reasonView.setVisibility(View.GONE);
            }
            this.itemView.setEnabled(method.enabled);
        }

        public interface ReturnMethodItemViewHolderListener {
            void onReturnMethodSelected(int position);
        }
    }

    public interface ReturnMethodsAdapterListener {
        void onReturnMethodSelected(@NonNull ReturnMethod method);
    }
}
