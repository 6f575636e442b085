package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cymerio.android.databinding.AccordionLayoutBinding;

/**
 * A list of views of which only the first collapsed-count show until the toggle under them is
 * tapped; the toggle (a switcher: child 0 "show more", child 1 "show less") appears only when
 * there are more views than that.
 */
public class AccordionLayout extends LinearLayout {
    private final AccordionLayoutBinding binding;
    private int collapsedCount = Integer.MAX_VALUE;
    private boolean expanded;

    public AccordionLayout(Context context) {
        this(context, null);
    }

    public AccordionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccordionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = AccordionLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.accordionToggleHandle.setOnClickListener(v -> {
            expanded = !expanded;
            update();
        });
        update();
    }

    public void addViewToAccordion(View view) {
        binding.accordionContentContainer.addView(view);
        update();
    }

    public void removeAllAccordionViews() {
        binding.accordionContentContainer.removeAllViews();
        expanded = false;
        update();
    }

    /**
     * How many views show while collapsed; a negative count shows them all.
     */
    public void setAccordionCollapsedCount(int collapsedCount) {
        this.collapsedCount = collapsedCount < 0 ? Integer.MAX_VALUE : collapsedCount;
        update();
    }

    private void update() {
        int count = binding.accordionContentContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            binding.accordionContentContainer.getChildAt(i).setVisibility(expanded || i < collapsedCount ? VISIBLE : GONE);
        }
        boolean canCollapse = count > collapsedCount;
        binding.accordionToggle.setVisibility(canCollapse ? VISIBLE : GONE);
        if (canCollapse && binding.accordionToggle.getDisplayedChild() != (expanded ? 1 : 0)) {
            binding.accordionToggle.setDisplayedChild(expanded ? 1 : 0);
        }
    }
}
