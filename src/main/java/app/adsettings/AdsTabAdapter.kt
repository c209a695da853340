/*
 * Feeds three ad-settings pages to a ViewPager2: position 0 shows the group config, 1 the
 * activation flags, and any other position the version page.
 */
package app.adsettings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AdsTabAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AdGroupFragment()
            1 -> AdActivateFragment()
            else -> AdVersionFragment()
        }
    }
}
