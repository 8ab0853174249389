package com.google.android.material.internal

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.ViewCompat
/* Mode 0 is Material's navigation-menu adapter on its renamed private internals (u_2, q_2, p_2, n_2, s_2, k_2, t_2, l_2), which the served library keeps private.
import androidx.core.view.p0_2
*/
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.actions.ClickAction
import app.bindings.ChipGroupRowBinding
import app.learn.ChipViewHolder
import app.models.QuestionInputType
import app.profile.MultiActionHandler
import app.profile.edit.ChipCheckedChangeListener
import app.profile.edit.ChipGroupListener
import app.profile.edit.OptionViewHolder
import app.profile.edit.QuestionAnswerItem
import app.screening.ChipClickListener
import app.ui.UiUtils
import app.util.ViewExtensions
import app.viewbinding.ChipYellowSelectionBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.network.responsebody.LearnTabItem

/**
 * A [RecyclerView.Adapter] that shows navigation menu items (mode 0),
 * learn tab chips (mode 1) or skill question chips (mode 2).
 */
class m_2(@JvmField val mode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Menu presenter in mode 0, option callback in mode 2 */
    @JvmField
    var config: Any? = null

    /** Items to show in [RecyclerView] */
    @JvmField
    var items = ArrayList<Any>()

    /** Flag to update [items] */
    @JvmField
    var isUpdating = false

    /** Checked menu item in mode 0, question answers in mode 2 */
    @JvmField
    var selectedData: Any? = null

    /**
     * Assigns config before updateItems, because updateItems casts config to u_2 and would fail on
     * null. Only mode 0 is built this way.
     */
    /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
    constructor(config: u_2) : this(0) {
        this.config = config
        updateItems()
    }
    */

    /**
     * Runs before the secondary constructor's body. Mode 2 starts with an empty answer list and
     * MultiActionHandler.INSTANCE as config, because bindSkill casts selectedData to a list and
     * config to a one-argument function.
     */
    init {
        if (mode == 2) {
            this.selectedData = ArrayList<QuestionAnswerItem>()
            this.config = MultiActionHandler.INSTANCE
        }
    }

    /**
     * Set [adaptirItems] to the [items] of this adapter and notifies if needed
     *
     * @param adaptirItems new items to be set
     */
    fun setItems(adaptirItems: List<Any>?) {
        // A null argument leaves the adapter empty.
        items.clear()
        if (adaptirItems != null) {
            items.addAll(adaptirItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the total number of items to show in [RecyclerView]
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In mode 0 the id is the position itself. Other modes use the default id.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Mode 0 types must match onCreateViewHolder: 0 is a plain q_2 row, 1 is a q_2 with a submenu,
     * 2 is a p_2 spacer and 3 is the n_2 entry. Mode 2 uses the enum ordinal of itemType, so
     * reordering that enum changes the view types. Mode 1 has a single type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
            0 -> {
                val item = items[position] as o_2
                when {
                    item is p_2 -> 2
                    item is n_2 -> 3
                    item is q_2 -> if (item.a.hasSubMenu()) 1 else 0
                    else -> throw RuntimeException("Unknown item type.")
                }
            }
            */
            2 -> (items[position] as QuestionAnswerItem).itemType.ordinal
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
            0 -> {
                val menuConfig = config as u_2
                when (viewType) {
                    0 -> {
                        s_2(
                            menuConfig.f,
                            parent,
                            menuConfig.C,
                        )
                    }

                    1 -> k_2(2, menuConfig.f, parent)
                    2 -> k_2(1, menuConfig.f, parent)
                    3 -> k_2(menuConfig.b)
                    else -> null
                }
            }
            */

            1 -> {
                val view: View? = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chip_yellow_selection, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = ChipYellowSelectionBinding(view as Chip, 12)
                ChipViewHolder(this, binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_profile_edit_skills_item, parent, false)
                // Id reported when a required child view is missing
                var missingId = R.id.categoryNameTV
                val categoryNameTV = ViewBindings.findChildViewById<TextView>(view, R.id.categoryNameTV)
                if (categoryNameTV != null) {
                    // Switches to chipGroup only after categoryNameTV is found, so the exception
                    // names the first required child that is missing.
                    missingId = R.id.chipGroup
                    val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chipGroup)
                    if (chipGroup != null) {
                        val binding = ChipGroupRowBinding(view as LinearLayout, categoryNameTV, chipGroup)
                        return OptionViewHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
            0 -> bindMenu(holder, position)
            */
            1 -> bindLearnTab(holder, position)
            else -> bindSkill(holder, position)
        }
    }

    /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
    private fun bindMenu(holder: RecyclerView.ViewHolder, position: Int) {
        holder as t_2
        val menuConfig = config as u_2

        when (getItemViewType(position)) {
            0 -> {
                val menuItemView = holder.itemView as NavigationMenuItemView

                menuItemView.setIconTintList(menuConfig.l)
                menuItemView.setTextAppearance(menuConfig.i)

                val colorStateList: ColorStateList? = menuConfig.k
                if (colorStateList != null) {
                    menuItemView.setTextColor(colorStateList)
                }

                val itemBackground = menuConfig.m
                val itemBackgroundDrawable: Drawable? = if (itemBackground != null) {
                    // Each row gets its own drawable from the constant state, so rows do not share
                    // one Drawable's state. The !! throws if the drawable has no constant state.
                    itemBackground.constantState!!.newDrawable()
                } else {
                    null
                }
                @Suppress("UNUSED_VARIABLE")
                val viewMap = ViewCompat.a
                p0_2.q(menuItemView, itemBackgroundDrawable)

                val rippleDrawable = menuConfig.n
                if (rippleDrawable != null) {
                    // The foreground is copied per row for the same reason as the background.
                    menuItemView.foreground = rippleDrawable.constantState!!.newDrawable()
                }

                val menuEntry = items[position] as q_2
                menuItemView.setNeedsEmptyIcon(menuEntry.b)

                // o is applied to both sides and p to top and bottom.
                menuItemView.setPadding(
                    menuConfig.o,
                    menuConfig.p,
                    menuConfig.o,
                    menuConfig.p
                )
                menuItemView.setIconPadding(menuConfig.q)

                // The icon size is set only when w is true; otherwise the view keeps its own icon
                // size.
                if (menuConfig.w) {
                    menuItemView.setIconSize(menuConfig.r)
                }

                menuItemView.setMaxLines(menuConfig.y)
                menuItemView.y = menuConfig.j

                menuItemView.c(menuEntry.a)
                ViewCompat.setAccessibilityDelegate(
                    holder.itemView,
                    l_2(this, position, false)
                )
            }

            1 -> {
                val subHeader = holder.itemView as TextView
                val item = items[position] as q_2
                subHeader.text = item.a.e

                TextViewCompat.setTextAppearance(subHeader, menuConfig.g)
                // Replaces only start and end padding and keeps the top and bottom padding from
                // the layout.
                subHeader.setPadding(
                    menuConfig.u,
                    subHeader.paddingTop,
                    menuConfig.v,
                    subHeader.paddingBottom
                )

                val colorStateList: ColorStateList? = menuConfig.h
                if (colorStateList != null) {
                    subHeader.setTextColor(colorStateList)
                }
                ViewCompat.setAccessibilityDelegate(
                    holder.itemView,
                    l_2(this, position, true)
                )
            }

            2 -> {
                val spacerItem = items[position] as p_2
                // The entry sets the spacer height. p_2(A, 0) pads only the top, above a submenu
                // title. p_2(A, A) pads both sides, between groups.
                holder.itemView.setPadding(
                    menuConfig.s,
                    spacerItem.a,
                    menuConfig.t,
                    spacerItem.b
                )
            }
        }
    }
    */


    private fun bindLearnTab(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChipViewHolder

        val learnTabItem = items[position] as LearnTabItem
        val binding = holder.binding
        val chip = binding.root as Chip

        val label = chip.context.getString(
            R.string.tab_name_tab_count_label,
            learnTabItem.label,
            learnTabItem.count
        )
        chip.text = label
        (binding.root as Chip).tag = learnTabItem.tagId
        chip.setChipMinHeightResource(R.dimen.default_32dp)

        val parentAdapter = holder.parentAdapter
        // The item's checked state is copied only while no update is running; otherwise the chip
        // keeps its current checked state.
        if (parentAdapter.isUpdating.not()) {
            chip.isChecked = learnTabItem.isSelected == true
        }

        // Margins are 3.5dp left and right and 4dp top and bottom. Padding is 16dp by 8dp.
        val chipLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                UiUtils.dpToPixels(3.5f, chip.context),
                UiUtils.dpToPixels(4.0f, chip.context),
                UiUtils.dpToPixels(3.5f, chip.context),
                UiUtils.dpToPixels(4.0f, chip.context)
            )
        }
        chip.setPadding(
            UiUtils.dpToPixels(16.0f, chip.context),
            UiUtils.dpToPixels(8.0f, chip.context),
            UiUtils.dpToPixels(16.0f, chip.context),
            UiUtils.dpToPixels(8.0f, chip.context)
        )
        chip.layoutParams = chipLayoutParams
        ViewExtensions.setOnClick(
            binding.root as Chip,
            ClickAction(learnTabItem, holder, parentAdapter, 10)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindSkill(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as OptionViewHolder
        val binding = holder.binding
        val context: Context = binding.root.context
        val parentAdapter = holder.host
        // Reads the row through the holder's absolute position, not the position argument.
        // selectedData is indexed by the same position, so it must stay aligned with items.
        val questionAnswerItem =
            parentAdapter.items[holder.absoluteAdapterPosition] as QuestionAnswerItem
        val questionAnswer = questionAnswerItem.questionAnswer
        val questAnsTitle = binding.titleText
        // While isUpdating is set, the category title is hidden.
        if (!parentAdapter.isUpdating) {
            questAnsTitle.text = questionAnswer?.categoryName
            UiUtils.showView(questAnsTitle)
        } else {
            UiUtils.hideView(questAnsTitle)
        }
        // This is the index of the last option, e.g. 4 options give 3. It is null when there are
        // no options, and then no chip is treated as "none".
        val noneIdx = questionAnswer?.options?.size?.minus(1)
        val fChipGroup = binding.chipGroup
        // Chips are rebuilt on every bind, so a reused holder drops the chips of its previous row
        // first.
        fChipGroup.removeAllViews()
        questionAnswer?.options?.forEachIndexed { index, options ->
            val chipGroupMetaData = fChipGroup
            // A "none" option gets this chip only when it is the last option. A "none" anywhere
            // else is built as an ordinary chip.
            if (noneIdx == index && options?.name == "none") {
                val itemChip =
                    LayoutInflater.from(context)
                        .inflate(R.layout.chip_yellow_selection, null) as Chip
                // The none chip is identified by R.id.none_chip, and ordinary chips by their
                // option id in tag.
                itemChip.id = R.id.none_chip
                // options is non-null here because its type matched "none".
                if (options!!.selected == true) {
                    // The selection goes both to the chip through a_2.v and to the same option
                    // index in selectedData.
                    com.appsflyer.internal.a_2.v(itemChip, true, false, false)
                    (parentAdapter.selectedData as ArrayList<QuestionAnswerItem>)[holder.absoluteAdapterPosition].questionAnswer
                        ?.options
                        ?.get(index)
                        ?.selected = true
                } else {
                    com.appsflyer.internal.a_2.v(itemChip, false, false, false)
                    (parentAdapter.selectedData as ArrayList<QuestionAnswerItem>)[holder.absoluteAdapterPosition].questionAnswer
                        ?.options
                        ?.get(index)
                        ?.selected = false
                }
                itemChip.text = options.label
                if (chipGroupMetaData.isSingleSelection) {
                    itemChip.isChipIconVisible = false
                    itemChip.isCheckedIconVisible = false
                }
                (parentAdapter.config as Function1<Options?, Any?>).invoke(options)
                ViewExtensions.setOnClickWithFlags(
                    itemChip,
                    0,
                    androidx.navigation.u_2(holder, parentAdapter, options, itemChip, 2)
                )
                // Listeners are attached only after the initial selection has been applied to the
                // chip.
                itemChip.setOnCheckedChangeListener(
                    ChipCheckedChangeListener(parentAdapter, holder, index, itemChip, context, options, 0)
                )
                // Only the none chip gets a close-icon listener.
                itemChip.setOnCloseIconClickListener(ChipClickListener(itemChip, 6))
                fChipGroup.addView(itemChip)
            } else {
                val itemChip =
                    LayoutInflater.from(context)
                        .inflate(R.layout.chip_yellow_selection, null) as Chip
                if (options?.selected == true) {
                    (parentAdapter.selectedData as ArrayList<QuestionAnswerItem>)[holder.absoluteAdapterPosition].questionAnswer
                        ?.options
                        ?.get(index)
                        ?.selected = true
                    com.appsflyer.internal.a_2.v(itemChip, true, true, false)
                } else {
                    (parentAdapter.selectedData as ArrayList<QuestionAnswerItem>)[holder.absoluteAdapterPosition].questionAnswer
                        ?.options
                        ?.get(index)
                        ?.selected = false
                    com.appsflyer.internal.a_2.v(itemChip, false, false, true)
                }
                // Ordinary titles are trimmed. The none title is not.
                itemChip.text = options?.label?.trim()
                itemChip.tag = options?.id

                if (chipGroupMetaData.isSingleSelection) {
                    itemChip.isChipIconVisible = false
                    itemChip.isCheckedIconVisible = false
                }

                (parentAdapter.config as Function1<Options?, Any?>).invoke(options)

                ViewExtensions.setOnClickWithFlags(
                    itemChip,
                    0,
                    androidx.navigation.t_2(holder, noneIdx, itemChip, options, parentAdapter, 1)
                )
                itemChip.setOnCheckedChangeListener(
                    ChipCheckedChangeListener(parentAdapter, holder, index, itemChip, context, options, 1)
                )
                fChipGroup.addView(itemChip)
            }
        }
        fChipGroup.setOnCheckedChangeListener(ChipGroupListener(holder, 2))
    }

    /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
    fun updateItems() {
        // Returns at once if a rebuild is already running. This method never notifies observers.
        if (isUpdating) return
        isUpdating = true

        items.clear()
        // The n_2 entry is always at index 0 and binds as view type 3.
        items.add(n_2())

        val menuConfig = config as u_2
        val size = menuConfig.c.l().size
        // Starts at -1 so the first non-submenu item always opens a group, unless its group id is
        // -1.
        var previousGroupId = -1
        var currentGroupId: Int
        var currentGroupHasIcon = false
        // Index of the first item of the current group
        var currentGroupStart = 0
        for (i in 0 until size) {
            val item = menuConfig.c.l()[i] as MenuItemImpl
            if (item.isChecked) {
                setCheckedItem(item)
            }
            if (item.isCheckable) {
                item.g(false)
            }
            if (item.hasSubMenu()) {
                val subMenu = item.o
                if (subMenu.hasVisibleItems()) {
                    // Add a spacer above the parent submenu title if this submenu group isn't the first element
                    if (i != 0) {
                        // Pads only the top, giving space above the submenu title.
                        items.add(p_2(menuConfig.A, 0))
                    }
                    items.add(q_2(item))

                    // Indices of where the sub items will be added, purely to keep track.
                    var sIdx = items.size
                    val subMenuSize = subMenu.size()
                    var subParentHasIcon = false

                    // Only visible sub items are added.
                    for (j in 0 until subMenuSize) {
                        val subItem = subMenu.getItem(j) as MenuItemImpl
                        if (subItem.isVisible) {

                            if (!subParentHasIcon && subItem.icon != null) {
                                subParentHasIcon = true
                            }

                            if (subItem.isCheckable) {
                                subItem.g(false)
                            }
                            if (item.isChecked) {
                                setCheckedItem(item)
                            }

                            items.add(q_2(subItem))
                        }
                    }

                    //Handle submenu icons
                    if (subParentHasIcon) {
                        // Marks every sub item of this submenu from sIdx to end, so all of them
                        // reserve icon space when any one has an icon.
                        val end = items.size
                        while (sIdx < end) {
                            (items[sIdx] as q_2).b = true
                            sIdx++
                        }
                    }

                }
            } else {
                currentGroupId = item.b
                if (currentGroupId != previousGroupId) {
                    currentGroupStart = items.size
                    currentGroupHasIcon = item.icon != null
                    if (i != 0) {
                        // The separator goes where the group would start, so the start moves past
                        // it. For example, with 3 entries the separator lands at 3 and the group
                        // starts at 4.
                        currentGroupStart++
                        val separatorPadding = menuConfig.A
                        items.add(
                            p_2(
                                separatorPadding,
                                separatorPadding
                            )
                        )
                    }
                } else if (!currentGroupHasIcon && item.icon != null) {
                    // Ensure all the previous items in this group have the leading icon padding
                    val end = items.size
                    for (j in currentGroupStart until end) {
                        (items[j] as q_2).b = true
                    }
                    currentGroupHasIcon = true
                }
                val entry = q_2(item)
                entry.b = currentGroupHasIcon
                items.add(entry)
                // Submenu items never update previousGroupId, so the group after a submenu is
                // compared with the group before it.
                previousGroupId = currentGroupId
            }
        }
        isUpdating = false
    }
    */

    /**
     * Keeps at most one checked item: the previous one is unchecked before the new one is checked.
     */
    fun setCheckedItem(newItem: MenuItemImpl) {
        if (selectedData === newItem || !newItem.isCheckable) {
            return
        }
        if (selectedData != null) {
            (selectedData as MenuItemImpl).isChecked = false
        }
        selectedData = newItem
        newItem.isChecked = true
    }

    /**
     * s_2 rows drop the children of A and the compound drawables of z, so a reused row starts
     * without the previous item's content.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            /* Mode 0 (Material's navigation menu) is out: see the note at the imports.
            0 -> {
                holder as t_2
                if (holder is s_2) {
                    val menuItemView = holder.itemView as NavigationMenuItemView
                    menuItemView.A?.removeAllViews()
                    menuItemView.z.setCompoundDrawables(null, null, null, null)
                }
            }
            */

            else -> {
                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * Builds one map of selected skill ids per question, skipping items without a question.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildSkillPayload(): ArrayList<Map<String?, Any?>> {
        // Valid only in mode 2, where selectedData holds the answer list.
        val qAnsItems =
            selectedData as ArrayList<QuestionAnswerItem>

        val skillPayload =
            qAnsItems.mapNotNull {
                var noneSelected = false
                val data: QuestionAnswer? = it.questionAnswer
                val chipSelectionMap = mutableMapOf<String?, Any?>()
                chipSelectionMap["none_of_these_selected"] = false
                data?.let {
                    chipSelectionMap["category_id"] = data.categoryId
                    val ids = arrayListOf<Int>()
                    // Input types are compared upper-cased. Any type other than these two yields
                    // an empty skill_ids list.
                    when (data.type?.uppercase()) {
                        QuestionInputType.MULTIPLE_TEXT.toString() -> {
                            data.options?.forEach f@{ options ->
                                options?.takeIf { option -> option.selected == true }?.also { option ->
                                    if (option.name == "none") {
                                        noneSelected = true
                                        return@f
                                    }
                                    option.id?.let { ids += it.toInt() }
                                }
                            }
                        }
                        "SINGLE" -> {
                            data.options?.forEach f@{ options ->
                                options?.takeIf { option -> option.selected == true }?.also { option ->
                                    if (option.name == "none") {
                                        noneSelected = true
                                        return@f
                                    }
                                    option.id?.let { ids += it.toInt() }
                                }
                            }
                        }
                    }
                    // For example, a selected option with id 3 plus a selected "none" option give
                    // skill_ids [3] and none_of_these_selected true.
                    chipSelectionMap["none_of_these_selected"] = noneSelected
                    chipSelectionMap["skill_ids"] = ids
                    chipSelectionMap
                }
            }
        return ArrayList<Map<String?, Any?>>(skillPayload)
    }
}
