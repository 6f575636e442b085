/*
 * Hosts a horizontal list of insert cards plus a count label, set up once in the constructor from
 * a remote flag and the screen size. The constructor inflates the binding, works out an optional
 * fixed card width, and wires an adapter whose clicks go through the listener given to
 * setListener. setData then pushes items into that same adapter and their count into the label.
 */
package com.cymerio.android.ui.pdp.inserts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.databinding.PdpInsertsLayoutBinding
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import com.cymerio.android.utils.ScreenUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class PdpInsertsLayout: FrameLayout {

    /**
     * Null until setListener runs; clicks that arrive before then are dropped.
     */
    private var listener: PdpInsertsLayoutListener? = null
    private val binding: PdpInsertsLayoutBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        binding = PdpInsertsLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // when wrapping is enabled, items get a fixed width derived from the display width
        // The flag is read once, when the view is built, so a later change to it does not affect a
        // view that already exists.
        val wrapEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_inserts_wrap_enabled")
        // Example: a width of 1080 from ScreenUtils and a 32 px margin give 1080 - 64 = 1016; a
        // phone uses 0.75 for 762 px, a tablet 0.5 for 508 px, truncated by toInt. Null leaves
        // item widths to their own layout.
        val forcedWidth = if (wrapEnabled) {
            val padding = resources.getDimensionPixelSize(R.dimen.lr_margin_mb)
            val displayWidth = FdApplication.getAppInstance().applicationContext.let {
                ScreenUtils.getDisplayWidth(it)
            }
            val portraitWidth = displayWidth - (2 * padding)
            val factor = when {
                ScreenUtils.isTablet(context) -> 0.5
                else -> 0.75
            }

            (portraitWidth * factor).toInt()
        } else null

        binding.pdpInsertsRecyclerView.adapter = PdpInsertsSimpleAdapter(
            listener = object: PdpInsertsSimpleAdapter.PdpInsertsSimpleAdapterListener {
                // Reads the field at click time rather than capturing it at construction, so a
                // listener set later still gets clicks.
                override fun onPdpInsertsWidgetItemClicked(item: PdpInsertWidgetItem) {
                    listener?.onPdpInsertClicked(item)
                }
            },
            forcedWidth = forcedWidth
        )

        binding.pdpInsertsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Spacing uses the same margin dimension that is subtracted from the width above.
        binding.pdpInsertsRecyclerView.addItemDecoration(
            PdpInsertsItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.lr_margin_mb)
            )
        )
    }

    fun setData(data: PdpInsertsWidgetData?, updating: Boolean) {

        // A null payload or a null item list leaves both the adapter and the count label as they
        // were.
        if (data != null && data.items != null) {
            (binding.pdpInsertsRecyclerView.adapter as PdpInsertsSimpleAdapter).setData(data.items)
            binding.countTextView.text = data.items.size.toString()
        }
    }

    fun setListener(listener: PdpInsertsLayoutListener) {
        this.listener = listener
    }
}
