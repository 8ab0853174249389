package app.layouts

/** include_settings_app_version_item's binding is the row binding that BindingViewHolder holds. */
typealias AppVersionItemBinding = app.databinding.ItemBinding
