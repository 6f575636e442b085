/*
 * Keeps the current experiment assignments as a comma-separated list of "variant__id" entries,
 * loaded from the "prefs_x_exp" preference when the object is first used. updateXExpValue parses a
 * new list if nothing is held, or merges it into the held list. It then stores the result in
 * preferences and passes it to RequestManager, or clears both when nothing remains. Along the way
 * each experiment is reported as an analytics user property named "exp_" plus its id, with a null
 * value when it is cancelled.
 */
package com.cymerio.android.utils

import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.apicalls.volley.RequestManager

object XExpUtils {
    @JvmStatic
    var xExpValue: String? = null
        private set

    init {
        loadStoredExperiments()
    }

    /**
     * Used when nothing is held yet. "cancel" entries are dropped, and a repeated id keeps its
     * first position but takes its last variant.
     */
    private fun parseExperiments(experimentsAndVariants: String): String? {
        val splitValues = experimentsAndVariants.split(",")
        val experimentsSet: MutableMap<String, String> = LinkedHashMap()
        for (sV in splitValues) {
            val xExp = parseExperiment(sV)
            if (xExp != null && xExp.variant != "cancel") {
                experimentsSet[xExp.id] = xExp.variant
                setExperimentUserProperty(xExp.id, xExp.variant)
            }
        }
        return serializeExperiments(experimentsSet)
    }

    /**
     * Every old entry is kept and has its user property sent again. A new "cancel" removes its id
     * if present and is otherwise ignored; any other new entry adds or overwrites. For old
     * "a__e1,b__e2" and new "cancel__e1,c__e3", the result is "b__e2,c__e3".
     */
    private fun mergeExperiments(oldExperimentsAndVariants: String, newExperimentsAndVariants: String): String? {
        val splitOldValues = oldExperimentsAndVariants.split(",")
        val splitNewValues = newExperimentsAndVariants.split(",")
        val experimentsSet: MutableMap<String, String> = LinkedHashMap()

        for (sV in splitOldValues) {
            val xExp = parseExperiment(sV)
            if (xExp != null) {
                experimentsSet[xExp.id] = xExp.variant
                setExperimentUserProperty(xExp.id, xExp.variant)
            }
        }

        for (sV in splitNewValues) {
            val xExp = parseExperiment(sV)
            if (xExp != null) {
                val experimentsSetContainsId = experimentsSet.containsKey(xExp.id)
                // If new experiments containing a cancel, remove the current experiment from the set
                if (experimentsSetContainsId && "cancel" == xExp.variant) {
                    experimentsSet.remove(xExp.id)
                    setExperimentUserProperty(xExp.id, null)
                } else if ("cancel" != xExp.variant) {
                    if (!experimentsSetContainsId || experimentsSet[xExp.id] != xExp.variant) { // Sent when the experiment is new or its variant changes
                        setExperimentUserProperty(xExp.id, xExp.variant)
                    }

                    experimentsSet[xExp.id] = xExp.variant
                }
            }
        }
        return serializeExperiments(experimentsSet)
    }

    /**
     * Returns null for an empty map so the caller clears the stored value. Entries are written in
     * the map's insertion order.
     */
    private fun serializeExperiments(experiments: Map<String, String>): String? {
        return if (experiments.isEmpty()) {
            null
        } else {
            val serialized = StringBuilder()
            for (experimentId in experiments.keys) {
                if (serialized.isNotEmpty()) {
                    serialized.append(",")
                }

                serialized.append(experiments[experimentId])
                serialized.append("__")
                serialized.append(experimentId)
            }

            serialized.toString()
        }
    }

    /**
     * Splits at the first "__", so "a__b__c" gives variant "a" and id "b__c". A missing delimiter
     * or an empty side returns null, and callers then skip that entry.
     */
    private fun parseExperiment(expAndVariantAsString: String?): XExp? {
        var xExp: XExp? = null
        if (expAndVariantAsString != null) {
            val expDelimiterPos = expAndVariantAsString.indexOf("__")
            if (expDelimiterPos != -1) {
                val variant = expAndVariantAsString.substring(0, expDelimiterPos)
                val experimentId = expAndVariantAsString.substring(expDelimiterPos + 2)
                if (experimentId.isNotEmpty() && variant.isNotEmpty()) {
                    xExp = XExp(experimentId, variant)
                }
            }
        }
        return xExp
    }

    private fun loadStoredExperiments() {
        xExpValue = PrefsUtils.getStringPreference("prefs_x_exp")
    }

    private fun setExperimentUserProperty(experimentId: String, variant: String?) {
        FdAppAnalytics.Companion.setUserProperty("exp_" + experimentId, variant)
    }

    /**
     * Parses the held string again on each read. It returns null when nothing is held and an empty
     * list if no entry parses.
     */
    @JvmStatic
    val currentXExperiments: List<XExp>?
        get() {
            if (xExpValue == null) {
                return null
            }
            val xExps: MutableList<XExp> = ArrayList()
            val splitValues = xExpValue!!.split(",")
            for (sV in splitValues) {
                val xExp = parseExperiment(sV)
                if (xExp != null) {
                    xExps.add(xExp)
                }
            }
            return xExps
        }

    /**
     * Sends the user property again for each experiment currently held, without changing the
     * stored value.
     */
    @JvmStatic
    fun setXExpUserProperties() {
        val xExps = currentXExperiments
        if (xExps != null) {
            for (xExp in xExps) {
                setExperimentUserProperty(xExp.id, xExp.variant)
            }
        }
    }

    @JvmStatic
    fun updateXExpValue(xExp: String?) {
        // Acts only when the incoming value is non-null and differs from the held one; a null
        // argument never clears the held experiments.
        if (xExpValue == null && xExp != null || xExpValue != null && xExpValue != xExp && xExp != null) {
            xExpValue = if (xExpValue == null) {
                parseExperiments(xExp)
            } else {
                mergeExperiments(xExpValue!!, xExp)
            }
            if (xExpValue != null && xExpValue!!.isNotEmpty()) {
                PrefsUtils.setStringPreference("prefs_x_exp", xExpValue)
                RequestManager.getInstance().setxExp(xExpValue)
            } else {
                PrefsUtils.removePreference("prefs_x_exp")
                RequestManager.getInstance().setxExp(null)
            }
        }
    }

    data class XExp(val id: String, val variant: String)
}
