/*
 * Lets the user pick a light, dark or follow-system app theme, and shows which one is current.
 * onViewCreated binds the views, reads the stored choice and ticks the matching radio button. Each
 * of the three click handlers does the same three steps. It invalidates the activity-scoped shop
 * home elements, moves the radio selection, and sets AppCompat's default night mode. It then saves
 * the choice under the same preference key that onViewCreated reads. The strings "light", "dark"
 * and "default" tie the stored preference to updateThemeSelection, so they must stay identical in
 * both places.
 */
package com.cymerio.android.ui.theme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import com.cymerio.android.R
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.databinding.AppThemeFragmentBinding
import com.cymerio.android.section.shop.ShopViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppThemeFragment : Hilt_AppThemeFragment(){
    companion object {
        fun newInstance(): AppThemeFragment {
            return AppThemeFragment()
        }
    }
    private lateinit var viewBinding: AppThemeFragmentBinding
    /**
     * Obtained through activityViewModels, so this is the instance held by the host activity, and
     * the invalidation reaches every fragment of that activity that shares it.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()

    override fun onGetActionBarTitle(): String {
        return getString(R.string.screen_app_theme)}

    override fun onGetActionBarFlags(): Int {
        return 1
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.app_theme_fragment
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds against requireContentRoot() rather than the passed view. This must run before
        // setupClickListeners and updateThemeSelection, since both touch the lateinit viewBinding.
        viewBinding = AppThemeFragmentBinding.bind(requireContentRoot())

        // Falls back to "light" when nothing has been saved yet, so a first visit shows the light
        // option ticked.
        val selectedAppTheme = PrefsUtils.getStringPreference("prefs_app_theme_selected", "light")

        setupClickListeners()
        updateThemeSelection(selectedAppTheme!!)

    }

    private fun setupClickListeners() {
        viewBinding.lightThemeLl.setOnClickListener { onLightThemeClicked(it) }
        viewBinding.darkThemeLl.setOnClickListener { onDarkThemeClicked(it) }
        viewBinding.systemDefaultThemeLl.setOnClickListener { onSystemDefaultThemeClicked(it) }
    }

    private fun onSystemDefaultThemeClicked(it: View) {
        shopViewModel.invalidateHomeElements()

        updateThemeSelection("default")
        // The night mode is applied before the choice is persisted. Both use "default", which is
        // the value onViewCreated later passes back to updateThemeSelection.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        PrefsUtils.setStringPreference("prefs_app_theme_selected", "default")

    }

    private fun onDarkThemeClicked(it: View) {
        shopViewModel.invalidateHomeElements()

        updateThemeSelection("dark")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        PrefsUtils.setStringPreference("prefs_app_theme_selected", "dark")
    }

    private fun onLightThemeClicked(it: View) {
        shopViewModel.invalidateHomeElements()

        updateThemeSelection("light")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        PrefsUtils.setStringPreference("prefs_app_theme_selected", "light")
    }

    /**
     * Checks exactly one of the three radio buttons, for example "dark" checks only darkThemeRd.
     * Any other string matches no branch and leaves every button as it was.
     */
    private fun updateThemeSelection(selectedAppTheme: String) {
        when (selectedAppTheme) {
            "light" -> {
                viewBinding.lightThemeRd.isChecked = true
                viewBinding.darkThemeRd.isChecked = false
                viewBinding.systemDefaultThemeRd.isChecked = false
            }
            "dark" -> {
                viewBinding.lightThemeRd.isChecked = false
                viewBinding.darkThemeRd.isChecked = true
                viewBinding.systemDefaultThemeRd.isChecked = false
            }
            "default" -> {
                viewBinding.lightThemeRd.isChecked = false
                viewBinding.darkThemeRd.isChecked = false
                viewBinding.systemDefaultThemeRd.isChecked = true
            }
        }
    }
}
