package app.viewbinding

/** chip_yellow_selection's binding under the name the chip adapter (m_2) uses. */
typealias ChipYellowSelectionBinding = app.widgets.ChipBinding
