/*
 * Gives ViewPager2 a fixed list of prebuilt CategoryDetailsFragment pages: the page count is the
 * list size and each position returns that same instance.
 */
package app.registration.category

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoryPagerAdapter(
    fragment: Fragment,
    list: ArrayList<CategoryDetailsFragment>,
) : FragmentStateAdapter(fragment) {
    val items: List<CategoryDetailsFragment> = list

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position]
}
